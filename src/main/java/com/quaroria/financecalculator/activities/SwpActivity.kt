/*
 * Collects four SWP inputs (total invested, expected return rate, time period in years and monthly
 * withdrawal), checks them as the user types, and opens ResultScreenActivity with the parsed
 * values. One text watcher per field shows or hides that field's error label, and refreshValidity
 * turns "no error label visible" into the shared inputsValid flag that the calculate path reads.
 * When the screen is opened from history, the incoming bundle prefills the fields and the saved*
 * fields keep those values, so an unchanged recalculation adds no new history row. The result
 * screen can return a flag that decides whether leaving this screen shows an interstitial.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import interfaces.AdHost
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import app.binding.ActivitySwpBinding
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import filters.DecimalDigitsFilter
import filters.MaxDigitsFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.AdManager
import app.config.AppConfig
import app.config.formatAmountAlternate
import app.config.hideKeyboard

/**
 * Serves as its own ad host, ad-load callback and click listener for the back, clear and calculate
 * views.
 */
class SwpActivity : BaseActivity<ActivitySwpBinding>(BindingInflater), AdHost, OnAdLoaded, View.OnClickListener {

    /**
     * Parsed inputs, filled only by calculateAndOpenResult and read by saveToHistory and the
     * result bundle.
     */
    private var totalInvested = 0.0
    private var monthlyWithdrawal = 0.0
    private var timePeriod = 0
    private var expectedRate = 0.0

    /**
     * Values restored from a history entry, kept so calculateAndOpenResult can tell whether the
     * user changed anything.
     */
    private var savedTotalInvested = 0.0
    private var savedMonthlyWithdrawal = 0.0
    private var savedTimePeriod = 0
    private var savedExpectedRate = 0.0

    private var fromHistory = false
    private var historyJob: Job? = null
    /**
     * Shared validity flag, written by refreshValidity and the watcher and read by
     * checkInputsAndShowErrors. It may keep a stale true after a field is emptied, so the
     * calculate path also checks for empty fields.
     */
    private var inputsValid = false

