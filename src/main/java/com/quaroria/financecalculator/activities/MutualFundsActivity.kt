/*
 * Collects an amount, a rate and a period for a mutual fund calculator, checks them as the user
 * types, and on Calculate saves a history row and opens ResultScreenActivity with the three
 * values. init attaches the listeners before restoring values from an incoming history bundle, so
 * the text watchers check restored input too. The toolbar title and field labels depend on whether
 * the screen was opened fresh or from history. The watchers show or hide the error labels, and
 * updateValidity reads those labels back to set the Calculate button's look and the inputsValid
 * flag that validateInputs needs. The result screen reports whether the exit interstitial should
 * be skipped, and the back handler passes that flag on to the caller.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import app.binding.MutualFundsBinding
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import filters.DecimalDigitsFilter
import filters.MaxDigitsFilter
import interfaces.AdHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.AdManager
import app.config.AppConfig
import app.config.formatAmountAlternate
import app.config.hideKeyboard

class MutualFundsActivity : BaseActivity<MutualFundsBinding>(MutualFundsBinding::inflate), AdHost,
    OnAdLoaded,
    View.OnClickListener {
        /**
         * Parsed input values, written only by calculate just before the history row is stored and
         * the result screen is opened.
         */
        private var totalAmount = 0.0
    private var rateOfInterest = 0.0
    private var timePeriod = 0
    /**
     * Values restored from a history entry; calculate compares new input against them to decide
     * whether a new history row is needed.
     */
    private var previousTotalAmount = 0.0
    private var previousRateOfInterest = 0.0
    private var previousTimePeriod = 0
    /**
     * Drawable for the history row, picked by addInDatabase from the calculator name; an unknown
     * name keeps the last value, which starts at 0.
     */
    private var imageResId = 0
    private var addInDatabaseJob: Job? = null
    private var isFromHistory = false
    private var calculatorName = ""
    /**
     * Rebuilt on every launch of the result screen, so no value from an earlier calculation
     * carries over.
     */
    private var resultBundle = Bundle()
    private var historyCalculatorName = ""
    /**
     * Starts true and is set only by onResultReceived; handleBackPressed reads it to decide on the
     * exit interstitial and to report the flag back.
     */
    private var showAd = true
    /**
     * Last verdict of updateValidity; validateInputs refuses to calculate while it is false, even
     * when all three fields hold text.
     */
    private var inputsValid = true
    /**
     * Registered as a field initializer, so it is registered before the activity is started, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResultReceived(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Routes the toolbar back and clear buttons and the Calculate button; setClickListeners
     * registers this activity as the listener for these three views only.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()

            R.id.btnCalculate -> {
                calculate()
            }

            R.id.tvTbClear -> {
                resetFields()
            }

        }
    }

    /**
     * Keyboard and focus are cleared first, so that the focus backgrounds reset before the result
     * screen opens. Unparsable text becomes 0 or 0.0.
     */
    private fun calculate() {
        hideKeyboardAndClearFocus()
        if (validateInputs()) {
            totalAmount = binding.edtTotalAMount.text.toString().toDoubleOrNull() ?: 0.0
            rateOfInterest = binding.edtRateOfInterest.text.toString().toDoubleOrNull() ?: 0.0
            timePeriod = binding.edtTimePeriod.text.toString().toIntOrNull() ?: 0
            // A history entry is only stored when the inputs differ from the restored ones
            if (!isFromHistory || (totalAmount != previousTotalAmount || rateOfInterest != previousRateOfInterest || timePeriod != previousTimePeriod)) {
                addInDatabase()
            }
            openResultScreen()
        }
    }

    /**
     * The clear action is hidden only while all three fields are empty; any text in one of them
     * shows it.
     */
    private fun toggleClearButton() {
        val isAmountEmpty = binding.edtTotalAMount.text.isNullOrEmpty()
        val isRateEmpty = binding.edtRateOfInterest.text.isNullOrEmpty()
        val isTimeEmpty = binding.edtTimePeriod.text.isNullOrEmpty()

        if (isAmountEmpty && isRateEmpty && isTimeEmpty) {
            binding.tbActivity.tvTbClear.visibility = View.GONE
        } else {
            binding.tbActivity.tvTbClear.visibility = View.VISIBLE
        }
    }

    /**
     * The result screen gets the calculator name and the three values under fixed keys; the period
     * is stored as an Int under thirdQuery.
     */
    private fun openResultScreen() {
        resultBundle = Bundle()
        val intent = Intent(this, ResultScreenActivity::class.java)
        resultBundle.putString(
            "ActivityPassingCalName",
            (if (isFromHistory) historyCalculatorName else calculatorName)
        )
        resultBundle.putDouble("firstQuery", totalAmount)
        resultBundle.putDouble("secondQuery", rateOfInterest)
        resultBundle.putInt("thirdQuery", timePeriod)
        intent.putExtra("bundlePassing", resultBundle)
        resultLauncher.launch(intent)
    }

    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this)
        binding.tbActivity.tvTbClear.setOnClickListener(this)
        binding.btnCalculate.setOnClickListener(this)
    }

    /**
     * Any result other than RESULT_OK leaves showAd as it was.
     */
    private fun onResultReceived(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The exit ad is skipped when the result screen returns the flag as set
            showAd = result.data?.getBooleanExtra("isAdShowFlagKey",false) != true
        }
    }

    /**
     * AppConfig.selectedKind is shown as the sign symbol beside the amount field.
     */
    private fun setHeaderText() {
        binding.tvSignSymbol.text = AppConfig.selectedKind
    }

    /**
     * These filters are installed after restoreFromBundle, so they are not yet in place when
     * restored history values are written into the fields.
     */
    private fun setInputFilters() {
        binding.edtTimePeriod.filters = arrayOf(MaxDigitsFilter(2L))
        binding.edtTotalAMount.filters = arrayOf(MaxDigitsFilter(15L))
        binding.edtRateOfInterest.filters = arrayOf(DecimalDigitsFilter(3, 2))
    }

    /**
     * SIP relabels both the amount and the rate fields; Lumpsum and MF relabel only the rate; any
     * other name keeps the layout's labels.
     */
    private fun updateLabels() {
        val calName = if (isFromHistory) historyCalculatorName else calculatorName
        if (calName == getString(R.string.sip)) {
            binding.tvTotalInvestment.text = getString(R.string.monthly_investment)
            binding.tvRateOfInterest.text = getString(R.string.expected_return_rate_braces)
        }
        if (calName == getString(R.string.lumpsum) || calName == getString(R.string.mf)) {
            binding.tvRateOfInterest.text = getString(R.string.expected_return_rate_braces)
        }
    }

    /**
     * Order matters: text watchers come before restoreFromBundle so restored values get checked,
     * and restoreFromBundle sets isFromHistory before setUpToolbar and updateLabels read it.
     */
    private fun init() {
        setupAds()
        AdManager.loadInterstitial(this)
        setClickListeners()
        setFocusListeners()
        toggleClearButton()
        addTextChangeListeners()
        restoreFromBundle()
        setUpToolbar()
        setHeaderText()
        updateLabels()
        setInputFilters()
    }

    private fun setFocusListeners() {
        setFocusListener(binding.edtTotalAMount)
        setFocusListener(binding.edtRateOfInterest)
        setFocusListener(binding.edtTimePeriod)
    }

    /**
     * Picks the icon from whichever name is active: the history name when reopened from history,
     * otherwise the name from the launching intent.
     */
    private fun addInDatabase() {
        imageResId = if (isFromHistory) {
            if (historyCalculatorName == getString(R.string.sip)) {
                R.drawable.img_mutual_sip
            } else if (historyCalculatorName == getString(R.string.lumpsum)) {
                R.drawable.img_mutual_lumsum
            } else if (historyCalculatorName == getString(R.string.mf)) {
                R.drawable.img_mutual_mf
            } else {
                imageResId
            }
        } else {
            if (calculatorName == getString(R.string.sip)) {
                R.drawable.img_mutual_sip
            } else if (calculatorName == getString(R.string.lumpsum)) {
                R.drawable.img_mutual_lumsum
            } else if (calculatorName == getString(R.string.mf)) {
                R.drawable.img_mutual_mf
            } else {
                imageResId
            }
        }

        // The insert runs on the IO dispatcher off the main thread; the Job is kept so onDestroy
        // can cancel an insert that is still pending. The period is widened to a Double to fit the
        // third column.
        addInDatabaseJob = CoroutineScope(Dispatchers.IO).launch {
            BaseApplication.getDatabase().historyDao()
                .addHistory(
                    HistoryDbModel(
                        0,
                        getString(R.string.mutual_funds_sip_calculators),
                        (if (isFromHistory) historyCalculatorName else calculatorName),
                        calIcon = imageResId,
                        firstColumnAns = totalAmount,
                        secondColumnAns = rateOfInterest,
                        thirdColumnAns = timePeriod.toDouble(),
                        date = System.currentTimeMillis()
                    )
                )
        }
    }

    private fun addTextChangeListener(editText: AppCompatEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Fires for every edit, including programmatic setText from restore, reset and the "."
            // replacement below, so all of these also update the error labels and the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    when (editText) {
                        binding.edtTimePeriod -> {
                            // NPS accepts 18 to 59 years, the other calculators 1 to 60
                            val isNps = (if (isFromHistory) historyCalculatorName else calculatorName) == getString(R.string.nps)
                            if ((s.toString().toIntOrNull() ?: 0) <= (if (isNps) 17 else 0) || (s.toString().toIntOrNull() ?: 0) > (if (isNps) 59 else 60)) {
                                binding.tvTenureErrorMsg.visibility = View.VISIBLE
                                binding.tvTenureErrorMsg.text =
                                    getString(R.string.tenure_value_should_be_between_1_60_years)
                            } else {
                                binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                            }
                        }

                        binding.edtTotalAMount -> {
                            // Amounts below 1 are rejected, e.g. 0.5; unparsable text counts as
                            // 0.0 and also fails.
                            if((s.toString().toDoubleOrNull() ?: 0.0) < 1){
                                binding.tvTotalInvestmentError.text = null
                                binding.tvTotalInvestmentError.visibility = View.VISIBLE
                                binding.tvTotalInvestmentError.text =
                                    getString(R.string.mutual_amount_cannot_be_0)
                            }else {
                                binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                            }
                        }

                        binding.edtRateOfInterest -> {
                            // A lone "." is replaced with the _0_00 resource text and the cursor
                            // is moved to its end; that setText runs this watcher again for the
                            // new text.
                            if (s.toString() == ".") {
                                binding.edtRateOfInterest.setText(getString(R.string._0_00))
                                binding.edtRateOfInterest.text?.let {
                                    binding.edtRateOfInterest.setSelection(
                                        it.length
                                    )
                                }
                            } else if (s.toString().toDouble() < 0.01) {
                                binding.tvRateOfInterestError.text = null
                                binding.tvRateOfInterestError.visibility = View.VISIBLE
                                binding.tvRateOfInterestError.text =
                                    getString(R.string.return_error_msg)
                            }else if (s.toString().toDouble() > 100.0) {
                                binding.tvRateOfInterestError.text = null
                                binding.tvRateOfInterestError.visibility = View.VISIBLE
                                binding.tvRateOfInterestError.text =
                                    getString(R.string.return_higher_error_msg)
                            } else {
                                binding.tvRateOfInterestError.visibility = View.INVISIBLE
                            }
                        }
                    }

                    // The button looks active only when all three fields hold text and every error
                    // label is INVISIBLE. Hidden labels must use INVISIBLE rather than GONE, since
                    // updateValidity treats any other visibility as an error.
                    if (binding.edtTotalAMount.text != null && binding.edtTotalAMount.text.toString().isNotEmpty() &&
                        binding.edtRateOfInterest.text != null && binding.edtRateOfInterest.text.toString().isNotEmpty() &&
                        binding.edtTimePeriod.text != null && binding.edtTimePeriod.text.toString().isNotEmpty() && updateValidity()
                    ) {
                        binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                        inputsValid = true
                    } else {
                        binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                    }
                } else {
                    // The edited field is empty here, so this condition always fails before
                    // reaching updateValidity, and the button is deactivated.
                    if (binding.edtTotalAMount.text != null && binding.edtTotalAMount.text.toString().isNotEmpty() &&
                        binding.edtRateOfInterest.text != null && binding.edtRateOfInterest.text.toString().isNotEmpty() &&
                        binding.edtTimePeriod.text != null && binding.edtTimePeriod.text.toString().isNotEmpty() && updateValidity()
                    ) {
                    } else {
                        binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                    }

                    // Clearing a field hides only that field's error; the other labels keep their
                    // state.
                    when (editText) {
                        binding.edtTimePeriod -> {
                            if (binding.edtTimePeriod.text.isNullOrEmpty())
                                binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                        }

                        binding.edtTotalAMount -> {
                            if (binding.edtTotalAMount.text.isNullOrEmpty())
                                binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                        }

                        binding.edtRateOfInterest -> {
                            if (binding.edtRateOfInterest.text.isNullOrEmpty())
                                binding.tvRateOfInterestError.visibility = View.INVISIBLE
                        }
                    }
                }
                toggleClearButton()
            }
        })
    }

    private fun addTextChangeListeners() {
        addTextChangeListener(binding.edtTotalAMount)
        addTextChangeListener(binding.edtTimePeriod)
        addTextChangeListener(binding.edtRateOfInterest)
    }

    /**
     * Each field swaps its frame background when it gains or loses focus.
     */
    private fun setFocusListener(editText: AppCompatEditText) {
        editText.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }
    }

    /**
     * Runs after restoreFromBundle; for a history entry the title is already set there, so
     * calculatorName stays empty. A missing extra becomes the text "null".
     */
    private fun setUpToolbar() {
        if (!isFromHistory) {
            calculatorName = intent.getStringExtra("ActivityPassingCalName").toString()
            binding.tbActivity.tvTbActivityName.text =
                "${calculatorName}${getString(R.string.blank_space)}${getString(R.string.calculator)}"
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        // Views other than the three input fields leave every background unchanged.
        val background: AppCompatImageView = when (v) {
            binding.edtTotalAMount -> binding.ivTotalAmountInvestmentBg
            binding.edtRateOfInterest -> binding.ivRateOfInterestBg
            binding.edtTimePeriod -> binding.ivTimePeriodBg
            else -> return
        }
        background.setBackgroundResource(if (hasFocus) R.drawable.drawable_focus_edt_bg else R.drawable.drawable_edt_bg)
    }

    /**
     * With no bundle, isFromHistory stays false. historyCalculatorName becomes "null" when no name
     * is given, but it is read only when isFromHistory is true.
     */
    private fun restoreFromBundle() {
        intent.getBundleExtra("bundlePassing").let {
            isFromHistory = it?.getBoolean("isFromHistoryActivity") ?: false
            historyCalculatorName = it?.getString("ActivityPassingCalName").toString()
            if (isFromHistory) {
                // The period is read as a Double and truncated to an Int; the amount is shown
                // through formatAmountAlternate, while the rate uses plain toString, so 12.0 shows
                // as "12.0".
                previousTotalAmount = it?.getDouble("firstQuery")
                    ?: 0.0
                previousRateOfInterest =
                    it?.getDouble("secondQuery") ?: 0.0
                previousTimePeriod =
                    it?.getDouble("thirdQuery")?.toInt() ?: 0
                binding.edtTotalAMount.setText(formatAmountAlternate(previousTotalAmount))
                binding.edtRateOfInterest.setText(previousRateOfInterest.toString())
                binding.edtTimePeriod.setText(previousTimePeriod.toString())
                binding.tbActivity.tvTbActivityName.text =
                    "${historyCalculatorName}${getString(R.string.blank_space)}${getString(R.string.calculator)}"
            }
        }
    }

    /**
     * Empty fields get a "please enter value" message, but inputsValid is left unchanged until the
     * next text edit runs updateValidity.
     */
    private fun validateInputs(): Boolean {
        if (binding.edtTotalAMount.text.isNullOrEmpty()) {
            binding.tvTotalInvestmentError.visibility = View.VISIBLE
            binding.tvTotalInvestmentError.text = getString(R.string.please_enter_value)
        }
        if (binding.edtRateOfInterest.text.isNullOrEmpty()) {
            binding.tvRateOfInterestError.visibility = View.VISIBLE
            binding.tvRateOfInterestError.text = getString(R.string.please_enter_value)
        }
        if (binding.edtTimePeriod.text.isNullOrEmpty()) {
            binding.tvTenureErrorMsg.visibility = View.VISIBLE
            binding.tvTenureErrorMsg.text = getString(R.string.please_enter_value)
        }
        // Success needs all three fields filled and inputsValid still true; it hides every error
        // label before returning.
        if (inputsValid && !binding.edtTotalAMount.text.isNullOrEmpty() && !binding.edtRateOfInterest.text.isNullOrEmpty() && !binding.edtTimePeriod.text.isNullOrEmpty()) {
            binding.tvTotalInvestmentError.visibility = View.INVISIBLE
            binding.tvRateOfInterestError.visibility = View.INVISIBLE
            binding.tvTenureErrorMsg.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    /**
     * Each setText(null) runs the watchers' empty branch, which hides that field's error and
     * deactivates the button.
     */
    private fun resetFields() {
        binding.edtTotalAMount.setText(null)
        binding.edtRateOfInterest.setText(null)
        binding.edtTimePeriod.setText(null)
        hideKeyboard(this)
        hideKeyboardAndClearFocus()
        toggleClearButton()
    }

    private fun hideKeyboardAndClearFocus() {
        hideKeyboard(this)
        binding.edtTimePeriod.clearFocus()
        binding.edtRateOfInterest.clearFocus()
        binding.edtTotalAMount.clearFocus()
    }

    override fun getAdHost(): AdHost = this

    /**
     * Callback from the OnAdLoaded interface; it reloads the banner and the interstitial.
     */
    override fun onComplete() {
        setupAds()
        AdManager.loadInterstitial(this)
    }

    /**
     * Loads the banner into the layout's ad container and also requests an interstitial.
     */
    private fun setupAds() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
    }

    override fun adLoad(isLoaded: Boolean) {

    }

    /**
     * Reads error-label visibility as the validity state and records the result in inputsValid for
     * validateInputs.
     */
    private fun updateValidity(): Boolean {
        if (binding.tvTotalInvestmentError.visibility != View.INVISIBLE || binding.tvRateOfInterestError.visibility != View.INVISIBLE || binding.tvTenureErrorMsg.visibility != View.INVISIBLE) {
            inputsValid = false
            return false
        }else{
            inputsValid = true
            return true
        }
    }

    /**
     * The activity's own intent is returned as the result, carrying the ad flag so the caller
     * knows whether an interstitial was shown here. finish is called before the interstitial is
     * requested.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey", showAd)
        setResult(RESULT_OK, intent)
        finish()
        if (showAd) {
    AdManager.showInterstitial(this)
        }
        return true
    }

    /**
     * Cancels a history insert that has not finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        addInDatabaseJob?.cancel()
    }
}
