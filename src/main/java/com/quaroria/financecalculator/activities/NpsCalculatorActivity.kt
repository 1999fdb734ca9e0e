/*
 * Collects four NPS inputs (investment amount, rate of interest, time period and retirement age)
 * and checks each one as it is typed. One shared watcher shows or hides each field's error label
 * and switches the Calculate button's background. Calculate writes a history row on an IO
 * coroutine and opens the result screen with the values in a bundle. When the screen is opened
 * from history, restoreFromBundle fills the fields and keeps the saved* copies, so an unchanged
 * recalculation adds no new row. init must add the watchers before restoreFromBundle, so restored
 * text is validated, and setUpToolbar must run after it, since it reads isFromHistory.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import interfaces.AdHost
import app.binding.NpsCalculatorBinding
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import base.BaseActivity
import kotlin.math.roundToLong

class NpsCalculatorActivity :
    BaseActivity<NpsCalculatorBinding>(NpsCalculatorBinding::inflate),
    AdHost, OnAdLoaded, View.OnClickListener {

    /**
     * Shared validity flag. hasNoVisibleErrors writes it, and validateInputs reads it without
     * recomputing. It starts true, but an empty field still makes validateInputs return false.
     */
    private var inputsValid = true
    private var totalAmount      = 0.0
    private var rateOfInterest  = 0.0
    private var timePeriod   = 0
    private var retirementAge     = 0

    /**
     * Values loaded from a history bundle. They are compared with the freshly parsed inputs in
     * calculate to decide whether a new history row is needed.
     */
    private var savedTotalAmount      = 0.0
    private var savedRateOfInterest   = 0.0
    private var savedTimePeriod = 0
    private var savedRetirementAge      = 0

    /**
     * Set by saveToHistory only when the calculator name matches one of its four names; otherwise
     * it keeps its previous value, which is 0 on first use.
     */
    private var imageResId = 0
    private var historyJob: Job? = null
    private var isFromHistory = false
    private var calculatorName = ""
    /**
     * Replaced with a new Bundle on every openResultScreen call, so keys from an earlier launch
     * never carry over.
     */
    private var resultBundle :     android.os.Bundle = android.os.Bundle()
    private var savedCalculatorName = ""

    /**
     * Read by handleBackPressed. Only resultLauncher changes it, after the result screen returns
     * RESULT_OK.
     */
    private var showAdOnExit: Boolean = true

    // Also stores the result in inputsValid
    private fun hasNoVisibleErrors(): Boolean {
        // Only INVISIBLE counts as no error, so a label set to GONE or VISIBLE counts as an error.
        // For example, with three labels INVISIBLE and tvRetirementAgeError VISIBLE, the result is
        // false.
        inputsValid = (binding.tvTotalInvestmentError.visibility    == View.INVISIBLE) &&
                (binding.tvRateOfInterestError.visibility  == View.INVISIBLE) &&
                (binding.tvTenureErrorMsg.visibility   == View.INVISIBLE) &&
                (binding.tvRetirementAgeError.visibility     == View.INVISIBLE)
        return inputsValid
    }


    /* ------------------------------------------------------------------------- */
    /*  Result handling                                                          */
    /* ------------------------------------------------------------------------- */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // If the result screen sets isAdShowFlagKey to true, the back ad is suppressed here. A
            // missing extra or null data gives true, and any non-OK result leaves the flag
            // unchanged.
            showAdOnExit =
                !(data?.getBooleanExtra("isAdShowFlagKey", false) ?: false)
        }
    }


    private fun calculate() {
        // Focus is cleared first, so the focused field's background falls back to the plain
        // drawable before the result screen opens.
        hideKeyboardAndClearFocus()

        if (validateInputs()) {
                // Text that does not parse as a number becomes 0.0 or 0, not an exception.
                totalAmount =    binding.edtTotalAMount.text.toString().toDoubleOrNull() ?: 0.0
                rateOfInterest =   binding.edtRateOfInterest.text.toString().toDoubleOrNull() ?: 0.0
                timePeriod =  binding.edtTimePeriod.text.toString().toIntOrNull() ?: 0
                // Rounded as the watcher rounds it when checking the range, so "60.6" is 61.
                retirementAge =    binding.edtRetirementAge.text.toString().toDoubleOrNull()?.roundToLong()?.toInt() ?: 0

            // A fresh screen always saves. A history-opened screen saves only if a value differs:
            // reopening amount 5000, rate 8, time 30, age 60 unchanged writes nothing, while
            // changing the age to 61 writes a new row. The age is compared after rounding to an
            // Int.
            if (!isFromHistory || totalAmount != savedTotalAmount || rateOfInterest != savedRateOfInterest
                || timePeriod != savedTimePeriod || retirementAge != savedRetirementAge) {
                saveToHistory()
            }

            // The result screen opens right after the insert is launched, without waiting for the
            // IO coroutine to finish.
            openResultScreen()
        }
    }

    private fun updateClearButtonVisibility() {
        // The button shows if any one of the four fields holds text, including text that fails
        // validation.
        val anyFilled = !binding.edtTotalAMount.text.isNullOrEmpty() ||
                !binding.edtRateOfInterest.text.isNullOrEmpty() ||
                !binding.edtTimePeriod.text.isNullOrEmpty() ||
                !binding.edtRetirementAge.text.isNullOrEmpty()

        binding.tbActivity.tvTbClear.visibility =
            if (anyFilled) View.VISIBLE else View.GONE
    }

    private fun openResultScreen() {
        resultBundle =    android.os.Bundle()
        val intentOpen = Intent(this, ResultScreenActivity::class.java)

        // The name is taken from the same source as saveToHistory, so the result screen and the
        // history row always agree.
        resultBundle.putString("ActivityPassingCalName", if (isFromHistory) savedCalculatorName else calculatorName)
        resultBundle.putDouble("firstQuery", totalAmount)
        resultBundle.putDouble("secondQuery", rateOfInterest)
        // The time period and retirement age are passed as Int, while the amount and rate are
        // passed as Double.
        resultBundle.putInt("thirdQuery", timePeriod)
        resultBundle.putInt("fourthQuery", retirementAge)
        intentOpen.putExtra("bundlePassing", resultBundle)
        resultLauncher.launch(intentOpen)
    }

    private fun setClickListeners() {
        // All three clicks go to this activity's onClick, which tells them apart by view id.
        binding.tbActivity.apply {
            ivTbBack.setOnClickListener(this@NpsCalculatorActivity)
            tvTbClear.setOnClickListener(this@NpsCalculatorActivity)
        }
        binding.btnCalculate.setOnClickListener(this)
    }

    // ------------------------------------------------------------------------
    // Footer text
    // ------------------------------------------------------------------------
    private fun setFooterText(){
        // The footer symbol text is taken as is from AppConfig.selectedKind.
        binding.tvSignSymbol.text=AppConfig.selectedKind
    }


    // ------------------------------------------------------------------------
    // Input filters
    // ------------------------------------------------------------------------
    private fun setInputFilters() {
        // InputFilters limit what can be typed. They are set last in init, so text restored
        // earlier is not filtered by them.
        binding.edtTimePeriod.filters = arrayOf<InputFilter>(MaxDigitsFilter(2))
        binding.edtRetirementAge.filters   = arrayOf<InputFilter>(MaxDigitsFilter(3))
        binding.edtTotalAMount.filters = arrayOf<InputFilter>(MaxDigitsFilter(15))
        // The rate uses the decimal filter with arguments 3 and 2, while the other three fields
        // only limit their digit count.
        binding.edtRateOfInterest.filters   = arrayOf<InputFilter>(DecimalDigitsFilter(3, 2))
    }

    private fun init() {
        // setupAds already loads an interstitial, so the call on the next line requests one again.
        setupAds()
        AdManager.loadInterstitial(this)
        setClickListeners()
        setupFocusListeners()
        updateClearButtonVisibility()
        addTextWatchers()
        restoreFromBundle()
        setUpToolbar()
        setFooterText()
        setInputFilters()
    }

    /**
     * The icon is chosen by matching the active calculator name against four string resources. A
     * name that matches none leaves imageResId as it was.
     */
    private fun saveToHistory() {
        val calName = if (isFromHistory) savedCalculatorName else calculatorName

        when (calName) {
            getString(R.string.sip) -> imageResId = R.drawable.img_mutual_sip
            getString(R.string.lumpsum) -> imageResId = R.drawable.img_mutual_lumsum
            getString(R.string.mf) -> imageResId = R.drawable.img_mutual_mf
            getString(R.string.nps) -> imageResId = R.drawable.img_other_nps
        }

        // The scope is not tied to the activity, and historyJob holds only the latest launch,
        // which onDestroy cancels. The HistoryDbModel is built inside the coroutine, so the fields
        // are read when the block runs on the IO thread.
        historyJob = CoroutineScope(Dispatchers.IO).launch {
            BaseApplication.getDatabase().historyDao().addHistory(
                HistoryDbModel(
                    headerName = getString(R.string.other_calculators),
                    currentCalName = if (isFromHistory) savedCalculatorName else calculatorName,
                    calIcon = imageResId,
                    firstColumnAns = totalAmount,
                    secondColumnAns = rateOfInterest,
                    thirdColumnAns = timePeriod.toDouble(),
                    fourthColumnAns = retirementAge.toDouble(),
                    date = System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Each field gets its own instance, and editText picks the validation branch, so one class
     * serves all four inputs.
     */
    private inner class InputTextWatcher(
        private val editText: AppCompatEditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null receiver or null text counts as having no text.
            fun AppCompatEditText?.hasText() =
                !this?.text.isNullOrEmpty()

            if (!s.isNullOrEmpty()) {
                when (editText) {
                    binding.edtTimePeriod -> {
                        // MaxDigitsFilter(2) keeps this to two digits, so toInt cannot overflow.
                        // The valid range is 18..59 inclusive; text that is not a whole number
                        // counts as 0.
                        val age = s.toString().toIntOrNull() ?: 0
                        // For example, "17" shows the error, "18" and "59" clear it, and "60"
                        // shows it again.
                        if (age in 18..59) {
                            binding.tvTenureErrorMsg.visibility = View.INVISIBLE

                        } else {
                            binding.tvTenureErrorMsg.visibility = View.VISIBLE
                            binding.tvTenureErrorMsg.text=(getString(R.string.investing_age_should_be_between_18_50_years))
                        }
                    }
                    binding.edtTotalAMount -> {
                        // Only values of 1 or more clear the error. A lone "." counts as 0.
                        val value = s.toString().toDoubleOrNull() ?: 0.0
                        if (value >= 1) {
                            binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                        } else {
                            binding.tvTotalInvestmentError.text = null
                            binding.tvTotalInvestmentError.visibility = View.VISIBLE
                            binding.tvTotalInvestmentError.text=(getString(R.string.mutual_amount_cannot_be_0))
                        }
                    }
                    binding.edtRateOfInterest -> {
                        // A lone dot is replaced with the string resource _0_00, and the cursor
                        // moves to the end. That setText re-enters this watcher with the new text,
                        // which then goes through the numeric branch.
                        if (s.toString() == ".") {
                            binding.edtRateOfInterest.setText(getString(R.string._0_00))
                            binding.edtRateOfInterest.text?.let { binding.edtRateOfInterest.setSelection(it.length) }
                        } else {
                            // This parse has no null fallback, unlike the other fields. For
                            // example, "0.00" is below 0.01 and shows return_error_msg, "100.5"
                            // shows return_higher_error_msg, and "12.5" hides the error.
                            val roi = s.toString().toDouble()
                            when {
                                roi < 0.01 -> {
                                    binding.tvRateOfInterestError.text = null
                                    binding.tvRateOfInterestError.visibility = View.VISIBLE
                                    binding.tvRateOfInterestError.text=(getString(R.string.return_error_msg))
                                }
                                roi > 100 -> {
                                    binding.tvRateOfInterestError.text = null
                                    binding.tvRateOfInterestError.visibility = View.VISIBLE
                                    binding.tvRateOfInterestError.text=(getString(R.string.return_higher_error_msg))
                                }
                                else -> binding.tvRateOfInterestError.visibility = View.INVISIBLE
                            }
                        }
                    }
                    binding.edtRetirementAge -> {
                        // Rounded before the range check. For example, "49.6" rounds to 50 and
                        // passes. The valid range is 50..100 inclusive. A lone "." counts as 0.
                        val value = (s.toString().toDoubleOrNull() ?: 0.0).roundToLong()
                        if (value in 50..100) {
                            binding.tvRetirementAgeError.visibility = View.INVISIBLE
                        } else {
                            binding.tvRetirementAgeError.text = null
                            binding.tvRetirementAgeError.visibility = View.VISIBLE
                            binding.tvRetirementAgeError.text=(getString(R.string.retirement_age_should_be_between_50_100_years))
                        }
                    }

                }

                // The button turns active only when all four fields are filled and every error
                // label is INVISIBLE. Calling hasNoVisibleErrors here also refreshes inputsValid
                // for validateInputs.
                if (binding.edtTotalAMount.hasText() &&
                    binding.edtRateOfInterest.hasText() &&
                    binding.edtRetirementAge.hasText() &&
                    binding.edtTimePeriod.hasText() && hasNoVisibleErrors()
                ) {
                    binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                    inputsValid = true
                }else{
                    binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }
            } else {
                // If field is empty
                if (!(binding.edtTotalAMount.hasText() &&
                            binding.edtRateOfInterest.hasText() &&
                            binding.edtRetirementAge.hasText() &&
                            binding.edtTimePeriod.hasText() && hasNoVisibleErrors())) {
                    binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }

                when (editText) {
                    binding.edtTimePeriod -> {
                        // Emptying a field hides its range error, so a blank field shows nothing
                        // until Calculate adds "please enter value".
                        if (!binding.edtTimePeriod.hasText())
                        {
                            binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                        }
                    }
                    binding.edtTotalAMount -> {
                        if (!binding.edtTotalAMount.hasText())
                        {   binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                        }
                    }
                    binding.edtRateOfInterest -> {
                        if (!binding.edtRateOfInterest.hasText())
                        {
                            binding.tvRateOfInterestError.visibility = View.INVISIBLE
                        }
                    }
                    binding.edtRetirementAge -> {
                        if (!binding.edtRetirementAge.hasText())
                        {
                            binding.tvRetirementAgeError.visibility = View.INVISIBLE
                        }
                    }

                }

            }

            //  Whenever any character changes show/hide the Clear button
            updateClearButtonVisibility()

        }
    }



    private fun addTextWatcher(editText: androidx.appcompat.widget.AppCompatEditText) {
        editText.addTextChangedListener(InputTextWatcher(editText))
    }
    /**
     * Watchers must be in place before restoreFromBundle calls setText, or the restored values
     * would not be checked.
     */
    private fun addTextWatchers() {
        addTextWatcher(binding.edtTotalAMount)
        addTextWatcher(binding.edtTimePeriod)
        addTextWatcher(binding.edtRateOfInterest)
        addTextWatcher(binding.edtRetirementAge)
    }

    /**
     * Each field reports focus changes to onFocusChanged, which swaps the background image behind
     * it.
     */
    private fun setupFocusListeners() {
        setFocusListener(binding.edtTotalAMount)
        setFocusListener(binding.edtRateOfInterest)
        setFocusListener(binding.edtTimePeriod)
        setFocusListener(binding.edtRetirementAge)
    }


    private fun setUpToolbar(){
        // A history-opened screen skips this, so calculatorName stays empty and later calls use
        // savedCalculatorName. restoreFromBundle sets the title in that case.
        if (!isFromHistory) {
            calculatorName = intent.getStringExtra("ActivityPassingCalName").toString()
            binding.tbActivity.tvTbActivityName.text = calculatorName + getString(R.string.blank_space)+ getString(R.string.calculator)
        }
    }

    private fun setFocusListener(editText: androidx.appcompat.widget.AppCompatEditText) {
        editText.setOnFocusChangeListener { v, hasFocus ->
            this.onFocusChanged(v, hasFocus)
        }
    }
    /* ------------------------------------------------------------------------- */
    /*  Focus change listener                                                    */
    /* ------------------------------------------------------------------------- */
    private fun onFocusChanged(v: View?, hasFocus: Boolean) {
        // Any view other than the four inputs returns early, leaving every background unchanged.
        val imageView: AppCompatImageView = when (v) {
            binding.edtTotalAMount -> binding.ivTotalAmountInvestmentBg
            binding.edtRateOfInterest   -> binding.ivRateOfInterestBg
            binding.edtTimePeriod -> binding.ivTimePeriodBg
            binding.edtRetirementAge   -> binding.ivEnterRetirementAgeBg
            else   -> return
        }

        if (hasFocus) {
            imageView.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
        } else {
            imageView.setBackgroundResource(R.drawable.drawable_edt_bg)
        }
    }
    private fun restoreFromBundle() {
        val bundle = intent.getBundleExtra("bundlePassing")
         // A missing bundle or flag means a fresh calculation, and the saved* fields stay at zero.
         isFromHistory = (bundle?.getBoolean("isFromHistoryActivity") ?: false)
        if (isFromHistory) {

            savedCalculatorName = bundle?.getString("ActivityPassingCalName").toString()
            savedTotalAmount      = bundle?.getDouble("firstQuery") ?: 0.0
            savedRateOfInterest  = bundle?.getDouble("secondQuery") ?: 0.0
            // The time period and age are read as Double from the history bundle and truncated to
            // Int, so 30.0 becomes 30.
            savedTimePeriod   = bundle?.getDouble("thirdQuery")?.toInt() ?: 0
            savedRetirementAge     = bundle?.getDouble("fourthQuery")?.toInt() ?: 0

            // Each setText here fires the field's watcher, so the restored values set the error
            // labels and the button state just as typing would.
            binding.edtTotalAMount.setText(formatAmountAlternate(savedTotalAmount))
            binding.edtRateOfInterest.setText(savedRateOfInterest.toString())
            binding.edtTimePeriod.setText(savedTimePeriod.toString())
            binding.edtRetirementAge.setText(savedRetirementAge.toString())
            binding.tbActivity.tvTbActivityName.text = savedCalculatorName + getString(R.string.blank_space)+ getString(R.string.calculator)
        }
    }
    /**
     * Every empty field gets a "please enter value" error first. The result is true only when
     * inputsValid, last set by the watchers, is true and all four fields have text; then all four
     * labels are hidden.
     */
    private fun validateInputs(): Boolean {
        if (binding.edtTotalAMount.text.isNullOrEmpty()) {
            binding.tvTotalInvestmentError.visibility=View.VISIBLE
            binding.tvTotalInvestmentError.text=(getString(R.string.please_enter_value))
        }
        if (binding.edtRateOfInterest.text.isNullOrEmpty()) {
            binding.tvRateOfInterestError.visibility=View.VISIBLE
            binding.tvRateOfInterestError.text=(getString(R.string.please_enter_value))
        }
        if (binding.edtTimePeriod.text.isNullOrEmpty()) {
            binding.tvTenureErrorMsg.visibility=View.VISIBLE
            binding.tvTenureErrorMsg.text=(getString(R.string.please_enter_value))
        }
        if (binding.edtRetirementAge.text.isNullOrEmpty()) {
            binding.tvRetirementAgeError.visibility=View.VISIBLE
            binding.tvRetirementAgeError.text=(getString(R.string.please_enter_value))
        }
        // inputsValid is not recomputed here, so it reflects the state after the most recent
        // watcher run.
        if (inputsValid) {
            if (!binding.edtTotalAMount.text.isNullOrEmpty() &&
                !binding.edtRateOfInterest.text.isNullOrEmpty() &&
                !binding.edtTimePeriod.text.isNullOrEmpty() &&
                !binding.edtRetirementAge.text.isNullOrEmpty()
            ) {
                binding.tvTotalInvestmentError.visibility = View.INVISIBLE
                binding.tvRateOfInterestError.visibility = View.INVISIBLE
                binding.tvTenureErrorMsg.visibility = View.INVISIBLE
                binding.tvRetirementAgeError.visibility = View.INVISIBLE
                return true
            }
        }

        return false
    }
    /* ------------------------------------------------------------------------- */
    /*  Clear button                                                              */
    /* ------------------------------------------------------------------------- */
    private fun resetForm() {
       // Each setText(null) fires that field's watcher through its empty branch, which hides the
       // field's error and deactivates the button.
       binding.edtTotalAMount.setText(null)
        binding.edtRateOfInterest.setText(null)
        binding.edtTimePeriod.setText(null)
        binding.edtRetirementAge.setText(null)
        hideKeyboard(this@NpsCalculatorActivity)
        hideKeyboardAndClearFocus()        // drop focus as well
        // Called after the fields are cleared, so every field is empty and the Clear button is set
        // to GONE.
        updateClearButtonVisibility()      // hide Clear button
    }

    private fun hideKeyboardAndClearFocus() {
        hideKeyboard(this@NpsCalculatorActivity)
        binding.edtTimePeriod.clearFocus()
        binding.edtRateOfInterest.clearFocus()
        binding.edtTotalAMount.clearFocus()
        binding.edtRetirementAge.clearFocus()
    }

    /* ------------------------------------------------------------------------- */
    /*  Ads                                                                      */
    /* ------------------------------------------------------------------------- */
    private fun setupAds() {
        // The banner goes into the ads container from the layout, and an interstitial is requested
        // for the back press.
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
    }

    override fun adLoad(isLoaded: Boolean) {}
    /**
     * Called through OnAdLoaded. It reloads the banner and requests interstitials again in the
     * same way as init.
     */
    override fun onComplete() {
        setupAds()
        AdManager.loadInterstitial(this)
    }

    override fun getAdHost(): AdHost = this@NpsCalculatorActivity

    /**
     * The flag is stored in this activity's own launch intent, and that intent is returned as the
     * result, so the caller receives isAdShowFlagKey. The interstitial is requested after finish,
     * and only when showAdOnExit is still true.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey", showAdOnExit)
        setResult(Activity.RESULT_OK, intent)
        finish()

        if (showAdOnExit) AdManager.showInterstitial(this)
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The toolbar back arrow goes through the back-press dispatcher rather than calling
            // finish directly.
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvTbClear -> resetForm()
            R.id.btnCalculate-> calculate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the coroutine is cooperative, so an insert that is already running may still
        // complete.
        historyJob?.cancel()
    }

}
