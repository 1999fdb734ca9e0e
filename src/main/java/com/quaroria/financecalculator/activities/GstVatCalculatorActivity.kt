/*
 * Collects an amount and a rate for a GST, VAT or discount calculation, checks both fields on
 * every keystroke, and opens ResultScreenActivity with the parsed values. onCreate calls init,
 * which wires listeners and text watchers before readIntentExtras, so values prefilled from a
 * history entry pass through the same checks as typed ones. The watchers show or hide the two
 * error labels, and isErrorFree turns that label visibility into the shared inputsValid flag that
 * validateInputs later reads. calculate saves a history row on an IO coroutine unless a history
 * entry is replayed unchanged, then passes the values on in a bundle. The result screen's returned
 * flag decides whether leaving this screen shows an interstitial ad.
 */
package com.quaroria.financecalculator.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import interfaces.AdHost
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import app.binding.GstVatCalculatorBinding
import com.quaroria.financecalculator.datalayers.database.HistoryDao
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

class GstVatCalculatorActivity : BaseActivity<GstVatCalculatorBinding>(GstVatCalculatorBinding::inflate),
    AdHost, OnAdLoaded, View.OnClickListener {
    /**
     * Last amount and rate parsed by calculate; saveToHistory and the result bundle both read
     * these.
     */
    private var totalAmount = 0.0
    private var taxRate = 0.0
    /**
     * Icon written into the history row; keeps its previous value (0 at first) when the calculator
     * name matches none of the known names.
     */
    private var iconRes: Int = 0

    /**
     * Pending history insert, kept so onDetachedFromWindow can cancel it.
     */
    private var job: Job? = null
    /**
     * Amount and rate loaded from a history entry; calculate compares against them to skip saving
     * a duplicate row.
     */
    private var originalAmount = 0.0
    private var originalTaxRate = 0.0
    private var fromHistory = false
    /**
     * Holds a radio-button view id (rbInclusive or rbExclusive), or 0 when nothing set it; it is
     * compared only against R.id.rbInclusive.
     */
    private var gstTypeId = 0

    private var bundle: Bundle? = null

    /**
     * Set true by the text watcher when both fields pass, and overwritten by every isErrorFree
     * call; validateInputs refuses to proceed while it is false.
     */
    private var inputsValid = false
    private var calcName = ""
    private var historyCalcName = ""
    /**
     * Cleared when the result screen reports it has already handled the ad, so handleBackPressed
     * skips the interstitial.
     */
    private var showAdOnExit = true

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // A RESULT_OK with no data, or with the flag missing or false, turns the exit ad back
            // on.
            showAdOnExit = !(data != null && data.getBooleanExtra("isAdShowFlagKey", false))
        }
    }

    /** Set up Click Listeners. */
    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this)
        binding.tbActivity.tvTbClear.setOnClickListener(this)
        binding.btnCalculate.setOnClickListener(this)
        binding.rbExclusive.setOnClickListener(this)
        binding.rbInclusive.setOnClickListener(this)
    }

    /* Set up Input-Filters */
    private fun setInputFilters() {
        binding.edtTotalAMount.filters = arrayOf(MaxDigitsFilter(15L))
        binding.edtTaxSlab.filters = arrayOf(
            DecimalDigitsFilter(
                3,
                2
            )
        )
    }

    /** Show the radio group for GST and the discount rate label for discount. */
    private fun setupTypeViews() {
        // The name in use depends on fromHistory, so this must run after readIntentExtras and
        // setUpToolbar have filled it; only GST shows the inclusive/exclusive choice, and VAT gets
        // neither change.
        if ((if (fromHistory) historyCalcName else calcName) == getString(R.string.gst)) {
            binding.rgRadio.visibility = View.VISIBLE
        }
        if ((if (fromHistory) historyCalcName else calcName) == getString(R.string.discount)) {
            binding.tvTaxSlab.text = getString(R.string.discount_rate)
        }
    }

    /** Initialize Activity. */
    private fun init() {
        loadBannerAd()
        setClickListeners()
        refreshClearButton()
        setTextWatchers()
        setFocusListeners()
        readIntentExtras()
        setUpToolbar()
        setupTypeViews()
        setInputFilters()
    }

    /** Set up Focus Listeners. */
    private fun setFocusListeners() {
        attachFocusListener(binding.edtTotalAMount)
        attachFocusListener(binding.edtTaxSlab)
    }

    /** Save Result in History. */
    private fun saveToHistory() {
        val name = if (fromHistory) historyCalcName else calcName
        // The same name selects the icon here and the section header below.
        iconRes = when (name) {
            getString(R.string.gst) -> R.drawable.ic_gst
            getString(R.string.vat) -> R.drawable.img_gst_vat
            getString(R.string.discount) -> R.drawable.img_other_discount
            else -> iconRes
        }
        // Runs on an unscoped IO coroutine rather than the activity's lifecycle, so the insert can
        // outlive a paused screen unless job is cancelled.
        job = CoroutineScope(Dispatchers.IO).launch {
            val dao : HistoryDao = BaseApplication.getDatabase().historyDao()
            dao.addHistory(
                HistoryDbModel(
                    headerName = getString(
                        if (((if (fromHistory) historyCalcName else calcName) == getString(R.string.discount))) {
                            R.string.other_calculators
                        } else {
                            R.string.gst_calculators
                        }
                    ),
                    currentCalName = if (fromHistory) historyCalcName else calcName,
                    calIcon = iconRes,
                    firstColumnAns = totalAmount,
                    secondColumnAns = binding.edtTaxSlab.text.toString().toDouble(),
                    thirdColumnAns = binding.rgRadio.checkedRadioButtonId.toDouble(),
                    date = System.currentTimeMillis()
                )
            )
        }
    }

    /** Attach InputTextWatcher to a given AppCompatEditText. */
    private fun attachTextWatcher(editText: AppCompatEditText) {
        editText.addTextChangedListener(InputTextWatcher(editText, this))
    }

    /** Register TextWatchers for all input fields. */
    private fun setTextWatchers() {
        attachTextWatcher(binding.edtTotalAMount)
        attachTextWatcher(binding.edtTaxSlab)
    }

    /** Watches Edit Text; manages visibility of various elements according to EditText text-changes. */
    private class InputTextWatcher(
        private val editText: AppCompatEditText,
        private val activity: GstVatCalculatorActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Both fields share this logic, and the when below tells them apart by comparing the
         * watched view with each binding field.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString().isNotEmpty()) {
                when (editText) {
                    activity.binding.edtTotalAMount -> {
                        // Values below 1 show the error; a lone "." counts as 0.
                        if ((s.toString().toDoubleOrNull() ?: 0.0) < 1) {
                            activity.binding.tvAmountErrorMessage.text = null
                            activity.binding.tvAmountErrorMessage.isVisible = true
                            activity.binding.tvAmountErrorMessage.text =
                                activity.getString(R.string.amount_should_be_more_than_1)
                        } else {
                            activity.binding.tvAmountErrorMessage.isInvisible = true
                        }
                    }

                    activity.binding.edtTaxSlab -> {
                        when {
                            // Replacing a lone "." calls onTextChanged again with the new text,
                            // and the cursor is moved to the end so typing continues after it.
                            s.toString() == "." -> {
                                activity.binding.edtTaxSlab.setText(activity.getString(R.string._0_00))
                                activity.binding.edtTaxSlab.text?.let {
                                    activity.binding.edtTaxSlab.setSelection(it.length)
                                }
                            }

                            // The accepted rate range is 0.01 to 100 inclusive: "0" shows the
                            // too-low message, "100" clears the error, and "100.5" shows the
                            // too-high message.
                            s.toString().toDouble() < 0.01 -> {
                                activity.binding.tvErrorTaxSlab.text = null
                                activity.binding.tvErrorTaxSlab.isVisible = true
                                activity.binding.tvErrorTaxSlab.text =
                                    activity.getString(R.string.gst_rate_error_msg)
                            }

                            s.toString().toDouble() > 100 -> {
                                activity.binding.tvErrorTaxSlab.text = null
                                activity.binding.tvErrorTaxSlab.isVisible = true
                                activity.binding.tvErrorTaxSlab.text = when {
                                    // Both branches map discount to the discount message and every
                                    // other name to the GST message; they differ only in which
                                    // stored name they read.
                                    activity.fromHistory -> {
                                        val name = if (activity.fromHistory) activity.historyCalcName else activity.calcName
                                        if (name == activity.getString(R.string.discount)) {
                                            activity.getString(R.string.discount_higher_error_msg)
                                        } else {
                                            activity.getString(R.string.gst_rate_higher_error_msg)
                                        }
                                    }

                                    activity.calcName == activity.getString(R.string.discount) -> {
                                        activity.getString(R.string.discount_higher_error_msg)
                                    }

                                    else -> {
                                        activity.getString(R.string.gst_rate_higher_error_msg)
                                    }
                                }
                            }

                            else -> {
                                activity.binding.tvErrorTaxSlab.isInvisible = true
                            }
                        }
                    }
                }

                // Short-circuits, so isErrorFree (which rewrites inputsValid) runs only when both
                // fields have text; with an empty field inputsValid keeps its old value, and
                // validateInputs checks emptiness separately.
                val isActivatedState =
                    !activity.binding.edtTotalAMount.text.isNullOrEmpty()
                            && !activity.binding.edtTaxSlab.text.isNullOrEmpty()
                            && activity.isErrorFree()

                if (isActivatedState) {
                        activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                        activity.inputsValid = true
                } else {
                        activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }
            } else {
                // A field was cleared: the button is greyed out and that field's error label is
                // hidden, since an empty field is reported only when Calculate is pressed.
                if (activity.binding.edtTaxSlab.text.isNullOrEmpty() ||
                    (activity.binding.edtTotalAMount.text.isNullOrEmpty() || !activity.isErrorFree())
                    ) {
                        activity.binding.btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                }
                when (editText) {
                    activity.binding.edtTaxSlab -> {
                        if (activity.binding.edtTaxSlab.text.isNullOrEmpty()) {
                            activity.binding.tvErrorTaxSlab.isInvisible = true
                        }
                    }

                    activity.binding.edtTotalAMount -> {
                        if (activity.binding.edtTotalAMount.text.isNullOrEmpty()) {
                            activity.binding.tvAmountErrorMessage.isInvisible = true
                        }
                    }
                }
            }
            // Runs on every change so the toolbar clear action tracks whether either field has
            // text.
            activity.refreshClearButton()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /** Attach Focus listener (To edit text field's background) to a given AppCompatEditText. */
    private fun attachFocusListener(editText: AppCompatEditText) {
        // Each field has its own background image view, which switches to the focused drawable
        // while that field holds focus.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            when (v) {
                binding.edtTaxSlab -> {
                    if (hasFocus) {
                        binding.ivTaxSlabInterestBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                    } else {
                        binding.ivTaxSlabInterestBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                    }
                }

                binding.edtTotalAMount -> {
                    if (hasFocus) {
                        binding.ivTotalAmountEdtBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                    } else {
                        binding.ivTotalAmountEdtBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                    }
                }
            }
        }
    }

    /** Read Intent Extras. */
    private fun readIntentExtras() {
        intent.getBundleExtra("bundlePassing").let {
            // A missing bundle or key leaves fromHistory false, and the rest of this block is
            // skipped.
            fromHistory = it?.getBoolean("isFromHistoryActivity") == true
            if (fromHistory) {
                // toString on a null string yields the text "null", so a missing name becomes that
                // literal text rather than null.
                historyCalcName = it?.getString("ActivityPassingCalName").toString()
                originalAmount = it?.getDouble("firstQuery") ?: 0.0
                originalTaxRate = it?.getDouble("secondQuery") ?: 0.0
                gstTypeId = (it?.getDouble("thirdQuery") ?: 0.0).toInt()
                // The text watchers are already attached, so these setText calls run the same
                // validation and button activation as typing.
                binding.edtTotalAMount.setText(formatAmountAlternate(originalAmount))
                binding.edtTaxSlab.setText(originalTaxRate.toString())
                (if (R.id.rbInclusive == gstTypeId) binding.rbInclusive else binding.rbExclusive).isChecked = true
                binding.tbActivity.tvTbActivityName.text = "$historyCalcName${getString(R.string.blank_space)}${getString(R.string.calculator)}"
            }
        }
    }

    /** Setup tool bar views. */
    private fun setUpToolbar() {
        // For history entries the title was already set from historyCalcName in readIntentExtras.
        if (!fromHistory) {
            calcName = intent.getStringExtra("ActivityPassingCalName").toString()
            binding.tbActivity.tvTbActivityName.text = "$calcName${getString(R.string.blank_space)}${getString(R.string.calculator)}"
        }
        binding.tvSignSymbol.text = AppConfig.selectedKind
    }

    /** Return true if both field error messages are invisible; stores the result as input validity. */
    private fun isErrorFree(): Boolean {
        // Validation state comes from label visibility: a label that is VISIBLE or GONE counts as
        // an error, and only INVISIBLE counts as clear.
        inputsValid = binding.tvAmountErrorMessage.isInvisible &&
                binding.tvErrorTaxSlab.isInvisible
        return inputsValid
    }

    /** Check input validity; shows error message (if any). */
    private fun validateInputs(): Boolean {
        // Empty fields are reported only here, when Calculate is pressed, and never while typing.
        if (binding.edtTotalAMount.text.isNullOrEmpty()) {
            binding.tvAmountErrorMessage.isVisible = true
            binding.tvAmountErrorMessage.text = getString(R.string.please_enter_value)
        }

        if (binding.edtTaxSlab.text.isNullOrEmpty()) {
            binding.tvErrorTaxSlab.isVisible = true
            binding.tvErrorTaxSlab.text = getString(R.string.please_enter_value)
        }

        if (!inputsValid ||
            binding.edtTotalAMount.text.isNullOrEmpty() ||
            binding.edtTaxSlab.text.isNullOrEmpty()
        ) {
            return false
        } else {
            // On success both labels are set INVISIBLE, which isErrorFree reads as error-free.
            binding.tvAmountErrorMessage.isInvisible = true
            binding.tvErrorTaxSlab.isInvisible = true
            return true
        }
    }

    /**
     * Update visibility of the clear button to show
     * in the Action-Bar.
     */
    private fun refreshClearButton() {
        // Hidden only when both fields are empty; text in either field shows it.
        if (binding.edtTaxSlab.text.isNullOrEmpty() && binding.edtTotalAMount.text.isNullOrEmpty()) {
            binding.tbActivity.tvTbClear.isGone = true
        } else {
            binding.tbActivity.tvTbClear.isVisible = true
        }
    }

    /** Reset all input fields. */
    private fun resetInputs() {
        // Clearing the text fires the watchers, which hide both error labels and grey out the
        // button.
        binding.edtTaxSlab.text = null
        binding.edtTotalAMount.text = null
        binding.rbExclusive.isChecked = true
        hideKeyboard(this)
        hideKeyboardAndClearFocus()
        refreshClearButton()
    }

    /** Hides Keyboard and clears focus. */
    private fun hideKeyboardAndClearFocus() {
        hideKeyboard(this)
        binding.edtTaxSlab.clearFocus()
        binding.edtTotalAMount.clearFocus()
    }

    /** Loads banner ad, then registers this activity as ad listener with AdManager. */
    private fun loadBannerAd() {
        // Loads the banner, then registers this activity as the ad listener; onComplete calls this
        // again.
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.initAds(this)
    }

    /** Calculate Result. */
    private fun calculate() {
        // gstTypeId is updated only for GST. Otherwise it keeps the value read from history, or 0,
        // and 0 maps to "1" in the result bundle.
        if ((if (fromHistory) historyCalcName else calcName) == getString(R.string.gst)) {
            // With no radio button checked the id matches neither case and gstTypeId keeps its
            // current value.
            when (binding.rgRadio.checkedRadioButtonId) {
                R.id.rbExclusive -> {
                    gstTypeId = R.id.rbExclusive
                }

                R.id.rbInclusive -> {
                    gstTypeId = R.id.rbInclusive
                }
            }
        }
        hideKeyboardAndClearFocus()
        // Focus is cleared first, so the values read here are final even if a field was still
        // being edited.
        if (validateInputs()) {
            totalAmount =
                binding.edtTotalAMount.text.toString().toDoubleOrNull() ?: 0.0
            taxRate = binding.edtTaxSlab.text.toString().toDoubleOrNull() ?: 0.0
            // A replayed history entry is saved again only if the amount or rate changed; for
            // example, reopening 1000 at 18 and pressing Calculate unchanged adds no row, but 1000
            // at 12 does. Changing only the GST type does not add a row.
            if (!fromHistory ||
                originalAmount != totalAmount ||
                originalTaxRate != taxRate
            ) {
                saveToHistory()
            }
            bundle = Bundle()
            val intent = Intent(this, ResultScreenActivity::class.java)

            bundle?.apply {
                putString(
                    "ActivityPassingCalName",
                    if (fromHistory) historyCalcName else calcName
                )
                putDouble("firstQuery", totalAmount)
                putDouble("secondQuery", taxRate)
                putInt(
                    "thirdQuery",
                    if (gstTypeId == R.id.rbInclusive) 0 else 1
                )
            }

            intent.putExtra("bundlePassing", bundle)
            // Started through resultLauncher so the screen's returned flag can update
            // showAdOnExit.
            resultLauncher.launch(intent)
        }
        hideKeyboard(this)
    }

    override fun getAdHost(): AdHost {
        return this
    }

    override fun handleBackPressed(): Boolean {
        this.prepareExit()
        // The flag goes back to the caller on this activity's own intent, so the caller can tell
        // whether an ad has already been shown.
        val resultIntent = intent.apply { putExtra("isAdShowFlagKey", showAdOnExit) }
        setResult(RESULT_OK, resultIntent)
        finish()
        // The interstitial is requested after finish, only when the result screen did not report
        // an ad.
        if (showAdOnExit) AdManager.showInterstitial(this)
        return true
    }

    /** Handle Click events. */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            // The toolbar back icon goes through the dispatcher, taking the same path as a system
            // back press.
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvTbClear -> resetInputs()
            R.id.btnCalculate -> calculate()
        }
    }

    /**
     * Reloads the banner and re-registers the listener when the ad callback reports completion.
     */
    override fun onComplete() {
        loadBannerAd()
    }

    override fun adLoad(isLoaded: Boolean) {

    }

    /** Callback invoked after the activity is created. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /** Cancels the history job when the window is detached. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here can drop a history insert that has not finished yet.
        job?.cancel()
    }
}
