/*
 * Runs a gratuity calculator screen with two fields, total amount and years served, which are
 * checked as they change; a Calculate press saves a history row and opens ResultScreenActivity
 * with both values. onCreate runs init, which wires ads and the click, text and focus listeners,
 * then may prefill the fields from a history bundle. Because the watchers are attached first, that
 * prefill passes through the same validation as typed input. The text watcher keeps the error
 * labels, the button's look and the shared inputValid flag in step, and validateInputs reads that
 * flag when Calculate is pressed. The result screen's reply decides whether leaving shows an
 * interstitial ad.
 */
package com.quaroria.financecalculator.activities

import interfaces.AdHost
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import filters.MaxDigitsFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.AdManager
import app.config.AppConfig
import app.config.formatAmountAlternate
import app.config.hideKeyboard
import app.binding.GratuityCalculatorBinding

class GratutityCalculatorActivity : BaseActivity<GratuityCalculatorBinding>(BindingInflater.inflater),
    AdHost, OnAdLoaded, View.OnClickListener {

    /**
     * Values read from the fields at the last successful calculate; addInDatabase reads them when
     * its coroutine runs, not when it is launched.
     */
    private var amount = 0.0
    private var servingYears = 0

    /**
     * Amount and years restored from a history entry; onCalculate compares against them so an
     * unchanged entry is not saved again.
     */
    private var savedAmount = 0.0
    private var savedYears = 0
    private var fromHistory = false

    private var saveJob: Job? = null

    /**
     * Starts true, so leaving shows an interstitial unless onResultReceived clears it.
     */
    private var adShown = true
    private var resultBundle: Bundle? = null
    /**
     * Set by the text watcher and by checkErrorsHidden when both error labels are hidden;
     * validateInputs requires it, along with non-empty fields, before calculating.
     */
    private var inputValid = false

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultReceived(result)
        }

    override fun adLoad(isAdLoad: Boolean) {}

    override fun getAdHost(): AdHost = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Reloads the banner and interstitial each time this callback fires, the same way init does at
     * creation.
     */
    override fun onComplete() {
        setUpAds()
    }

    /**
     * Order matters: the watchers are attached before readIntentExtras, so restored history values
     * are validated like typed ones and can enable the button; the input filters are installed
     * last.
     */
    private fun init() {
        setUpAds()
        setClickListeners()
        updateClearButton()
        setUpTextWatchers()
        setUpFocusListeners()
        readIntentExtras()
        setUpToolbar()
        setInputFilters()
    }

    private fun setUpFocusListeners() {
        setUpFocusListener(binding.edtServedYear)
        setUpFocusListener(binding.edtTotalAMount)
    }

    /**
     * Inserts a history row on the IO dispatcher in a standalone scope that is not tied to this
     * activity's lifecycle; years go into the second column as a Double, so 10 becomes 10.0.
     */
    private fun addInDatabase() {
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            BaseApplication.getDatabase().historyDao().addHistory(
                HistoryDbModel(
                    headerName = this@GratutityCalculatorActivity.getString(R.string.other_calculators),
                    currentCalName = this@GratutityCalculatorActivity.getString(R.string.gratutiy),
                    calIcon = R.drawable.img_other_gratutiy,
                    firstColumnAns = amount,
                    secondColumnAns = servingYears.toDouble(),
                    date = System.currentTimeMillis()
                )
            )
        }
    }

    private fun addTextWatcher(editText: AppCompatEditText) {
        editText.addTextChangedListener(InputValidationWatcher(editText, this))
    }

    /**
     * Attached to both fields; the editText reference tells which field fired, so one class
     * handles both the amount check and the years check.
     */
    private class InputValidationWatcher(
        private val editText: AppCompatEditText,
        private val activity: GratutityCalculatorActivity
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * For non-empty text, validates only the field being edited, then shows the Calculate
         * button as active only if both fields have text and no error label is visible.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString().isNotEmpty()) {
                if (editText == activity.binding.edtTotalAMount) {
                    // Validate amount
                    if ((s.toString().toDoubleOrNull() ?: 0.0) >= 100) {
                        activity.binding.tvAmountErrorMessage.visibility = View.INVISIBLE
                    } else {
                        activity.binding.tvAmountErrorMessage.text = null
                        activity.binding.tvAmountErrorMessage.visibility = View.VISIBLE
                        activity.binding.tvAmountErrorMessage.text =
                            activity.getString(R.string.amount_should_be_more_than_100)
                    }
                } else if (editText == activity.binding.edtServedYear) {
                    // The range is inclusive: 5 and 50 pass, while 4 or 51 show the error;
                    // non-numeric text parses as 0 and fails.
                    if ((s.toString().toIntOrNull() ?: 0) in 5..50) {
                        activity.binding.tvErrorYears.visibility = View.INVISIBLE
                    } else {
                        activity.binding.tvErrorYears.text = null
                        activity.binding.tvErrorYears.visibility = View.VISIBLE
                        activity.binding.tvErrorYears.text =
                            activity.getString(R.string.serving_should_be_between_5_50_years)
                    }
                }
                if (!activity.binding.edtTotalAMount.text.isNullOrEmpty()) {
                    if (!activity.binding.edtServedYear.text.isNullOrEmpty()) {
                        // checkErrorsHidden also writes inputValid, setting it false when any
                        // label is visible, so the button's look and the flag stay in step.
                        if (activity.checkErrorsHidden()) {
                            activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                            activity.inputValid = true
                        } else {
                            activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                        }
                    } else {
                        activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                    }
                } else {
                    activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }
            } else {
                // When the edited field is emptied, the button is shown as inactive and that
                // field's error is hidden; an empty field is reported only when Calculate is
                // pressed.
                if (!activity.binding.edtServedYear.text.isNullOrEmpty()) {
                    if (!activity.binding.edtTotalAMount.text.isNullOrEmpty()) {
                        if (!activity.checkErrorsHidden()) {
                            activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                        }
                    } else {
                        activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                    }
                } else {
                    activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }
                if (editText == activity.binding.edtServedYear) {
                    if (activity.binding.edtServedYear.text.isNullOrEmpty()) {
                        activity.binding.tvErrorYears.visibility = View.INVISIBLE
                    }
                } else if (editText == activity.binding.edtTotalAMount) {
                    if (activity.binding.edtTotalAMount.text.isNullOrEmpty()) {
                        activity.binding.tvAmountErrorMessage.visibility = View.INVISIBLE
                    }
                }
            }
            // Runs on every change, empty or not, so Clear appears as soon as either field has
            // text.
            activity.updateClearButton()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun setUpTextWatchers() {
        addTextWatcher(binding.edtServedYear)
        addTextWatcher(binding.edtTotalAMount)
    }

    private fun setUpFocusListener(editText: AppCompatEditText) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }
    }

    /**
     * Swaps the background image behind whichever field gained or lost focus; the years field uses
     * ivTaxSlabInterestBg.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (view == binding.edtServedYear) {
            if (hasFocus) {
                binding.ivTaxSlabInterestBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
            } else {
                binding.ivTaxSlabInterestBg.setBackgroundResource(R.drawable.drawable_edt_bg)
            }
        } else if (view == binding.edtTotalAMount) {
            if (hasFocus) {
                binding.ivTotalAmountEdtBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
            } else {
                binding.ivTotalAmountEdtBg.setBackgroundResource(R.drawable.drawable_edt_bg)
            }
        }
    }

    // Check for history activity
    private fun readIntentExtras() {
        // Uses the same bundle key and the same firstQuery and secondQuery keys that onCalculate
        // writes; a missing bundle leaves fromHistory false and the fields empty.
        val passedBundle = intent.getBundleExtra("bundlePassing")
        fromHistory = passedBundle?.getBoolean("isFromHistoryActivity") ?: false

        if (fromHistory) {
            savedAmount = passedBundle?.getDouble("firstQuery") ?: 0.0
            savedYears = passedBundle?.getInt("secondQuery") ?: 0
            // setText fires the text watchers, which validate the restored values and update the
            // button and inputValid.
            binding.edtTotalAMount.setText(formatAmountAlternate(savedAmount))
            binding.edtServedYear.setText(savedYears.toString())
        }
    }

    /**
     * Flags each empty field with a please-enter-value message, then returns true only when
     * inputValid is set and both fields have text, hiding both errors in that case.
     */
    private fun validateInputs(): Boolean {
        if (binding.edtTotalAMount.text.isNullOrEmpty()) {
            binding.tvAmountErrorMessage.visibility = View.VISIBLE
            binding.tvAmountErrorMessage.text = this.getString(R.string.please_enter_value)
        }
        if (binding.edtServedYear.text.isNullOrEmpty()) {
            binding.tvErrorYears.visibility = View.VISIBLE
            binding.tvErrorYears.text = this.getString(R.string.please_enter_value)
        }
        return if (inputValid) {
            if (binding.edtTotalAMount.text.isNullOrEmpty() || binding.edtServedYear.text.isNullOrEmpty()
            ) {
                false
            } else {
                binding.tvAmountErrorMessage.visibility = View.INVISIBLE
                binding.tvErrorYears.visibility = View.INVISIBLE
                true
            }
        } else {
            false
        }
    }

    private fun onClear() {
        // Setting null text fires the watchers, which hide both error labels and show the button
        // as inactive.
        binding.edtServedYear.setText(null)
        binding.edtTotalAMount.setText(null)
        // Hide keyboard and remove focus (cursor)
        hideKeyboard(this@GratutityCalculatorActivity)
        hideKeyboardAndClearFocus()
        updateClearButton()
    }

    private fun hideKeyboardAndClearFocus() {
        hideKeyboard(this@GratutityCalculatorActivity)
        binding.edtServedYear.clearFocus()
        binding.edtTotalAMount.clearFocus()
    }

    private fun setUpToolbar() {
        binding.tbActivity.tvTbActivityName.text =
            "${getString(R.string.gratutiy)}${getString(R.string.blank_space)}${
                getString(R.string.calculator)
            }"
        binding.tvSignSymbol.text = AppConfig.selectedKind
    }

    private fun setUpAds() {
        AdManager.loadBanner(this@GratutityCalculatorActivity, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this@GratutityCalculatorActivity)
    }

    /**
     * Hides the keyboard first; on valid input it parses both fields, saves a history row unless
     * nothing changed, and launches the result screen.
     */
    private fun onCalculate() {
        hideKeyboardAndClearFocus()
        if (validateInputs()) {
            amount = binding.edtTotalAMount.text.toString().toDoubleOrNull() ?: 0.0
            servingYears = binding.edtServedYear.text.toString().toIntOrNull() ?: 0
            // Example: opened from history with 5000.0 and 10, calculating unchanged saves
            // nothing, while changing years to 12 saves a new row; a session not opened from
            // history always saves.
            if (!fromHistory || amount != savedAmount || servingYears != savedYears) {
                addInDatabase()
            }
            resultBundle = Bundle()
            val intent = Intent(this@GratutityCalculatorActivity, ResultScreenActivity::class.java)
            resultBundle?.apply {
                putString(
                    "ActivityPassingCalName", getString(R.string.gratutiy)
                )
                // These keys match the ones readIntentExtras reads from a history bundle.
                putDouble("firstQuery", amount)
                putInt("secondQuery", servingYears)
            }
            intent.putExtra("bundlePassing", resultBundle)
            resultLauncher.launch(intent)
        }
    }

    private fun updateClearButton() {
        // Clear is hidden only when both fields are empty; text in either one shows it.
        if (binding.edtTotalAMount.text.isNullOrEmpty() && binding.edtServedYear.text.isNullOrEmpty())
            binding.tbActivity.tvTbClear.visibility = View.GONE
        else binding.tbActivity.tvTbClear.visibility = View.VISIBLE
    }

    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this)
        binding.tbActivity.tvTbClear.setOnClickListener(this)
        binding.btnCalculate.setOnClickListener(this)
    }

    private fun onResultReceived(result: ActivityResult) {
        // Only an OK result counts: a true isAdShowFlagKey sets adShown false, so going back skips
        // the interstitial, while a missing flag reads as false and leaves adShown true.
        if (result.resultCode == RESULT_OK) {
            adShown = !(result.data?.getBooleanExtra("isAdShowFlagKey", false) ?: false)
        }
    }

    // Check and collect errors visibility
    private fun checkErrorsHidden(): Boolean {
        var isNoAnyErrorVisible = false
        // Only INVISIBLE counts as hidden, so a label set to GONE would count as visible; the
        // method also writes inputValid, so each call updates that flag.
        if (binding.tvAmountErrorMessage.visibility == View.INVISIBLE && binding.tvErrorYears.visibility == View.INVISIBLE) {
            isNoAnyErrorVisible = true
            inputValid = true
        } else {
            inputValid = false
        }
        return isNoAnyErrorVisible
    }

    /**
     * Returns adShown to the caller under the same key it reads from the result screen, finishes,
     * then shows the interstitial only when adShown is true.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey", adShown)
        setResult(RESULT_OK, intent)
        finish()
        if (adShown) {
            AdManager.showInterstitial(this@GratutityCalculatorActivity)
        }
        return true
    }

    private fun setInputFilters() {
        // Installed after readIntentExtras, so they limit later edits but not the restored text;
        // the digit limits of 15 and 2 do not replace the watcher's range checks.
        binding.edtTotalAMount.filters = arrayOf(MaxDigitsFilter(15))
        binding.edtServedYear.filters = arrayOf(MaxDigitsFilter(2))
    }

    override fun onClick(v: View?) {
        // Dispatches by view id; the toolbar back icon goes through onBackPressedDispatcher
        // instead of calling finish directly.
        when (v?.id) {
            R.id.ivTbBack -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.tvTbClear -> {
                onClear()
            }

            R.id.btnCalculate -> {
                onCalculate()
            }
        }
    }

}
