/*
 * Collects an amount, an interest rate and a period for one of several banking calculators chosen
 * by name (FD, compounded, PPF or NSC), checks them as they are typed, opens ResultScreenActivity
 * with the values and a compounding frequency, and then writes the calculation to the history
 * database. Each field has its own text watcher, which shows or hides that field's error label and
 * sets the calculate button's background. The visibility of the three error labels is the shared
 * state that hasNoErrors and validateInputs read through allInputsValid. When the screen is opened
 * from history, a bundle fills the fields, and the entry is saved again only if the user changed
 * the values. Ads are loaded on creation and again in onComplete, and leaving the screen shows an
 * interstitial unless the result screen reported that it already showed one.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import interfaces.AdHost
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import app.binding.BankingCalculatorBinding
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
 * The binding is inflated through the BindingInflater object passed to BaseActivity, and this
 * activity acts as its own ad host, ad-load callback and click listener for the toolbar, the
 * button and the tenure tabs.
 */
class BankingCalculatorActivity : BaseActivity<BankingCalculatorBinding>(BindingInflater),
    AdHost, OnAdLoaded, View.OnClickListener {

    /**
     * The historyAmount, historyRate and historyPeriod values are the ones loaded from a history
     * entry. calculate compares them with the parsed inputs so that an unchanged entry is not
     * stored a second time.
     */
    private var historyAmount: Double = 0.0
    private var historyRate: Double = 0.0
    private var historyPeriod: Int = 0
    /**
     * This is one of TENURE_YEARS, TENURE_MONTHS or TENURE_DAYS. It selects the period range
     * checked by the watcher, the digit limit on the period field and the selectionMode stored in
     * history.
     */
    private var tenureMode = TENURE_YEARS
    /**
     * The flag is set by hasNoErrors, and also by the watcher when the button becomes active.
     * validateInputs reads it as the final gate before a calculation.
     */
    private var allInputsValid = false
    private var calculatorName = ""
    private var timePeriod = 0
    private var rateOfInterest = 0.0
    private var totalAmount = 0.0
    private var historyName = ""
    private var isFromHistory = false
    private var iconResId = 0
    /**
     * One bundle instance is reused for every launch of the result screen. Its keys are
     * overwritten each time.
     */
    private val passingBundle = Bundle()
    private var saveJob: Job? = null
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which the activity result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The flag is inverted. If the result screen returned true under
                // IS_AD_SHOW_FLAG_KEY, no interstitial is shown on back. A missing or false extra
                // sets the flag to true.
                adShownFlag = result.data?.getBooleanExtra(IS_AD_SHOW_FLAG_KEY, false) != true
            }
        }
    /**
     * The default is true, so an interstitial is shown on back unless a result from the result
     * screen has cleared the flag.
     */
    private var adShownFlag = true

    // Validates the edited field, shows its error label and toggles the calculate button.
    private class InputValidationWatcher(
        private val input: AppCompatEditText,
        private val activity: BankingCalculatorActivity
    ) : TextWatcher {

        /**
         * The history name takes precedence when the screen was opened from history. The watcher
         * uses the result to choose which tenure rules apply.
         */
        private val selectedName: String
            get() = if (activity.isFromHistory) activity.historyName else activity.calculatorName


        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Each change to the watched field first updates only that field's error label, then sets
         * the button state from all three fields. An emptied field has its label hidden instead of
         * showing an error.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!s.isNullOrEmpty()) {
                when (input) {
                    // Fields are matched by identity with the binding views, so each watcher
                    // handles only the field it was created for.
                    activity.binding.edtTotalAMount -> {
                        // Zero is rejected; a lone "." counts as 0.
                        if ((s.toString().toDoubleOrNull() ?: 0.0) > 0) {
                            activity.binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                        } else {
                            activity.binding.tvTotalInvestmentError.text = null
                            activity.binding.tvTotalInvestmentError.visibility = View.VISIBLE
                            activity.binding.tvTotalInvestmentError.text =
                                activity.getString(R.string.total_amount_value_should_be_more_than_1)
                        }
                    }

                    // Example inputs: "150" is above 100 and shows the higher-rate message, "0" is
                    // below 0.01 and shows the interest error, and "12.5" hides the label.
                    activity.binding.edtRateOfInterest -> {
                        // A lone "." is rewritten to "0." with the cursor placed at the end. The
                        // setText call runs this watcher again with "0.", which parses as 0.0 and
                        // so shows the below-minimum error.
                        if (s.toString() == ".") {
                            activity.binding.edtRateOfInterest.setText("0.")
                            activity.binding.edtRateOfInterest.text?.let {
                                activity.binding.edtRateOfInterest.setSelection(it.length)
                            }
                        } else if (s.toString().toDouble() < 0.01) {
                            activity.binding.tvRateOfInterestError.text = null
                            activity.binding.tvRateOfInterestError.visibility = View.VISIBLE
                            activity.binding.tvRateOfInterestError.text =
                                activity.getString(R.string.interest_error_msg)
                        } else if (!(s.toString().toDouble() > 100)) {
                            activity.binding.tvRateOfInterestError.visibility = View.INVISIBLE
                        } else {
                            activity.binding.tvRateOfInterestError.text = null
                            activity.binding.tvRateOfInterestError.visibility = View.VISIBLE
                            activity.binding.tvRateOfInterestError.text =
                                activity.getString(R.string.interest_higher_error_msg)
                        }
                    }

                    activity.binding.edtTimePeriod -> {
                        when {
                            // Only FD has a bound that depends on the selected tenure tab. Years
                            // allow 1 to 60, months 1 to 720 and days 1 to 21900. Text that does
                            // not parse as an Int counts as 0 and is rejected.
                            selectedName == activity.getString(R.string.fd) -> {
                                when (activity.tenureMode) {
                                    TENURE_YEARS -> {
                                        if ((s.toString()
                                                .toIntOrNull() ?: 0) <= 0 || (s.toString()
                                                .toIntOrNull() ?: 0) > 60
                                        ) {
                                            activity.binding.tvTenureErrorMsg.text = null
                                            activity.binding.tvTenureErrorMsg.visibility =
                                                View.VISIBLE
                                            activity.binding.tvTenureErrorMsg.text =
                                                activity.getString(
                                                    R.string.time_period_should_be_between_01_60_years
                                                )
                                        } else {
                                            activity.binding.tvTenureErrorMsg.visibility =
                                                View.INVISIBLE
                                        }
                                    }

                                    TENURE_MONTHS -> {
                                        if ((s.toString()
                                                .toIntOrNull() ?: 0) <= 0 || (s.toString()
                                                .toIntOrNull() ?: 0) > 720
                                        ) {
                                            activity.binding.tvTenureErrorMsg.text = null
                                            activity.binding.tvTenureErrorMsg.visibility =
                                                View.VISIBLE
                                            activity.binding.tvTenureErrorMsg.text =
                                                activity.getString(
                                                    R.string.time_period_should_be_between_01_720_months
                                                )
                                        } else {
                                            activity.binding.tvTenureErrorMsg.visibility =
                                                View.INVISIBLE
                                        }
                                    }

                                    TENURE_DAYS -> {
                                        if ((s.toString()
                                                .toIntOrNull() ?: 0) <= 0 || (s.toString()
                                                .toIntOrNull() ?: 0) > 21900
                                        ) {
                                            activity.binding.tvTenureErrorMsg.text = null
                                            activity.binding.tvTenureErrorMsg.visibility =
                                                View.VISIBLE
                                            activity.binding.tvTenureErrorMsg.text =
                                                activity.getString(
                                                    R.string.time_period_should_be_between_01_21900_days
                                                )
                                        } else {
                                            activity.binding.tvTenureErrorMsg.visibility =
                                                View.INVISIBLE
                                        }
                                    }
                                }
                            }

                            else -> {
                                // All other calculators accept 1 to 60. NSC gets the years-worded
                                // message and the rest get the generic tenure message.
                                if ((s.toString()
                                        .toIntOrNull() ?: 0) <= 0 || (s.toString()
                                        .toIntOrNull() ?: 0) > 60
                                ) {
                                    activity.binding.tvTenureErrorMsg.text = null
                                    activity.binding.tvTenureErrorMsg.visibility = View.VISIBLE
                                    activity.binding.tvTenureErrorMsg.text =
                                        when (selectedName) {
                                            activity.getString(R.string.nsc) ->
                                                activity.getString(R.string.time_period_should_be_between_01_60_years)

                                            else -> activity.getString(R.string.tenure_value_should_be_between_1_60_years)
                                        }
                                } else {
                                    activity.binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }

                // The button is activated only when all three fields have text and no error label
                // is visible. Because hasNoErrors runs here, it also refreshes allInputsValid.
                if (activity.binding.edtTotalAMount.text.isNullOrEmpty()
                    || activity.binding.edtRateOfInterest.text.isNullOrEmpty()
                    || activity.binding.edtTimePeriod.text.isNullOrEmpty() || !activity.hasNoErrors()
                ) {
                    activity.binding.calculateButton.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                } else {
                    activity.binding.calculateButton.setBackgroundResource(R.drawable.drawable_btn_activated)
                    activity.allInputsValid = true
                }
            } else {
                // When the field has just been emptied, the button can only be deactivated here,
                // never activated, because at least one field is empty.
                when {
                    activity.binding.edtTotalAMount.text.isNullOrEmpty()
                            || activity.binding.edtRateOfInterest.text.isNullOrEmpty()
                            || activity.binding.edtTimePeriod.text.isNullOrEmpty()
                            || !activity.hasNoErrors() -> {
                        activity.binding.calculateButton.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                    }
                }

                // The emptied field's label is hidden after the button check above. That check
                // therefore still saw the label's previous visibility.
                when (input) {
                    activity.binding.edtTotalAMount -> {
                        activity.binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                    }

                    activity.binding.edtRateOfInterest -> {
                        activity.binding.tvRateOfInterestError.visibility = View.INVISIBLE
                    }

                    activity.binding.edtTimePeriod -> {
                        activity.binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                    }
                }
            }
            // Runs on every change, so the toolbar's Clear action shows whenever any field has
            // text.
            activity.refreshClearButton()
        }
    }

    /**
     * Returns true only when all three error labels are INVISIBLE, and stores the same answer in
     * allInputsValid. A label set to GONE would count as an error.
     */
    private fun hasNoErrors(): Boolean {
        if (
            binding.tvTotalInvestmentError.visibility == View.INVISIBLE
            && binding.tvRateOfInterestError.visibility == View.INVISIBLE
            && binding.tvTenureErrorMsg.visibility == View.INVISIBLE
        ) {
            allInputsValid = true
            return true
        }
        allInputsValid = false
        return false
    }

    /**
     * Shows "please enter value" on each empty field. It returns true only when allInputsValid is
     * set and all three fields have text, and in that case hides every label before returning.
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

        if (allInputsValid
            && !binding.edtTotalAMount.text.isNullOrEmpty()
            && !binding.edtRateOfInterest.text.isNullOrEmpty()
            && !binding.edtTimePeriod.text.isNullOrEmpty()
        ) {
            binding.tvTotalInvestmentError.visibility = View.INVISIBLE
            binding.tvRateOfInterestError.visibility = View.INVISIBLE
            binding.tvTenureErrorMsg.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    /**
     * Hides the keyboard and clears focus, validates the fields, and parses them with 0 as the
     * fallback. It then opens the result screen for the checked compounding option and saves to
     * history.
     */
    private fun calculate() {
        hideKeyboardAndClearFocus()
        if (validateInputs()) {
            totalAmount = binding.edtTotalAMount.text.toString().toDoubleOrNull() ?: 0.0

            rateOfInterest = binding.edtRateOfInterest.text.toString().toDoubleOrNull() ?: 0.0

            timePeriod = binding.edtTimePeriod.text.toString().toIntOrNull() ?: 0

            // The frequency is taken from the checked radio button. If none of the three listed
            // ids is checked, no result screen opens, but the history save below still runs.
            when (binding.rgRadio.checkedRadioButtonId) {
                R.id.rbHalfYearly -> openResultScreen(COMPOUND_HALF_YEARLY)

                R.id.rbQuarterly -> openResultScreen(COMPOUND_QUARTERLY)

                R.id.rbYearly -> openResultScreen(COMPOUND_YEARLY)
            }
            // An entry reopened from history is saved again only when its values changed.
            if (isFromHistory && historyRate == rateOfInterest && historyAmount == totalAmount && historyPeriod == timePeriod) {
                return
            }
            // The history save runs after the result screen has been launched. For a new
            // calculation it always runs.
            saveToHistory()
        }
    }

    /**
     * highlightDayTab, highlightMonthTab and highlightYearTab mirror each other. The selected tab
     * gets white bold text and its background removed, and the other two tabs get their deselected
     * backgrounds and medium text in the no_progress colour.
     */
    private fun highlightDayTab() {
        binding.rlMonthTenure.setBackgroundResource(R.drawable.drawable_deselect_center_bg)
        binding.rlYearTenure.setBackgroundResource(R.drawable.drawable_deselect_left_bg)
        binding.tvDayenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.whiteBackground
            )
        )
        binding.tvYearTenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.no_progress
            )
        )
        binding.tvMonthTenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.no_progress
            )
        )
        binding.tvYearTenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.medium)
        binding.tvMonthTenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.medium)
        binding.tvDayenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.bold)
        binding.rlDayTenure.background = null
    }

    private fun highlightMonthTab() {
        binding.rlYearTenure.setBackgroundResource(R.drawable.drawable_deselect_left_bg)
        binding.rlDayTenure.setBackgroundResource(R.drawable.drawable_deselect_right_bg)
        binding.tvMonthTenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.whiteBackground
            )
        )
        binding.tvDayenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.no_progress
            )
        )
        binding.tvYearTenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.no_progress
            )
        )
        binding.tvYearTenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.medium)
        binding.tvDayenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.medium)
        binding.tvMonthTenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.bold)
        binding.rlMonthTenure.background = null
    }

    private fun highlightYearTab() {
        binding.rlMonthTenure.setBackgroundResource(R.drawable.drawable_deselect_center_bg)
        binding.rlDayTenure.setBackgroundResource(R.drawable.drawable_deselect_right_bg)
        binding.tvYearTenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.whiteBackground
            )
        )
        binding.tvDayenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.no_progress
            )
        )
        binding.tvMonthTenure.setTextColor(
            ContextCompat.getColor(
                this@BankingCalculatorActivity,
                R.color.no_progress
            )
        )
        binding.tvMonthTenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.medium)
        binding.tvDayenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.medium)
        binding.tvYearTenure.typeface =
            ResourcesCompat.getFont(this@BankingCalculatorActivity, R.font.bold)
        binding.rlYearTenure.background = null
    }

    /**
     * Keeps the Clear action visible while any of the three fields has text, and uses GONE so that
     * it takes no space when all are empty.
     */
    private fun refreshClearButton() {
        if (binding.edtTimePeriod.text.isNullOrEmpty().not()
            || binding.edtRateOfInterest.text.isNullOrEmpty().not()
            || binding.edtTotalAMount.text.isNullOrEmpty().not()
        ) {
            binding.tbActivity.tvTbClear.visibility = View.VISIBLE
        } else {
            binding.tbActivity.tvTbClear.visibility = View.GONE
        }
    }

    /**
     * Switches the period field between years, months and days. A non-empty field is replaced by
     * the mode's default value, the matching tab is highlighted, and the digit limit is reset.
     */
    private fun setTenureMode(mode: Int) {

        // The range check depends on TENURE_YEARS through TENURE_DAYS being the consecutive values
        // 0 to 2.
        if (mode !in TENURE_YEARS..TENURE_DAYS) return

        val defaultResId = when (mode) {
            TENURE_YEARS -> R.string._1
            TENURE_MONTHS -> R.string._12
            TENURE_DAYS -> R.string._7
            else -> return
        }

        // An empty field is left empty, so only a value that is already present is swapped for the
        // default. The default is written before tenureMode and the filter change, so the watcher
        // and the old filter still see the previous mode while it is written.
        if (binding.edtTimePeriod.text.isNullOrEmpty().not()) {
            binding.edtTimePeriod.setText(getString(defaultResId))
        }

        tenureMode = mode

        // Moves the cursor to the end of the new text before focusing the field.
        binding.edtTimePeriod.text?.let {
            binding.edtTimePeriod.setSelection(it.length)
        }

        binding.edtTimePeriod.requestFocus()

        when (mode) {
            TENURE_YEARS -> highlightYearTab()
            TENURE_MONTHS -> highlightMonthTab()
            TENURE_DAYS -> highlightDayTab()
        }

        updateTenureFilter()
    }

    /**
     * Sends the active calculator name, the compounding frequency, the amount, the rate, the
     * period and the tenure mode in one bundle under BUNDLE_PASSING. The result comes back through
     * resultLauncher.
     */
    private fun openResultScreen(compoundFrequency: Int) {
        val intent = Intent(this@BankingCalculatorActivity, ResultScreenActivity::class.java)

        passingBundle.let {
            it.putString(ACTIVITY_PASSING_CAL_NAME, if (isFromHistory) historyName else calculatorName)
            it.putInt(RADIO_BUTTON_PASSING_NAME, compoundFrequency)
            it.putDouble(FIRST_QUERY, totalAmount)
            it.putDouble(SECOND_QUERY, rateOfInterest)
            it.putInt(THIRD_QUERY, timePeriod)
            it.putInt(FOURTH_QUERY, tenureMode)

            intent.putExtra(BUNDLE_PASSING, it)

            resultLauncher.launch(intent)
        }
    }

    /**
     * The back icon, Clear, the calculate button and the three tenure tabs all go through onClick,
     * which dispatches on the view id.
     */
    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this@BankingCalculatorActivity)
        binding.tbActivity.tvTbClear.setOnClickListener(this)
        binding.calculateButton.setOnClickListener(this)
        binding.rlYearTenure.setOnClickListener(this)
        binding.rlMonthTenure.setOnClickListener(this)
        binding.rlDayTenure.setOnClickListener(this)
    }

    private fun showCurrencySymbol() {
        binding.tvSignSymbol.text = AppConfig.selectedKind
    }

    /**
     * The amount field allows at most 15 digits, and the rate field uses the decimal filter. Both
     * are set here once, while the period filter follows tenureMode.
     */
    private fun setInputFilters() {
        binding.edtTotalAMount.filters = arrayOf(MaxDigitsFilter(15))

        updateTenureFilter()

        binding.edtRateOfInterest.filters = arrayOf(DecimalDigitsFilter(3, 2))
    }

    /**
     * Gives the period field a digit limit of 2 for years, 3 for months or 5 for days, which
     * covers the highest value each range accepts (60, 720 and 21900).
     */
    private fun updateTenureFilter() {
        when (tenureMode) {
            TENURE_YEARS -> {
                binding.edtTimePeriod.filters = arrayOf(MaxDigitsFilter(2))
            }

            TENURE_MONTHS -> {
                binding.edtTimePeriod.filters = arrayOf(MaxDigitsFilter(3))
            }

            TENURE_DAYS -> {
                binding.edtTimePeriod.filters = arrayOf(MaxDigitsFilter(5))
            }
        }
    }

    private fun initFocusListeners() {
        setFocusListener(binding.edtTotalAMount)
        setFocusListener(binding.edtRateOfInterest)
        setFocusListener(binding.edtTimePeriod)
    }

    /**
     * Picks an icon for the active calculator name, then inserts a HistoryDbModel on the IO
     * dispatcher. A name that matches none of the four keeps the previous iconResId, which starts
     * at 0.
     */
    private fun saveToHistory() {
        when (if (isFromHistory) historyName else calculatorName) {
            getString(R.string.fd) -> {
                iconResId = R.drawable.img_fd
            }

            getString(R.string.compounded) -> {
                iconResId = R.drawable.img_banking_compound
            }

            getString(R.string.ppf) -> {
                iconResId = R.drawable.ic_ppf
            }

            getString(R.string.nsc) -> {
                iconResId = R.drawable.img_other_nsc
            }
        }
        // The job is kept so that onDestroy can cancel it. The model reads the activity's
        // properties when the coroutine runs, not when the job is launched.
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            // NSC entries are filed under the other-calculators header and every other name under
            // banking calculators. The period is stored as a Double.
            BaseApplication.getDatabase().historyDao().addHistory(
                HistoryDbModel(
                       headerName =
                        if ((if (isFromHistory) historyName else calculatorName) == getString(R.string.nsc)) {
                            getString(R.string.other_calculators)
                        } else {
                            getString(R.string.banking_calculators)
                        },
                       currentCalName = if (isFromHistory) historyName else calculatorName,
                       calIcon = iconResId,
                       date = System.currentTimeMillis(),
                       firstColumnAns = totalAmount,
                       secondColumnAns = rateOfInterest,
                       thirdColumnAns = timePeriod.toDouble(),
                       selectionMode = tenureMode
                   )
            )
        }
    }

    /**
     * Each field gets its own watcher instance, bound to that field, so the watcher can tell which
     * label to update.
     */
    private fun addTextWatcher(editText: AppCompatEditText) {
        editText.addTextChangedListener(InputValidationWatcher(editText, this@BankingCalculatorActivity))
    }

    private fun initTextWatchers() {
        addTextWatcher(binding.edtTotalAMount)
        addTextWatcher(binding.edtTimePeriod)
        addTextWatcher(binding.edtRateOfInterest)
    }

    /**
     * The background of the field's companion image view switches between the focused and normal
     * drawables. Clearing focus therefore also restores the normal look.
     */
    private fun setFocusListener(editText: AppCompatEditText) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            when (view) {
                binding.edtTotalAMount -> {
                    if (hasFocus) {
                        binding.ivTotalAmountInvestmentBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                    } else {
                        binding.ivTotalAmountInvestmentBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                    }
                }

                binding.edtRateOfInterest -> {
                    if (hasFocus) {
                        binding.ivRateOfInterestBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                    } else {
                        binding.ivRateOfInterestBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                    }
                }

                binding.edtTimePeriod -> {
                    if (hasFocus) {
                        binding.ivTimePeriodBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                    } else {
                        binding.ivTimePeriodBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                    }
                }
            }
        }
    }

    /**
     * Reads the launch bundle. When IS_FROM_HISTORY_ACTIVITY is set, it restores the name, the
     * values and the tenure mode, and writes them into the fields. Because the watchers are
     * already attached, those setText calls validate the values and set the button.
     */
    private fun readIntentExtras() {

        val bundle = intent.getBundleExtra(BUNDLE_PASSING)

        isFromHistory = bundle?.getBoolean(IS_FROM_HISTORY_ACTIVITY) ?: false

        if (isFromHistory) {

            // Calling toString on a missing name gives the text "null", which then matches none of
            // the calculator names.
            historyName = bundle?.getString(ACTIVITY_PASSING_CAL_NAME).toString()
            historyAmount = bundle?.getDouble(FIRST_QUERY) ?: 0.0
            historyRate = bundle?.getDouble(SECOND_QUERY) ?: 0.0
            // A missing mode falls back to TENURE_YEARS.
            tenureMode = bundle?.getInt(FOURTH_QUERY) ?: TENURE_YEARS

            // Tenure tabs apply only to FD. setTenureMode runs here while the period field is
            // still empty, so it does not overwrite the field with a default. The stored period is
            // written afterwards.
            if (historyName == getString(R.string.fd)) {

                setTenureMode(tenureMode)

                updateTenureFilter()

                when (tenureMode) {
                    TENURE_YEARS -> highlightYearTab()
                    TENURE_MONTHS -> highlightMonthTab()
                    TENURE_DAYS -> highlightDayTab()
                }
            }

            // The period is read as a Double and truncated to Int. For example, a stored 5.0
            // becomes 5.
            historyPeriod = bundle?.getDouble(THIRD_QUERY)?.toInt() ?: 0

            // These values are written before setInputFilters runs in init, so they are not passed
            // through the length filters.
            binding.edtTotalAMount.setText(formatAmountAlternate(historyAmount))
            binding.edtRateOfInterest.setText("$historyRate")
            binding.edtTimePeriod.setText("$historyPeriod")
            binding.tbActivity.tvTbActivityName.text =
                historyName + getString(R.string.blank_space) + getString(R.string.calculator)
        }
    }

    /**
     * Setting each field to null runs its watcher's empty branch, which hides that field's label
     * and deactivates the button.
     */
    private fun resetFields() {
        binding.edtTotalAMount.setText(null)
        binding.edtRateOfInterest.setText(null)
        binding.edtTimePeriod.setText(null)
        hideKeyboardAndClearFocus()
        refreshClearButton()
    }

    /**
     * Clearing focus on each field also triggers the focus listeners, which reset the field
     * backgrounds.
     */
    private fun hideKeyboardAndClearFocus() {
        hideKeyboard(this@BankingCalculatorActivity)
        binding.edtTimePeriod.clearFocus()
        binding.edtRateOfInterest.clearFocus()
        binding.edtTotalAMount.clearFocus()
    }

    private fun loadAds() {
        AdManager.loadBanner(
            this@BankingCalculatorActivity,
            binding.rlAds.adsLayout
        )

        AdManager.loadInterstitial(this@BankingCalculatorActivity)
    }

    /**
     * It must run after readIntentExtras, because it depends on isFromHistory. For a fresh launch,
     * the name comes from an extra on the intent itself rather than from the bundle.
     */
    private fun setUpToolbar() {
        if (!isFromHistory) {
            calculatorName = intent.getStringExtra(ACTIVITY_PASSING_CAL_NAME).toString()
            binding.tbActivity.tvTbActivityName.text = calculatorName + getString(R.string.blank_space) + getString(R.string.calculator)
        }
        // FD and PPF hide the compounding options. PPF also relabels the amount as a yearly
        // investment, and only FD shows the tenure tabs.
        if ((if (isFromHistory) historyName else calculatorName) == getString(R.string.fd) || (if (isFromHistory) historyName else calculatorName) == getString(R.string.ppf)) {
            binding.rgRadio.visibility = View.GONE
            binding.tvCompoundedInterest.visibility = View.GONE
            if ((if (isFromHistory) historyName else calculatorName) == getString(R.string.ppf))
                binding.tvTotalInvestment.text = getString(R.string.yearly_investment)
        }

        if ((if (isFromHistory) historyName else calculatorName) == getString(R.string.fd)) {
            binding.llTenure.visibility = View.VISIBLE
        }
    }

    /**
     * Listeners and watchers are attached before readIntentExtras so that the restored history
     * values are validated. setUpToolbar needs the history flag, and filters are set last.
     */
    private fun init() {
        loadAds()
        setClickListeners()
        initFocusListeners()
        initTextWatchers()
        readIntentExtras()
        refreshClearButton()
        setUpToolbar()
        showCurrencySymbol()
        setInputFilters()
    }

    override fun getAdHost(): AdHost? = this

    /**
     * Returns adShownFlag to the caller in the activity's own intent with RESULT_OK, finishes, and
     * then shows the interstitial only when the flag is still true.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra(IS_AD_SHOW_FLAG_KEY, adShownFlag)
        setResult(RESULT_OK, intent)
        finish()
        if (adShownFlag) {
            AdManager.showInterstitial(this@BankingCalculatorActivity)
        }
        return true
    }

    override fun adLoad(isLoaded: Boolean) {}

    /**
     * Dispatches on the view id. The three tenure ids map directly to setTenureMode.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvTbClear -> resetFields()
            R.id.btnCalculate -> calculate()
            R.id.rlYearTenure -> setTenureMode(TENURE_YEARS)
            R.id.rlMonthTenure -> setTenureMode(TENURE_MONTHS)
            R.id.rlDayTenure -> setTenureMode(TENURE_DAYS)
        }
    }

    /**
     * The OnAdLoaded completion callback reloads both the banner and the interstitial.
     */
    override fun onComplete() {
        loadAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Cancels the history insert if it is still pending when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        saveJob?.cancel()
    }

    companion object {
        /**
         * These three values double as indices for the range check in setTenureMode and are stored
         * as selectionMode in history.
         */
        private const val TENURE_YEARS = 0
        private const val TENURE_MONTHS = 1
        private const val TENURE_DAYS = 2

        /**
         * Each value equals the number of such periods in a year (1, 2 or 4), and it is passed to
         * the result screen as RADIO_BUTTON_PASSING_NAME.
         */
        private const val COMPOUND_YEARLY = 1
        private const val COMPOUND_HALF_YEARLY = 2
        private const val COMPOUND_QUARTERLY = 4

        /**
         * The bundle keys are shared between the launch bundle read in readIntentExtras and the
         * one sent to the result screen. FIRST to FOURTH hold the amount, the rate, the period and
         * the tenure mode.
         */
        private const val BUNDLE_PASSING = "bundlePassing"
        private const val IS_FROM_HISTORY_ACTIVITY = "isFromHistoryActivity"
        private const val IS_AD_SHOW_FLAG_KEY = "isAdShowFlagKey"
        private const val ACTIVITY_PASSING_CAL_NAME = "ActivityPassingCalName"
        private const val RADIO_BUTTON_PASSING_NAME = "radioBtnPassingName"
        private const val FIRST_QUERY = "firstQuery"
        private const val SECOND_QUERY = "secondQuery"
        private const val THIRD_QUERY = "thirdQuery"
        private const val FOURTH_QUERY = "fourthQuery"

        /**
         * Gives BaseActivity a way to inflate this screen's binding from a LayoutInflater.
         */
        private object BindingInflater : (LayoutInflater) -> BankingCalculatorBinding {
            override fun invoke(inflater: LayoutInflater) = BankingCalculatorBinding.inflate(inflater)
        }
    }
}
