/*
 * Collects a loan amount, an interest or inflation rate and a tenure in years or months, then
 * checks each field on every keystroke and turns the calculate button on or off. A press on
 * calculate checks that all three fields are filled and no error is showing. It then saves a
 * history row on an IO coroutine when the values are new or changed, and opens
 * ResultScreenActivity with the values in a bundle. When the intent's "bundlePassing" bundle says
 * it came from history, the saved values are prefilled and the saved calculator name is used
 * everywhere instead of the one from the intent. The interstitial flag travels back and forth
 * through activity results under the key "isAdShowFlagKey".
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.LoanCalculatorBinding
import app.config.AdManager
import app.config.AppConfig
import app.config.formatAmountAlternate
import app.config.hideKeyboard
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import filters.DecimalDigitsFilter
import filters.MaxDigitsFilter
import interfaces.AdHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import base.BaseActivity

class LoanCalculatorActivity : BaseActivity<LoanCalculatorBinding>(LoanCalculatorBinding::inflate),
    AdHost, OnAdLoaded, View.OnClickListener {

    /* ----- Data ----- */
    private var passingBundle: Bundle? = null
    /**
     * Parsed from the fields in calculate just before saving, and read later by the coroutine in
     * saveToDatabase.
     */
    private var amount = 0.0
    private var rate = 0.0
    private var tenure = 0
    /**
     * Values loaded from a history entry, kept so calculate can tell whether the user changed
     * anything before saving a new row.
     */
    private var savedAmount = 0.0
    private var savedRate = 0.0
    private var savedTenure = 0
    private var savedYearTenure = true
    /**
     * Keeps its previous value when the calculator name matches none of the known names, so it
     * starts at 0.
     */
    private var iconRes = 0
    /**
     * Held so the pending database write can be cancelled in onDetachedFromWindow.
     */
    private var saveJob: Job? = null
    /**
     * Decides throughout whether savedCalcName or calcName is the name compared against string
     * resources.
     */
    private var fromHistory = false
    /**
     * The tab the user picked, set by the tab clicks or by history. isYearTenure is the unit that
     * validation, the filters and saving actually use.
     */
    private var yearSelected = false
    /**
     * Set by restoreState and as a side effect of areErrorsHidden. validateInputs refuses to
     * calculate while it is false.
     */
    private var canCalculate = false
    /**
     * Cleared by handleResult when the result screen reports its flag, and read on back press to
     * decide whether to show the interstitial.
     */
    private var showAd = true
    private var calcName: String = ""
    private var isYearTenure = true
    private var savedCalcName = ""

    /**
     * Registered as a field initializer because activity result callbacks must be registered
     * before the activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Ad load status is ignored here.
     */
    override fun adLoad(loaded: Boolean) = Unit

    /**
     * On this callback the banner and interstitial are requested again through setUpAds.
     */
    override fun onComplete() {
        setUpAds()
    }

    /* ----- Initialization ----- */

    private fun init() {
        setUpAds()
        setClickListeners()
        // Runs before the text watchers are attached, so the restored values are not validated;
        // restoreState turns the button on itself. It also sets fromHistory, which setUpToolbar
        // and updateLabels read afterwards.
        restoreState()
        updateClearButtonVisibility()
        setUpTextWatchers()
        setFocusListeners()
        setUpToolbar()
        // Must follow setUpToolbar, which fills calcName when not coming from history.
        updateLabels()
        setFooterText()
        // Filters are installed last, so TextView.setText does not apply them to text restored
        // from history.
        setInputFilters()
    }

    private fun setUpAds() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
    }

    private fun setClickListeners() {
        binding.apply {
            tbActivity.ivTbBack.setOnClickListener(this@LoanCalculatorActivity)
            tbActivity.tvTbClear.setOnClickListener(this@LoanCalculatorActivity)
            rlMonthTenure.setOnClickListener(this@LoanCalculatorActivity)
            rlYearTenure.setOnClickListener(this@LoanCalculatorActivity)
            btnCalculate.setOnClickListener(this@LoanCalculatorActivity)
        }
    }

    /**
     * The title is only built here for a new calculation; restoreState has already set it from the
     * saved name for history entries.
     */
    private fun setUpToolbar() {
        if (!fromHistory) {
            calcName =
                intent.getStringExtra("ActivityPassingCalName").toString()
            binding.tbActivity.tvTbActivityName.text =
                this.calcName + getString(R.string.blank_space) + getString(R.string.calculator)
        }
    }

    private fun setUpTextWatchers() {
        addTextWatcher(binding.edtLoanAmount)
        addTextWatcher(binding.edtLoanTenure)
        addTextWatcher(binding.edtRateOfInterest)
    }

    private fun setFocusListeners() {
        setFocusListener(binding.edtLoanAmount)
        setFocusListener(binding.edtRateOfInterest)
        setFocusListener(binding.edtLoanTenure)
    }

    /**
     * Each field reports focus changes to onFieldFocusChanged, which swaps the background of that
     * field's frame.
     */
    private fun setFocusListener(editText: AppCompatEditText) {
        editText.setOnFocusChangeListener { v, hasFocus -> onFieldFocusChanged(v, hasFocus) }
    }

    /**
     * The tenure caps, 3 digits for years and 4 for months, match the digit counts of the largest
     * tenures the watcher accepts, 100 years and 1200 months.
     */
    private fun setInputFilters() {
        updateTenureFilter()
        binding.edtLoanAmount.filters = arrayOf<InputFilter>(
            MaxDigitsFilter(15)
        )
        binding.edtRateOfInterest.filters = arrayOf<InputFilter>(
            DecimalDigitsFilter(3, 2)
        )
    }

    /**
     * Called again by toggleTenureUnit after the unit changes.
     */
    private fun updateTenureFilter() {
        binding.edtLoanTenure.filters = if (isYearTenure) {
            arrayOf<InputFilter>(MaxDigitsFilter(3))
        } else {
            arrayOf<InputFilter>(MaxDigitsFilter(4))
        }
    }

    private fun setFooterText() {
        // Shows AppConfig.selectedKind next to the amount.
        binding.tvSignSymbol.text = AppConfig.selectedKind
    }
    /* ----- Focus / Labels / State ----- */

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        // The focused field gets the focus drawable and loses it again when it loses focus, for
        // example when clearFocusAndHideKeyboard runs.
        if (view == binding.edtLoanAmount) {
            binding.ivLoanAmountEdtBg.setBackgroundResource(
                if (hasFocus) R.drawable.drawable_focus_edt_bg else R.drawable.drawable_edt_bg
            )
        } else if (view == binding.edtRateOfInterest) {
            binding.ivRateOfInterestEdtBg.setBackgroundResource(
                if (hasFocus) R.drawable.drawable_focus_edt_bg else R.drawable.drawable_edt_bg
            )
        } else if (view == binding.edtLoanTenure) {
            binding.ivLoanTenureBg.setBackgroundResource(
                if (hasFocus) R.drawable.drawable_focus_edt_bg else R.drawable.drawable_edt_bg
            )
        }
    }

    private fun updateLabels() {
        // Only two names change the labels: inflation renames the amount, rate and tenure labels
        // and hides llTenure, and simple interest renames amount and tenure and shows llTenure.
        // Any other name keeps the layout's own text.
        if ((if (fromHistory) savedCalcName else calcName) == getString(R.string.inflation)) {
            binding.apply {
                tvLoanAmount.text = getString(R.string.current_cost)
                tvRateOfInterest.text = getString(R.string.rate_of_inflation_p_a)
                tvLoanTenure.text = getString(R.string.time_period)
                llTenure.visibility = View.INVISIBLE
            }
        }
        if ((if (fromHistory) savedCalcName else calcName) == getString(R.string.simple_interest)) {
            binding.apply {
                tvLoanAmount.text = getString(R.string.principal_amount)
                tvLoanTenure.text = getString(R.string.time_period)
                llTenure.visibility = View.VISIBLE
            }
        }
    }

    private fun restoreState() {
        // Keys read here match the ones the history screen is expected to send. A missing bundle
        // leaves fromHistory false and nothing is restored.
        val bundle = intent.getBundleExtra("bundlePassing")
        fromHistory = bundle?.getBoolean("isFromHistoryActivity") ?: false
        if (fromHistory) {
            savedCalcName = bundle?.getString("ActivityPassingCalName").toString()
            savedAmount = bundle?.getDouble("firstQuery") ?: 0.0
            savedRate = bundle?.getDouble("secondQuery") ?: 0.0
            // The tenure is stored as a Double in history, so it is truncated back to Int here,
            // e.g. 12.0 becomes 12.
            savedTenure = bundle?.getDouble("thirdQuery")?.toInt() ?: 0
            yearSelected = bundle?.getBoolean("fourthQuery") ?: false
            binding.edtLoanAmount.setText(formatAmountAlternate(savedAmount))
            // Double.toString keeps a trailing ".0", so a saved rate of 8 is shown as "8.0".
            binding.edtRateOfInterest.setText(savedRate.toString())
            binding.edtLoanTenure.setText(savedTenure.toString())
            isYearTenure = yearSelected
            savedYearTenure = yearSelected
            // Only the tab look is applied here. The tenure filter follows isYearTenure once
            // setInputFilters runs.
            if (isYearTenure) applyYearTabStyle() else applyMonthTabStyle()
            binding.tbActivity.tvTbActivityName.text =
                savedCalcName + getString(R.string.blank_space) + getString(R.string.calculator)
            binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
            canCalculate = true
        }
    }

    /* ----- TextWatcher ----- */

    private fun addTextWatcher(editText: AppCompatEditText) {
        // Only onTextChanged does any work. It validates the field that changed, then updates the
        // button and the clear icon from the state of all three fields.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text is validated against its range, and the button is then
                // re-evaluated from all fields.
                if (!s.isNullOrEmpty()) {
                    if (editText == binding.edtLoanTenure) {
                        // Valid tenure is 1 to 50 years or 1 to 600 months, and 1 to 100 years or
                        // 1 to 1200 months for simple interest. The month limits are the year
                        // limits times 12, e.g. 50 × 12 = 600. These checks run when the tenure
                        // text changes; text that is not a whole number counts as 0.
                        if ((s.toString()
                                .toIntOrNull() ?: 0) <= 0 && isYearTenure
                        ) showTenureError(getString(if ((if (fromHistory) savedCalcName else calcName) == getString(R.string.simple_interest)) R.string.tenure_value_should_be_between_1_100_years else R.string.tenure_value_should_be_between_1_50_years))
                        else if ((s.toString()
                                .toIntOrNull() ?: 0) > (if ((if (fromHistory) savedCalcName else calcName) == getString(
                                        R.string.simple_interest
                                    )
                            ) 100 else 50) && isYearTenure
                        ) showTenureError(
                            if ((if (fromHistory) savedCalcName else calcName) == getString(
                                    R.string.simple_interest
                                )
                            ) getString(R.string.tenure_value_should_be_between_1_100_years)
                            else getString(R.string.tenure_value_should_be_between_1_50_years)
                        )
                        else if ((s.toString()
                                .toIntOrNull() ?: 0) < 1 && !isYearTenure
                        ) showTenureError(getString(if ((if (fromHistory) savedCalcName else calcName) == getString(R.string.simple_interest)) R.string.tenure_value_should_be_between_1_1200_months else R.string.tenure_value_should_be_between_1_600_months))
                        else if ((s.toString()
                                .toIntOrNull() ?: 0) > (if ((if (fromHistory) savedCalcName else calcName) == getString(
                                        R.string.simple_interest
                                    )
                            ) 1200 else 600) && !isYearTenure
                        ) showTenureError(
                            if ((if (fromHistory) savedCalcName else calcName) == getString(
                                    R.string.simple_interest
                                )
                            ) getString(R.string.tenure_value_should_be_between_1_1200_months)
                            else getString(R.string.tenure_value_should_be_between_1_600_months)
                        )
                        else binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                    } else if (editText == binding.edtLoanAmount) {
                        // The amount is rounded before comparing, so 99.5 counts as 100 and
                        // passes, while 99.4 is rejected. A lone "." counts as 0.
                        if ((s.toString().toDoubleOrNull() ?: 0.0).roundToLong() < 100) {
                            // The text is cleared before the view is shown and then set, so the
                            // message is written afresh on each keystroke. The inflation
                            // calculator gets its own wording.
                            binding.tvLoanErrorMsg.apply {
                                this.text = null
                                visibility = View.VISIBLE
                                this.text =
                                    if ((if (fromHistory) savedCalcName else calcName) != getString(
                                            R.string.inflation
                                        )
                                    ) getString(R.string.loan_amount_value_should_be_more_than_100)
                                    else getString(R.string.inflation_amount_value_should_be_more_than_100)
                            }
                        } else binding.tvLoanErrorMsg.visibility = View.INVISIBLE
                    } else if (editText == binding.edtRateOfInterest) {
                        // A lone decimal point is completed to "0."
                        if (s.toString() == ".") {
                            // setText re-enters this watcher with "0.". That parses as 0.0, which
                            // is below 0.01, so the low-rate error shows until a digit follows.
                            // The cursor is moved to the end so typing continues after the point.
                            binding.edtRateOfInterest.setText("0.")
                            binding.edtRateOfInterest.text?.length?.let {
                                binding.edtRateOfInterest.setSelection(
                                    it
                                )
                            }
                        } else if (s.toString().toDouble() < 0.01) binding.tvInterestErrorMsg.apply {
                            this.text = null
                            visibility = View.VISIBLE
                            this.text =
                                if ((if (fromHistory) savedCalcName else calcName) != getString(R.string.inflation)) getString(
                                    R.string.interest_error_msg
                                )
                                else getString(R.string.inflation_error_msg)
                        } else if (s.toString().toDouble() > 100) binding.tvInterestErrorMsg.apply {
                            this.text = null
                            visibility = View.VISIBLE
                            this.text =
                                if ((if (fromHistory) savedCalcName else calcName) != getString(R.string.inflation)) getString(
                                    R.string.loan_interest_higher_error_msg
                                )
                                else getString(R.string.inflation_higher_error_msg)
                        } else binding.tvInterestErrorMsg.visibility = View.INVISIBLE
                    }
                    // The button turns on only when all three fields have text and every error
                    // view is INVISIBLE. areErrorsHidden is reached only when all three fields are
                    // filled, and only then does it update canCalculate.
                    if (binding.edtLoanAmount.text?.isNotEmpty() == true && binding.edtRateOfInterest.text?.isNotEmpty() == true && (binding.edtLoanTenure.text?.isNotEmpty() == true) && areErrorsHidden()) {
                        binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                        canCalculate = true
                    } else binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                } else {
                    // When a field is emptied, the button is turned off and only that field's
                    // error is hidden. An empty field is not an error until validateInputs runs.
                    if (!(binding.edtLoanAmount.text?.isNotEmpty() == true && binding.edtRateOfInterest.text?.isNotEmpty() == true && (binding.edtLoanTenure.text?.isNotEmpty() == true) && areErrorsHidden()))
                        binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                    if (editText == binding.edtLoanTenure) {
                        if (binding.edtLoanTenure.text.isNullOrEmpty()) binding.tvTenureErrorMsg.visibility =
                            View.INVISIBLE
                    } else if (editText == binding.edtLoanAmount) {
                        if (binding.edtLoanAmount.text.isNullOrEmpty()) binding.tvLoanErrorMsg.visibility =
                            View.INVISIBLE
                    } else if (editText == binding.edtRateOfInterest) {
                        if (binding.edtRateOfInterest.text.isNullOrEmpty()) binding.tvInterestErrorMsg.visibility =
                            View.INVISIBLE
                    }
                }
                // Runs for both branches, so the clear icon follows every edit.
                updateClearButtonVisibility()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Uses the same clear, show, then set order as the other error views.
     */
    private fun showTenureError(text: String) {
        binding.tvTenureErrorMsg.apply { this.text = null; visibility = View.VISIBLE; this.text = text }
    }

    /**
     * An error view that is VISIBLE or GONE counts as showing. This includes the "please enter
     * value" messages from validateInputs.
     */
    private fun areErrorsHidden(): Boolean {
        return if (binding.tvInterestErrorMsg.visibility != View.INVISIBLE || binding.tvLoanErrorMsg.visibility != View.INVISIBLE || binding.tvTenureErrorMsg.visibility != View.INVISIBLE) {
            canCalculate = false
            false
        } else {
            canCalculate = true
            true
        }
    }

    /* ----- Clear / Calculate / History ----- */

    private fun resetInputs() {
        // Each setText(null) runs the watcher's empty branch, which hides that field's error and
        // turns the button off.
        binding.apply {
            edtLoanAmount.setText(null)
            edtRateOfInterest.setText(null)
            edtLoanTenure.setText(null)
        }
        hideKeyboard(this)
        clearFocusAndHideKeyboard()
        updateClearButtonVisibility()
    }

    /**
     * The clear icon is GONE only when all three fields are empty.
     */
    private fun updateClearButtonVisibility() {
        if (binding.edtLoanTenure.text.isNullOrEmpty() && binding.edtLoanAmount.text.isNullOrEmpty() && binding.edtRateOfInterest.text.isNullOrEmpty()) {
            binding.tbActivity.tvTbClear.visibility = View.GONE
        } else binding.tbActivity.tvTbClear.visibility = View.VISIBLE
    }

    /**
     * Validation comes first, so nothing is parsed, saved or launched while a field is empty or an
     * error is showing.
     */
    private fun calculate() {
        clearFocusAndHideKeyboard()
        if (!validateInputs()) return
        amount = binding.edtLoanAmount.text.toString().toDoubleOrNull() ?: 0.0
        rate = binding.edtRateOfInterest.text.toString().toDoubleOrNull() ?: 0.0
        tenure = binding.edtLoanTenure.text.toString().toIntOrNull() ?: 0
        // A history entry is only stored again when its values were changed
        if (!fromHistory || savedAmount != amount || savedRate != rate || savedTenure != tenure || savedYearTenure != isYearTenure) saveToDatabase()
        // Example: a history entry of 5000, 7.5 and 12 years reopened and recalculated unchanged
        // launches the result screen without a new row, while switching to months saves one. The
        // bundle keys below are the ones the result screen reads.
        passingBundle = Bundle()
        val intent = Intent(this, ResultScreenActivity::class.java)
        passingBundle?.putString(
            "ActivityPassingCalName",
            if (fromHistory) savedCalcName else calcName
        )
        passingBundle?.putDouble("firstQuery", amount)
        passingBundle?.putDouble("secondQuery", rate)
        passingBundle?.putBoolean("loanInYearSelect", isYearTenure)
        passingBundle?.putInt("thirdQuery", tenure)
        intent.putExtra("bundlePassing", passingBundle)
        // The result comes back through resultLauncher into handleResult.
        resultLauncher.launch(intent)
    }

    /**
     * Every empty field is flagged before the method decides, so several "please enter value"
     * messages can show at once. Errors are hidden only when the method returns true.
     */
    private fun validateInputs(): Boolean {
        if (binding.edtLoanAmount.text.isNullOrEmpty()) {
            binding.tvLoanErrorMsg.apply { visibility = View.VISIBLE; text = getString(R.string.please_enter_value) }
        }
        if (binding.edtRateOfInterest.text.isNullOrEmpty()) {
            binding.tvInterestErrorMsg.apply { visibility = View.VISIBLE; text = getString(R.string.please_enter_value) }
        }
        if (binding.edtLoanTenure.text.isNullOrEmpty()) {
            binding.tvTenureErrorMsg.apply { visibility = View.VISIBLE; text = getString(R.string.please_enter_value) }
        }
        if (!canCalculate || binding.edtLoanAmount.text.isNullOrEmpty() || binding.edtRateOfInterest.text.isNullOrEmpty() || binding.edtLoanTenure.text.isNullOrEmpty()) return false
        binding.tvLoanErrorMsg.visibility = View.INVISIBLE
        binding.tvInterestErrorMsg.visibility = View.INVISIBLE
        binding.tvTenureErrorMsg.visibility = View.INVISIBLE
        return true
    }

    /**
     * The icon and the header both come from the current calculator name, which is the saved one
     * for history entries.
     */
    private fun saveToDatabase() {
        val currentCalcName: String = if (fromHistory) savedCalcName else calcName
        iconRes = when (currentCalcName) {
            getString(R.string.car_loan) -> R.drawable.img_loan_car
            getString(R.string.home_loan) -> R.drawable.img_loan_home
            getString(R.string.interest) -> R.drawable.img_loan_interest
            getString(R.string.emi) -> R.drawable.img_emi
            getString(R.string.inflation) -> R.drawable.img_other_inflation
            getString(R.string.simple_interest) -> R.drawable.img_loan_interest
            else -> iconRes
        }
        // The write runs on an IO dispatcher in a scope not tied to the activity. Its only link
        // back is saveJob, which is cancelled on window detach.
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            val dao = BaseApplication.getDatabase().historyDao()
            // Inflation and simple interest are filed under other calculators, and every other
            // name under loan calculators.
            val historyData = HistoryDbModel(
                headerName = getString(if ((if (fromHistory) savedCalcName else calcName) == getString(R.string.inflation) || (if (fromHistory) savedCalcName else calcName) == getString(
                        R.string.simple_interest
                    )
                ) R.string.other_calculators else R.string.loan_calculators),
                currentCalName = if (fromHistory) savedCalcName else calcName,
                calIcon = iconRes,
                firstColumnAns = amount,
                secondColumnAns = rate,
                thirdColumnAns = tenure.toDouble(),
                date = System.currentTimeMillis(),
                forYear = isYearTenure
            )
            dao.addHistory(historyData)
        }
    }

    /**
     * showAd becomes false only when an OK result carries isAdShowFlagKey as true. Any other OK
     * result sets it to true, and a cancelled result leaves it as it was.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            showAd = !(data != null && data.getBooleanExtra(
                "isAdShowFlagKey",
                false
            ))
        }
    }

    /**
     * The tenure tabs record the choice in yearSelected before toggleTenureUnit reads it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvTbClear -> resetInputs()
            R.id.rlMonthTenure -> {
                yearSelected = false
                toggleTenureUnit()
            }

            R.id.rlYearTenure -> {
                yearSelected = true
                toggleTenureUnit()
            }

            R.id.btnCalculate -> calculate()
        }
    }

    /**
     * The current showAd value is written into this activity's own intent and returned as the
     * result. The caller then receives it under the same key that handleResult reads.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey", showAd)
        setResult(RESULT_OK, intent)
        finish()
        // The interstitial is requested after finish, using this activity as its context.
        if (showAd) {
            AdManager.showInterstitial(this)
        }
        return true
    }

    /**
     * isYearTenure is set before the text is rewritten, so the watcher checks the value against
     * the newly chosen unit.
     */
    private fun toggleTenureUnit() {
        if (yearSelected) {
            isYearTenure = true
            // An empty tenure is filled with a default when the unit is chosen, and a filled one is
            // set again. The text change runs the watcher, so the value is validated against the
            // new unit and the clear button updates.
            if (binding.edtLoanTenure.text.isNullOrEmpty()) binding.edtLoanTenure.setText(getString(R.string._1))
            else binding.edtLoanTenure.setText(binding.edtLoanTenure.text.toString())
            // The cursor goes to the end and the field takes focus, which also gives it the
            // focused background.
            binding.edtLoanTenure.text?.length?.let { binding.edtLoanTenure.setSelection(it) }
            binding.edtLoanTenure.requestFocus()
            applyYearTabStyle()
        } else {
            isYearTenure = false
            if (binding.edtLoanTenure.text.isNullOrEmpty()) binding.edtLoanTenure.setText(
                getString(
                    R.string._12
                )
            )
            else binding.edtLoanTenure.setText(binding.edtLoanTenure.text.toString())
            binding.edtLoanTenure.text?.length?.let { binding.edtLoanTenure.setSelection(it) }
            binding.edtLoanTenure.requestFocus()
            applyMonthTabStyle()
        }
        // The filter is swapped only after the text is set. A month value such as 1200 therefore
        // survives the switch to years under the 3-digit cap, and the watcher flags it as out of
        // range instead.
        updateTenureFilter()
    }

    /**
     * The chosen tab drops its background and gets white bold text, while the other tab gets a
     * deselect background and medium text in the no_progress color. applyMonthTabStyle mirrors
     * this.
     */
    private fun applyYearTabStyle() {
        binding.apply {
            rlMonthTenure.setBackgroundResource(R.drawable.drawable_deselect_right_bg)
            tvYearTenure.setTextColor(
                ContextCompat.getColor(
                    this@LoanCalculatorActivity,
                    R.color.whiteBackground
                )
            )
            tvMonthTenure.setTextColor(
                ContextCompat.getColor(
                    this@LoanCalculatorActivity,
                    R.color.no_progress
                )
            )
            tvMonthTenure.typeface = ResourcesCompat.getFont(this@LoanCalculatorActivity, R.font.medium)
            tvYearTenure.typeface = ResourcesCompat.getFont(this@LoanCalculatorActivity, R.font.bold)
            rlYearTenure.background = null
        }
    }

    /**
     * Mirror of applyYearTabStyle with the month tab chosen.
     */
    private fun applyMonthTabStyle() {
        binding.apply {
            rlYearTenure.setBackgroundResource(R.drawable.drawable_deselect_left_bg)
            tvMonthTenure.setTextColor(
                ContextCompat.getColor(
                    this@LoanCalculatorActivity,
                    R.color.whiteBackground
                )
            )
            tvYearTenure.setTextColor(
                ContextCompat.getColor(
                    this@LoanCalculatorActivity,
                    R.color.no_progress
                )
            )
            tvYearTenure.typeface = ResourcesCompat.getFont(this@LoanCalculatorActivity, R.font.medium)
            tvMonthTenure.typeface = ResourcesCompat.getFont(this@LoanCalculatorActivity, R.font.bold)
            rlMonthTenure.background = null
        }
    }

    /**
     * Cancels a history write that is still pending once the activity's window is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        saveJob?.cancel()
    }

    /**
     * Clearing focus fires each field's focus listener, which puts back the plain background.
     */
    private fun clearFocusAndHideKeyboard() {
        hideKeyboard(this)
        binding.edtLoanTenure.clearFocus()
        binding.edtRateOfInterest.clearFocus()
        binding.edtLoanAmount.clearFocus()
    }

    /**
     * The activity serves as its own AdHost.
     */
    override fun getAdHost(): AdHost = this
}
