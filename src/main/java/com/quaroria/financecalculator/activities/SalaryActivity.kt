/*
 * Runs a salary calculator screen that takes four inputs: annual salary, bonus rate, EPF amount
 * and professional tax. SalaryInputWatcher checks each field as it is typed. It shows or hides
 * error labels, colours the calculate button and sets allInputsValid through hasNoVisibleErrors.
 * On calculate, validateFields gates parsing of the four values. A history row is then written on
 * an IO coroutine, unless the screen was opened from history and nothing changed. The values go to
 * ResultScreenActivity through resultLauncher, and its reply decides whether an interstitial shows
 * when this screen is left.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import app.binding.SalaryScreenBinding
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import filters.DecimalDigitsFilter
import filters.MaxDigitsFilter
import interfaces.AdHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import base.BaseActivity
import app.config.AdManager
import app.config.AppConfig
import app.config.formatAmountAlternate
import app.config.hideKeyboard

class SalaryActivity : BaseActivity<SalaryScreenBinding>(SalaryScreenBinding::inflate), AdHost, OnAdLoaded, View.OnClickListener {

    /**
     * Parsed values from the last accepted calculate, read by saveToHistory and openResultScreen;
     * they stay 0.0 until then.
     */
    private var annualSalary = 0.0
    private var bonusInterestRate = 0.0
    private var epfAmount = 0.0
    private var professionalTax = 0.0

    private var addHistoryJob: Job? = null
    /**
     * Values restored from the history bundle; onCalculateClicked compares the parsed inputs
     * against them to decide whether a new history row is needed.
     */
    private var savedAnnualSalary = 0.0
    private var savedBonusInterestRate = 0.0
    private var savedEpfAmount = 0.0
    private var savedProfessionalTax = 0.0

    /**
     * True only when the launching bundle carries "isFromHistoryActivity" = true.
     */
    private var isFromHistory = false
    /**
     * Read by validateFields as a gate. hasNoVisibleErrors overwrites it on every call, and
     * SalaryInputWatcher also sets it to true; it is internal so the watcher can reach it.
     */
    internal var allInputsValid = false

    /**
     * One Bundle reused for every launch; each openResultScreen call overwrites the same keys.
     */
    private val resultBundle = Bundle()

    /**
     * The selected currency symbol goes beside the three amount fields; the bonus rate field gets
     * none.
     */
    private fun setCurrencySymbols() = with(binding){
        tvSignSymbol.text = AppConfig.selectedKind
        tvEpfSymbol.text = AppConfig.selectedKind
        tvProfessionalSymbol.text = AppConfig.selectedKind
    }

    /**
     * Filters are set after restoreFromHistoryBundle in init, so the restored text is put in
     * before they apply. Annual salary gets MaxDigitsFilter(15), EPF and professional tax get 12,
     * and the bonus rate gets DecimalDigitsFilter(3, 2).
     */
    private fun setInputFilters() = with(binding){
        edtAnnualSalaryAmount.filters = arrayOf(MaxDigitsFilter(15))
        edtEpfAmount.filters = arrayOf(MaxDigitsFilter(12))
        edtProfessionalTax.filters = arrayOf(MaxDigitsFilter(12))
        edtBonusInterestRate.filters = arrayOf(DecimalDigitsFilter(3, 2))
    }

    /**
     * Watchers are attached before restoreFromHistoryBundle, so the restore's setText calls run
     * the same validation as typing. That sets error labels, button state and allInputsValid for
     * the restored values.
     */
    private fun init() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
        setClickListeners()
        setupFocusListeners()
        updateClearVisibility()
        addTextWatchers()
        restoreFromHistoryBundle()
        setUpToolbar()
        setCurrencySymbols()
        setInputFilters()
    }

    private fun setupFocusListeners() = with(binding) {
        attachFocusListener(edtProfessionalTax)
        attachFocusListener(edtBonusInterestRate)
        attachFocusListener(edtEpfAmount)
        attachFocusListener(edtAnnualSalaryAmount)

    }

    /**
     * Assigning onFocusChangeListener replaces any listener the field already had.
     */
    private fun attachFocusListener(editText: AppCompatEditText){
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }
    }

    /**
     * Swaps the background of the image view paired with the field: the focus drawable while
     * focused, the normal one otherwise.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) = with(binding){
        when{
            view == edtProfessionalTax -> {
                if (hasFocus) {
                    ivProfessionalTaxBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                } else {
                    ivProfessionalTaxBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }

            view == edtBonusInterestRate -> {
                if (hasFocus) {
                    ivBonusInterestBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                } else {
                    ivBonusInterestBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }

            view == edtEpfAmount -> {
                if (hasFocus) {
                    ivEmployeeAndEmployerPFBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                } else {
                    ivEmployeeAndEmployerPFBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }

            view == edtAnnualSalaryAmount -> {
                if (hasFocus) {
                    ivTotalAnnualSalaryBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg)
                } else {
                    ivTotalAnnualSalaryBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
        }
    }

    private fun addTextWatchers() = with(binding) {
        addTextWatcher(edtProfessionalTax)
        addTextWatcher(edtBonusInterestRate)
        addTextWatcher(edtEpfAmount)
        addTextWatcher(edtAnnualSalaryAmount)
    }

    /**
     * Each field gets its own watcher bound to it, so the watcher can tell which field changed.
     */
    private fun addTextWatcher(editText: AppCompatEditText) {
        editText.addTextChangedListener(SalaryInputWatcher(
            editText,
            this
        ))
    }

    /**
     * Keys match openResultScreen: firstQuery is annual salary, secondQuery is bonus rate,
     * thirdQuery is EPF and fourthQuery is professional tax. With no bundle, nothing is restored.
     * The bonus rate is written with Double.toString, so 5.0 shows as "5.0".
     */
    private fun restoreFromHistoryBundle() = with(binding) {
        val restoredBundle = intent.getBundleExtra("bundlePassing")
        isFromHistory = restoredBundle?.getBoolean("isFromHistoryActivity") ?: false

        if (isFromHistory) {
            savedAnnualSalary = restoredBundle?.getDouble("firstQuery") ?: 0.0
            savedBonusInterestRate = restoredBundle?.getDouble("secondQuery") ?: 0.0
            savedEpfAmount = restoredBundle?.getDouble("thirdQuery") ?: 0.0
            savedProfessionalTax = restoredBundle?.getDouble("fourthQuery") ?: 0.0

            edtAnnualSalaryAmount.setText(formatAmountAlternate(savedAnnualSalary))
            edtBonusInterestRate.setText(savedBonusInterestRate.toString())
            edtProfessionalTax.setText(formatAmountAlternate(savedProfessionalTax))
            edtEpfAmount.setText(formatAmountAlternate(savedEpfAmount))
        }
    }

    /**
     * Each of the four fields is checked, and every empty one shows "please enter value" without
     * stopping at the first. True comes back only when allInputsValid is set and all four have
     * text, and only then are all four errors hidden.
     */
    private fun validateFields(): Boolean = with(binding){
        if (edtAnnualSalaryAmount.text.isNullOrEmpty()){
            tvAnnualSalaryError.visibility = View.VISIBLE
            tvAnnualSalaryError.text = getString(R.string.please_enter_value)
        }
        if (edtProfessionalTax.text.isNullOrEmpty()){
            tvMonthlyProfessionalError.visibility = View.VISIBLE
            tvMonthlyProfessionalError.text = getString(R.string.please_enter_value)
        }
        if (edtBonusInterestRate.text.isNullOrEmpty()){
            tvCtcError.visibility = View.VISIBLE
            tvCtcError.text = getString(R.string.please_enter_value)
        }
        if (edtEpfAmount.text.isNullOrEmpty()) {
            tvMonthlyEpfError.visibility = View.VISIBLE
            tvMonthlyEpfError.text = getString(R.string.please_enter_value)
        }

        if (allInputsValid && !edtAnnualSalaryAmount.text.isNullOrEmpty() && !edtProfessionalTax.text.isNullOrEmpty()
            && !edtBonusInterestRate.text.isNullOrEmpty() && !edtEpfAmount.text.isNullOrEmpty()
        ){
            tvAnnualSalaryError.visibility = View.INVISIBLE
            tvMonthlyProfessionalError.visibility = View.INVISIBLE
            tvMonthlyEpfError.visibility = View.INVISIBLE
            tvCtcError.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    /**
     * The title is the salary string, then a blank space, then the calculator string.
     */
    private fun setUpToolbar() = with(binding.tbActivity) {
        tvTbActivityName.text = getString(R.string.salary)+getString(R.string.blank_space)+
                getString(R.string.calculator)
    }

    /**
     * Setting each text to null fires that field's watcher with empty text, which hides that
     * field's error. updateClearVisibility then hides the Clear button.
     */
    private fun clearInputs() = with(binding){
        edtAnnualSalaryAmount.text = null
        edtBonusInterestRate.text = null
        edtEpfAmount.text = null
        edtProfessionalTax.text = null
        hideKeyboard(this@SalaryActivity)
        clearFocuses()
        updateClearVisibility()
    }

    private fun clearFocuses() = with(binding){
        hideKeyboard(this@SalaryActivity)
        edtEpfAmount.clearFocus()
        edtProfessionalTax.clearFocus()
        edtBonusInterestRate.clearFocus()
        edtAnnualSalaryAmount.clearFocus()
    }

    /**
     * The Clear button is shown while any of the four fields holds text.
     */
    internal fun updateClearVisibility() = with(binding) {
        if (edtAnnualSalaryAmount.text.isNullOrEmpty() && edtBonusInterestRate.text.isNullOrEmpty() &&
            edtEpfAmount.text.isNullOrEmpty() && edtProfessionalTax.text.isNullOrEmpty()) {
            tbActivity.tvTbClear.visibility = View.GONE
        } else {
            tbActivity.tvTbClear.visibility = View.VISIBLE
        }
    }

    /**
     * Besides returning the result, this writes it into allInputsValid. Any error view that is
     * VISIBLE or GONE makes it false.
     */
    internal fun hasNoVisibleErrors(): Boolean = with(binding){
        allInputsValid = tvAnnualSalaryError.visibility == View.INVISIBLE &&
                tvMonthlyProfessionalError.visibility == View.INVISIBLE &&
                tvCtcError.visibility == View.INVISIBLE &&
                tvMonthlyEpfError.visibility == View.INVISIBLE
        return allInputsValid
    }

    /**
     * Text that fails to parse becomes 0.0. For example, restoring 50000, 10, 1800 and 200 and
     * pressing calculate unchanged skips the history insert, but the result screen still opens.
     */
    private fun onCalculateClicked() {
        clearFocuses()
        if (validateFields()) {
            annualSalary = binding.edtAnnualSalaryAmount.text.toString().toDoubleOrNull() ?: 0.0
            bonusInterestRate = binding.edtBonusInterestRate.text.toString().toDoubleOrNull() ?: 0.0
            professionalTax = binding.edtProfessionalTax.text.toString().toDoubleOrNull() ?: 0.0
            epfAmount = binding.edtEpfAmount.text.toString().toDoubleOrNull() ?: 0.0

            val changed = annualSalary != savedAnnualSalary ||
                    bonusInterestRate != savedBonusInterestRate ||
                    professionalTax != savedProfessionalTax ||
                    epfAmount != savedEpfAmount

            if (!isFromHistory || changed) saveToHistory()
            openResultScreen()
        }
    }

    /**
     * Uses a new CoroutineScope on the IO dispatcher. Only the latest Job is kept, for onDestroy
     * to cancel; the row's date is the current epoch milliseconds.
     */
    private fun saveToHistory(){
        addHistoryJob = CoroutineScope(Dispatchers.IO).launch {
            val dao = BaseApplication.getDatabase().historyDao()
            dao.addHistory(
                HistoryDbModel(headerName = getString(R.string.other_calculators), currentCalName = getString(R.string.salary),
                    calIcon = R.drawable.img_other_salary, firstColumnAns = annualSalary, secondColumnAns = bonusInterestRate,
                    thirdColumnAns = professionalTax, fourthColumnAns = epfAmount, date = System.currentTimeMillis())
            )
        }
    }

    /**
     * Starts true. A RESULT_OK reply whose "isAdShowFlagKey" is true sets it to false; a missing
     * extra reads as false and sets it true.
     */
    private var showAdOnExit: Boolean = true
    /**
     * Registered as a property initializer, during construction and before the activity starts,
     * which the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK){
            val data = result.data
            showAdOnExit = !(data?.getBooleanExtra("isAdShowFlagKey",false) ?: false)
        }
    }

    /**
     * Launched through resultLauncher rather than startActivity, so the result screen's ad flag
     * comes back to this screen.
     */
    private fun openResultScreen(){
        val resultIntent = Intent(this,ResultScreenActivity::class.java)
        resultBundle.putString("ActivityPassingCalName",getString(R.string.salary))
        resultBundle.putDouble("firstQuery",annualSalary)
        resultBundle.putDouble("secondQuery",bonusInterestRate)
        resultBundle.putDouble("fourthQuery",professionalTax)
        resultBundle.putDouble("thirdQuery",epfAmount)
        resultIntent.putExtra("bundlePassing",resultBundle)
        resultLauncher.launch(resultIntent)
    }
    /**
     * This activity's onClick handles the toolbar back arrow, the Clear button and the calculate
     * button.
     */
    private fun setClickListeners() = with(binding) {
        tbActivity.ivTbBack.setOnClickListener(this@SalaryActivity)
        tbActivity.tvTbClear.setOnClickListener(this@SalaryActivity)
        btnCalculate.setOnClickListener(this@SalaryActivity)
    }

    override fun getAdHost(): AdHost = this
    /**
     * Returns showAdOnExit to the caller under "isAdShowFlagKey" with RESULT_OK, then finishes.
     * The interstitial is requested after finish() only when the flag is true.
     */
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey", showAdOnExit)
        setResult(RESULT_OK, intent)
        finish()
        if (showAdOnExit) {
            AdManager.showInterstitial(this)
        }
        return true
    }

    override fun adLoad(isLoaded: Boolean) {
    }

    /**
     * The back arrow goes through onBackPressedDispatcher, the same path as a system back press.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvTbClear -> clearInputs()
            R.id.btnCalculate -> onCalculateClicked()
        }
    }

    /**
     * Reloads the banner and interstitial when onComplete fires.
     */
    override fun onComplete() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       init()
    }

    /**
     * Cancels any pending history insert; cancellation is cooperative, so an insert already
     * running may still finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        addHistoryJob?.cancel()
    }

}