    private var resultBundle = Bundle()
    private var shouldShowAd = true

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // An extra of true turns the ad off; a false or missing extra turns it on. Any
                // result other than RESULT_OK leaves the current value.
                shouldShowAd = it.data?.getBooleanExtra("isAdShowFlagKey", false) != true
            }
        }

    /**
     * Stateless inflater handed to BaseActivity, which uses it to build the binding.
     */
    private object BindingInflater : (LayoutInflater) -> ActivitySwpBinding {
        override fun invoke(inflater: LayoutInflater): ActivitySwpBinding {
            return ActivitySwpBinding.inflate(inflater)
        }
    }

    override fun getAdHost(): AdHost = this

    /**
     * Reloads both the banner and the interstitial whenever this ad callback fires.
     */
    override fun onComplete() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
    }

    override fun adLoad(isLoaded: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Watchers are added before restoreSavedInputs, so the restored setText calls run validation
     * and can activate the calculate button. Filters are installed last, so restored text is not
     * run through them.
     */
    private fun init() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
        setClickListeners()
        setFocusListeners()
        updateClearButtonVisibility()
        addTextWatchers()
        restoreSavedInputs()
        setUpToolbar()
        setCurrencySymbols()
        setInputFilters()
    }

    private fun setCurrencySymbols() {
        binding.apply {
            tvSignSymbol.text = AppConfig.selectedKind
            tvMonthlyWithdrawalBg.text = AppConfig.selectedKind
        }
    }

    /**
     * The history bundle holds the time period as a Double; toInt truncates it, so 10.0 becomes
     * 10. The rate is written with toString, so 12.0 shows as "12.0". Each setText triggers the
     * watcher for that field.
     */
    private fun restoreSavedInputs() {
        val bundle = intent.getBundleExtra("bundlePassing")
        fromHistory = bundle?.getBoolean("isFromHistoryActivity") ?: false
        if (fromHistory) {
            savedTotalInvested = bundle?.getDouble("firstQuery") ?: 0.0
            savedExpectedRate = bundle?.getDouble("secondQuery") ?: 0.0
            savedTimePeriod = bundle?.getDouble("thirdQuery")?.toInt() ?: 0
            savedMonthlyWithdrawal = bundle?.getDouble("fourthQuery") ?: 0.0

            binding.edtTotalInvestedAmount.setText(formatAmountAlternate(savedTotalInvested))
            binding.edtExpectedReturnRate.setText(savedExpectedRate.toString())
            binding.edtTimePeriod.setText(savedTimePeriod.toString())
            binding.edtMonthlyWithdrawal.setText(formatAmountAlternate(savedMonthlyWithdrawal))
        }
    }

    private fun setFocusListeners() {
        setFocusListener(binding.edtTotalInvestedAmount)
        setFocusListener(binding.edtMonthlyWithdrawal)
        setFocusListener(binding.edtExpectedReturnRate)
        setFocusListener(binding.edtTimePeriod)
    }

    /**
     * Filters take effect only for edits made after this call, not for text already present.
     */
    private fun setInputFilters() {
        binding.apply {
            edtTotalInvestedAmount.filters = arrayOf(MaxDigitsFilter(15))
            edtExpectedReturnRate.filters = arrayOf(DecimalDigitsFilter(3, 2))
            edtMonthlyWithdrawal.filters = arrayOf(MaxDigitsFilter(8))
            edtTimePeriod.filters = arrayOf(MaxDigitsFilter(2))
        }
    }

    private fun addTextWatchers() {
        addTextWatcher(binding.edtTotalInvestedAmount)
        addTextWatcher(binding.edtMonthlyWithdrawal)
        addTextWatcher(binding.edtTimePeriod)
        addTextWatcher(binding.edtExpectedReturnRate)
    }

    /**
     * Each field gets its own watcher, which knows its field so it can choose the matching
     * validation branch.
     */
    private fun addTextWatcher(editText: AppCompatEditText) {
        editText.addTextChangedListener(InputTextWatcher(editText, this))
    }

    private class InputTextWatcher(
        private val editText: AppCompatEditText,
        private val activity: SwpActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Runs on every edit. For non-empty text it validates only the edited field, then
         * recomputes the calculate button's look from all four fields. For empty text it hides
         * that field's error. In both cases it ends by refreshing the clear action.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val binding = activity.binding
            if (s != null && s.isNotEmpty()) {
                // Handle field-specific validation
                when (editText) {
                    binding.edtTimePeriod -> {
                        // Text that does not parse as an Int counts as 0, so it falls into the
                        // error case. 0 and 61 fail, while 1 through 60 pass.
                        val value = s.toString().toIntOrNull() ?: 0
                        if (value <= 0 || value > 60) {
                            binding.tvTimePeriodError.text = null
                            binding.tvTimePeriodError.visibility = View.VISIBLE
                            binding.tvTimePeriodError.text =
                                activity.getString(R.string.value_should_be_between_1_60_years)
                        } else {
                            binding.tvTimePeriodError.visibility = View.INVISIBLE
                        }
                    }

                    binding.edtTotalInvestedAmount -> {
                        // The minimum is inclusive: 99.5 shows the error and 100 passes. Text that
                        // does not parse counts as 0.0 and also fails.
                        val value = s.toString().toDoubleOrNull() ?: 0.0
                        if (value < 100) {
                            binding.tvTotalInvestedError.text = null
                            binding.tvTotalInvestedError.visibility = View.VISIBLE
                            binding.tvTotalInvestedError.text =
                                activity.getString(R.string.investment_amount_value_should_be_more_than_100)
                        } else {
                            binding.tvTotalInvestedError.visibility = View.INVISIBLE
                        }
                    }

                    binding.edtMonthlyWithdrawal -> {
                        // Any value of zero or less, or text that does not parse, shows the
                        // "cannot be 0" message.
                        val value = s.toString().toDoubleOrNull() ?: 0.0
                        if (value <= 0) {
                            binding.tvMonthlyWithdrawalError.text = null
                            binding.tvMonthlyWithdrawalError.visibility = View.VISIBLE
                            binding.tvMonthlyWithdrawalError.text =
                                activity.getString(R.string.monthly_withdrawal_value_cannot_be_0)
                        } else {
                            binding.tvMonthlyWithdrawalError.visibility = View.INVISIBLE
                        }
                    }

                    binding.edtExpectedReturnRate -> {
                        // A lone "." is replaced with a resource string and the cursor is moved to
                        // its end. This setText runs this watcher again, which then validates the
                        // new text.
                        if (s.toString() == ".") {
                            binding.edtExpectedReturnRate.setText(activity.getString(R.string._0_00))
                            binding.edtExpectedReturnRate.text?.length?.let {
                                binding.edtExpectedReturnRate.setSelection(
                                    it
                                )
                            }
                        } else {
                            val value = s.toString().toDouble()
                            // Accepted range is 0.01 to 100 inclusive: 0.005 gets the low-rate
                            // message, 100.5 the high-rate one, and 100 passes.
                            when {
                                value < 0.01 -> {
                                    binding.tvExpectedReturnRateError.text = null
                                    binding.tvExpectedReturnRateError.visibility = View.VISIBLE
                                    binding.tvExpectedReturnRateError.text =
                                        activity.getString(R.string.expected_rate_error_msg)
                                }

                                value > 100.0 -> {
                                    binding.tvExpectedReturnRateError.text = null
                                    binding.tvExpectedReturnRateError.visibility = View.VISIBLE
                                    binding.tvExpectedReturnRateError.text =
                                        activity.getString(R.string.expected_rate_higher_error_msg)
                                }

                                else -> {
                                    binding.tvExpectedReturnRateError.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }

                // Check if all fields are filled
                val allFieldsFilled =
                    binding.edtTimePeriod.text.isNullOrEmpty().not() &&
                            binding.edtMonthlyWithdrawal.text.isNullOrEmpty().not() &&
                            binding.edtExpectedReturnRate.text.isNullOrEmpty().not() &&
                            binding.edtTotalInvestedAmount.text.isNullOrEmpty().not()

                // Update button state based on validation
                if (allFieldsFilled && activity.refreshValidity()) {
                    // The button turns active only when all four fields are non-empty and no error
                    // label is visible.
                    binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                    activity.inputsValid = true
                } else {
                    binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }
            } else {
                // Handle empty input
                if (binding.edtTimePeriod.text.isNullOrEmpty().not() ||
                    binding.edtMonthlyWithdrawal.text.isNullOrEmpty().not() ||
                    binding.edtExpectedReturnRate.text.isNullOrEmpty().not() ||
                    binding.edtTotalInvestedAmount.text.isNullOrEmpty().not() ||
                    activity.refreshValidity()
                ) {
                    // Because of short-circuiting, refreshValidity runs here, updating
                    // inputsValid, only when all four fields are empty. If all are empty and an
                    // error label is still visible, the button's background is left as it is.
                    binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }

                // Hides the emptied field's error so a blank field does not keep showing an old
                // range message. The "please enter value" message comes only from
                // checkInputsAndShowErrors.
                when (editText) {
                    binding.edtTimePeriod -> {
                        if (binding.edtTimePeriod.text.isNullOrEmpty()) {
                            binding.tvTimePeriodError.visibility = View.INVISIBLE
                        }
                    }

                    binding.edtMonthlyWithdrawal -> {
                        if (binding.edtMonthlyWithdrawal.text.isNullOrEmpty()) {
                            binding.tvMonthlyWithdrawalError.visibility = View.INVISIBLE
                        }
                    }

                    binding.edtExpectedReturnRate -> {
                        if (binding.edtExpectedReturnRate.text.isNullOrEmpty()) {
                            binding.tvExpectedReturnRateError.visibility = View.INVISIBLE
                        }
                    }

                    binding.edtTotalInvestedAmount -> {
                        if (binding.edtTotalInvestedAmount.text.isNullOrEmpty()) {
                            binding.tvTotalInvestedError.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            // The clear action must follow every edit, including programmatic ones from restore
            // and reset.
            activity.updateClearButtonVisibility()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Highlights the background view paired with the field while it has focus. A view that is not
     * one of the four fields is ignored.
     */
    private fun setFocusListener(editText: AppCompatEditText) {
        editText.setOnFocusChangeListener { v, hasFocus ->
            val layout = when (v) {
                binding.edtTotalInvestedAmount -> binding.ivTotalInvestedBg
                binding.edtMonthlyWithdrawal -> binding.ivMonthlyWithdrawalBg
                binding.edtExpectedReturnRate -> binding.ivExpectedReturnRateBg
                binding.edtTimePeriod -> binding.ivTimePeriodBg
                else -> return@setOnFocusChangeListener
            }

            if (hasFocus) {
                layout.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
            } else {
                layout.setBackgroundResource(R.drawable.drawable_edt_bg)
            }
        }
    }

    private fun setUpToolbar() {
        binding.tbActivity.tvTbActivityName.text =
            getString(R.string.swp) + getString(R.string.blank_space) + getString(R.string.calculator)
    }

    /**
     * Clearing each field fires its watcher with empty text, which hides that field's error and
     * can deactivate the button.
     */
    private fun resetInputs() {
        binding.apply {
            edtTimePeriod.text = null
            edtExpectedReturnRate.text = null
            edtTotalInvestedAmount.text = null
            edtMonthlyWithdrawal.text = null
        }
        hideKeyboard(this)
        clearInputFocus()
        updateClearButtonVisibility()
    }

    private fun clearInputFocus() {
        hideKeyboard(this)
        binding.edtTimePeriod.clearFocus()
        binding.edtMonthlyWithdrawal.clearFocus()
        binding.edtExpectedReturnRate.clearFocus()
        binding.edtTotalInvestedAmount.clearFocus()
    }

    // Inputs count as valid while no error message is shown
    private fun refreshValidity(): Boolean {
        inputsValid = binding.tvTimePeriodError.visibility == View.INVISIBLE &&
                binding.tvExpectedReturnRateError.visibility == View.INVISIBLE &&
                binding.tvMonthlyWithdrawalError.visibility == View.INVISIBLE &&
                binding.tvTotalInvestedError.visibility == View.INVISIBLE
        return inputsValid
    }

    /**
     * The toolbar clear action is removed (GONE) only when all four fields are empty. Any text in
     * one field shows it.
     */
    private fun updateClearButtonVisibility() {
        if (binding.edtTimePeriod.text.isNullOrEmpty() &&
            binding.edtExpectedReturnRate.text.isNullOrEmpty() &&
            binding.edtTotalInvestedAmount.text.isNullOrEmpty() &&
            binding.edtMonthlyWithdrawal.text.isNullOrEmpty()
        ) {
            binding.tbActivity.tvTbClear.visibility = View.GONE
        } else {
            binding.tbActivity.tvTbClear.visibility = View.VISIBLE
        }
    }

    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this)
        binding.tbActivity.tvTbClear.setOnClickListener(this)
        binding.btnCalculate.setOnClickListener(this)
    }

    /**
     * Dispatches by view id. A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()

            R.id.tvTbClear -> {
                resetInputs()
            }

            R.id.btnCalculate -> {
                calculateAndOpenResult()
            }
        }
    }

    /**
     * Focus is cleared first so the keyboard closes before validation and navigation.
     */
    private fun calculateAndOpenResult() {
        clearInputFocus()
        if (checkInputsAndShowErrors()) {
            // Parse fallbacks of zero are only reached on unparsable text, since
            // checkInputsAndShowErrors has already rejected empty fields and visible errors.
            totalInvested =
                binding.edtTotalInvestedAmount.text.toString().toDoubleOrNull() ?: 0.0
            expectedRate =
                binding.edtExpectedReturnRate.text.toString().toDoubleOrNull() ?: 0.0
            timePeriod = binding.edtTimePeriod.text.toString().toIntOrNull() ?: 0
            monthlyWithdrawal =
                binding.edtMonthlyWithdrawal.text.toString().toDoubleOrNull() ?: 0.0

            // Save to history if values changed or not from history
            if (!fromHistory || totalInvested != savedTotalInvested ||
                expectedRate != savedExpectedRate || timePeriod != savedTimePeriod ||
                monthlyWithdrawal != savedMonthlyWithdrawal
            ) {
                saveToHistory()
            }

            // This bundle carries the total invested as firstQuery, the rate as secondQuery, the
            // monthly withdrawal as thirdQuery and the time period as an Int under fourthQuery,
            // under the calculator name key.
            resultBundle = Bundle()
            val intent = Intent(this@SwpActivity, ResultScreenActivity::class.java)
            resultBundle.putString("ActivityPassingCalName", getString(R.string.swp))
            resultBundle.putDouble("firstQuery", totalInvested)
            resultBundle.putDouble("secondQuery", expectedRate)
            resultBundle.putDouble("thirdQuery", monthlyWithdrawal)
            resultBundle.putInt("fourthQuery", timePeriod)
            intent.putExtra("bundlePassing", resultBundle)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Checks every field rather than stopping at the first, so all empty fields are flagged at
     * once with "please enter value". It returns false if any field is empty or inputsValid is
     * false; in the second case any range error already shown stays as it is. On success all four
     * labels are hidden.
     */
    private fun checkInputsAndShowErrors(): Boolean {
        if (binding.edtTimePeriod.text.isNullOrEmpty()) {
            binding.tvTimePeriodError.visibility = View.VISIBLE
            binding.tvTimePeriodError.text = getString(R.string.please_enter_value)
        }
        if (binding.edtMonthlyWithdrawal.text.isNullOrEmpty()) {
            binding.tvMonthlyWithdrawalError.visibility = View.VISIBLE
            binding.tvMonthlyWithdrawalError.text = getString(R.string.please_enter_value)
        }
        if (binding.edtExpectedReturnRate.text.isNullOrEmpty()) {
            binding.tvExpectedReturnRateError.visibility = View.VISIBLE
            binding.tvExpectedReturnRateError.text = getString(R.string.please_enter_value)
        }
        if (binding.edtTotalInvestedAmount.text.isNullOrEmpty()) {
            binding.tvTotalInvestedError.visibility = View.VISIBLE
            binding.tvTotalInvestedError.text = getString(R.string.please_enter_value)
        }
        if (!inputsValid || binding.edtTimePeriod.text.isNullOrEmpty() ||
            binding.edtMonthlyWithdrawal.text.isNullOrEmpty() ||
            binding.edtExpectedReturnRate.text.isNullOrEmpty() ||
            binding.edtTotalInvestedAmount.text.isNullOrEmpty()
        ) {
            return false
        }
        binding.tvTimePeriodError.visibility = View.INVISIBLE
        binding.tvMonthlyWithdrawalError.visibility = View.INVISIBLE
        binding.tvExpectedReturnRateError.visibility = View.INVISIBLE
        binding.tvTotalInvestedError.visibility = View.INVISIBLE
        return true
    }

    /**
     * Reads the activity's fields when the coroutine runs on the main thread. The time period is
     * stored as a Double column, in the same order that restoreSavedInputs reads back. The job is
     * kept so onDetachedFromWindow can cancel a pending save.
     */
    private fun saveToHistory() {
        historyJob = CoroutineScope(Dispatchers.Main).launch {
            val historyDao = BaseApplication.getDatabase().historyDao()
            val historyEntry = HistoryDbModel(
                headerName = getString(R.string.mutual_funds_sip_calculators),
                currentCalName = getString(R.string.swp),
                calIcon = R.drawable.img_mutual_swp,
                firstColumnAns = totalInvested,
                secondColumnAns = expectedRate,
                thirdColumnAns = timePeriod.toDouble(),
                fourthColumnAns = monthlyWithdrawal,
                date = System.currentTimeMillis()
            )

            historyDao.addHistory(historyEntry)
        }
    }

    /**
     * Cancels an unfinished history save when the window is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        historyJob?.cancel()
    }

    /**
     * Puts the ad flag into this activity's own intent and returns it as the result, so the
     * calling screen receives the same key. The interstitial is requested after finish, and only
     * when shouldShowAd is true.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey", shouldShowAd)
        setResult(RESULT_OK, intent)
        finish()
        if (shouldShowAd)
            AdManager.showInterstitial(this)
        return true
    }
}
