/*
 * Drives an EPF calculator screen with seven numeric fields: salary, contribution, employer
 * contribution, salary growth, interest rate, investing age and retirement age. A watcher on each
 * field checks its range as the user types, toggles the matching error label and switches the
 * calculate button's background, while focus listeners swap each field's container background. On
 * calculate, the fields are parsed into member values, written to the history table on an IO
 * coroutine and sent in a bundle to ResultScreenActivity, whose result decides whether the exit
 * interstitial shows. When opened from history, fields are prefilled and an unchanged entry is not
 * stored again.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import app.binding.EpfCalculationBinding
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
import kotlin.math.roundToLong

/**
 * Serves as its own AdHost through getAdHost, receives ad callbacks through adLoad and onComplete,
 * and handles the toolbar back arrow, the toolbar clear action and the calculate button in one
 * onClick.
 */
class EpfCalculationActivity: BaseActivity<EpfCalculationBinding>(EpfCalculationBinding::inflate),AdHost,OnAdLoaded, View.OnClickListener
{
    // Set once in getDataFromActivity from the incoming bundle; when true, onCalculate compares
    // the parsed inputs with the history values before storing.
    private var isFromHistory = false
    // Written by the watcher and by areErrorsHidden, and read by checkAllInputsComplete. It can
    // stay true after a field is emptied, because the watcher's emptiness test short-circuits
    // before areErrorsHidden runs, so checkAllInputsComplete tests emptiness again itself.
    private var isInputComplete = false
    // These seven calculation values are assigned only in onCalculate and then read by
    // addInDatabase and openResultScreen; before the first calculation they hold zero.
    private var monthlySalary = 0.0
    private var monthlyContribution = 0.0
    private var monthlyEmployerContribution = 0.0
    private var annualSalaryGrowth = 0.0
    private var epfInterestRate = 0.0
    private var investingAge = 0
    private var retirementAge = 0
    // Holds the most recently launched insert job; it is only assigned in this class and never
    // cancelled or joined.
    private var dbJob: Job? = null
    // Values loaded from a history entry, kept so onCalculate can tell whether the user changed
    // anything. They remain zero when the screen was not opened from history.
    private var historyMonthlySalary = 0.0
    private var historyMonthlyContribution = 0.0
    private var historyEmployerContribution = 0.0
    private var historySalaryGrowth = 0.0
    private var historyInterestRate = 0.0
    private var historyInvestingAge = 0
    private var historyRetirementAge = 0
    // Starts true, so a back press shows the interstitial unless the result screen has turned the
    // flag off.
    private var isAdShow = true
    // One bundle reused for every calculation, so each call to openResultScreen overwrites the
    // same keys rather than adding new ones.
    private var bundle = Bundle()
    // The exit interstitial is skipped when the result screen reports the ad flag as set
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Results other than RESULT_OK leave the flag as it was.
        if (it.resultCode == RESULT_OK)
        {
            // A missing extra reads as false, which sets the flag to true; only an explicit true
            // from the result screen turns the interstitial off.
            isAdShow = it.data?.getBooleanExtra("isAdShowFlagKey", false) != true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All view setup happens in init after super.onCreate, which is where the base class is
        // expected to have inflated the binding used throughout.
        init()
   }

    // Returns this activity, which implements AdHost itself.
    override fun getAdHost(): AdHost? {
        return this
    }

    // Echoes the current ad flag back to the caller through this activity's own intent before
    // finishing, so the screen that opened it receives the same flag. The interstitial is
    // requested after finish and only when the flag is still set; true is returned once this
    // handling is done.
    override fun handleBackPressed(): Boolean {
        prepareExit()
        intent.putExtra("isAdShowFlagKey",isAdShow)
        setResult(RESULT_OK,intent)
        finish()
        if (isAdShow)
        {
            AdManager.showInterstitial(this)
        }
        return true
    }


    // Left empty; the ad-loaded signal from this interface is not used by this screen.
    override fun adLoad(isLoaded: Boolean) {}

    // Order matters here: watchers are attached before getDataFromActivity so that prefilled
    // history values pass through the same validation and button logic, and input filters are
    // attached last, after the prefilled text is already set.
    private fun init() {
        AdManager.loadBanner(this,binding.adsBanner.adsLayout)
        AdManager.loadInterstitial(this)
        setClickListeners()
        setUpListeners()
        // Runs before any text exists, so on a fresh screen the clear action starts hidden;
        // afterwards the watchers keep it in step.
        updateClearButtonVisibility()
        setUpWatchers()
        getDataFromActivity()
        setUpToolbar()
        showCurrencySymbol()
        handleInputLimit()
    }

    // Attaches one shared focus listener to all seven fields; onEditTextFocusChange tells them
    // apart by identity.
    private fun setUpListeners()
    {
        observeFocusChange(binding.edtMonthlyContribution)
        observeFocusChange(binding.edtMonthlySalary)
        observeFocusChange(binding.edtAnnualSalaryGrowth)
        observeFocusChange(binding.edtEpfAnnualInterestRate)
        observeFocusChange(binding.edtInvesingAge)
        observeFocusChange(binding.edtMonthlyEContrinbution)
        observeFocusChange(binding.edtRetirementAge)
    }

    // Builds one history row from the member calculation values and inserts it through the DAO off
    // the main thread. The resource strings and the current time in milliseconds are taken inside
    // the coroutine, so the timestamp is the time of the insert, not the click.
    private fun addInDatabase()
    {
        // A fresh scope is created on each call, so the job is not tied to this activity's
        // lifecycle and continues even if the screen finishes first.
        dbJob = CoroutineScope(Dispatchers.IO).launch {
            val historyDao = BaseApplication.getDatabase().historyDao()
            val calculatorListCat = getString(R.string.other_calculators)
            val calculatorName = getString(R.string.epf)
            val dateOfTransaction = System.currentTimeMillis()
            // These fields are read when the coroutine runs on the IO thread, not at launch. They
            // are only assigned in onCalculate just before this call.
            // Both ages are stored as Doubles, the investing age in the sixth column and the
            // retirement age in the seventh.
            val historyDbModel = HistoryDbModel(
                headerName = calculatorListCat,
                currentCalName = calculatorName,
                calIcon = R.drawable.img_other_epf,
                firstColumnAns = monthlySalary,
                secondColumnAns = monthlyContribution,
                thirdColumnAns = monthlyEmployerContribution,
                fourthColumnAns = epfInterestRate,
                fifthColumnAns = annualSalaryGrowth,
                sixthColumnAns = investingAge.toDouble(),
                seventhColumnAns = retirementAge.toDouble(),
                date = dateOfTransaction,
                )
            historyDao.addHistory(historyDbModel)
        }
    }
    // Each field gets its own watcher instance, and the instance knows its field through the
    // captured editText parameter.
    private fun setUpWatchers()
    {
        setTextWatcher(binding.edtMonthlyContribution)
        setTextWatcher(binding.edtMonthlySalary)
        setTextWatcher(binding.edtAnnualSalaryGrowth)
        setTextWatcher(binding.edtEpfAnnualInterestRate)
        setTextWatcher(binding.edtInvesingAge)
        setTextWatcher(binding.edtMonthlyEContrinbution)
        setTextWatcher(binding.edtRetirementAge)
    }

    private fun observeFocusChange(edt: AppCompatEditText)
    {
        // Lambda forwarding to onEditTextFocusChange, which picks the container by comparing the
        // view with each bound field.
        edt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onEditTextFocusChange(view, hasFocus)  }
    }

    // Switches the background of the container paired with the focused field to the focus drawable
    // and back to the plain drawable when focus leaves. A view that matches none of the seven
    // fields is ignored.
    private fun onEditTextFocusChange(view: View?, gotFocus: Boolean) {
        when (view)
        {
            binding.edtInvesingAge -> {
                if (gotFocus)
                {
                    binding.startingInvestingAgeBg.setBackgroundResource(R.drawable.drawable_focus_edt_bg   )
                }else{
                    binding.startingInvestingAgeBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
            // The salary field's container is the one bound as totalAnnualSalaryBg.
            binding.edtMonthlySalary -> {
                if (gotFocus) {
                    binding.totalAnnualSalaryBg.setBackgroundResource(
                        R.drawable.drawable_focus_edt_bg
                    )
                } else {
                    binding.totalAnnualSalaryBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
            binding.edtEpfAnnualInterestRate -> {
                if (gotFocus) {
                    binding.epfAnnualInterestRateBg.setBackgroundResource(
                        R.drawable.drawable_focus_edt_bg
                    )
                } else {
                    binding.epfAnnualInterestRateBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
            binding.edtAnnualSalaryGrowth -> {
                if (gotFocus) {
                    binding.annualSalaryGrowthBg.setBackgroundResource(
                        R.drawable.drawable_focus_edt_bg
                    )
                } else {
                    binding.annualSalaryGrowthBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
            binding.edtMonthlyEContrinbution -> {
                if (gotFocus) {
                    binding.monthlyEContributionBg.setBackgroundResource(
                        R.drawable.drawable_focus_edt_bg
                    )
                } else {
                    binding.monthlyEContributionBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
            binding.edtMonthlyContribution -> {
                if (gotFocus) {
                    binding.monthlyContributionBg.setBackgroundResource(
                        R.drawable.drawable_focus_edt_bg
                    )
                } else {
                    binding.monthlyContributionBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
            binding.edtRetirementAge -> {
                if (gotFocus) {
                    binding.enterRetirementAgeBg.setBackgroundResource(
                        R.drawable.drawable_focus_edt_bg
                    )
                } else {
                    binding.enterRetirementAgeBg.setBackgroundResource(R.drawable.drawable_edt_bg)
                }
            }
        }
    }


    // The clear action is shown while at least one of the seven fields has text and hidden only
    // when all of them are empty or null.
    private fun updateClearButtonVisibility() {
        val shouldHide = binding.edtInvesingAge.text.isNullOrEmpty() &&
                binding.edtMonthlySalary.text.isNullOrEmpty() &&
                binding.edtMonthlyContribution.text.isNullOrEmpty() &&
                binding.edtEpfAnnualInterestRate.text.isNullOrEmpty() &&
                binding.edtAnnualSalaryGrowth.text.isNullOrEmpty() &&
                binding.edtMonthlyEContrinbution.text.isNullOrEmpty() &&
                binding.edtRetirementAge.text.isNullOrEmpty()

        binding.toolbar.tvTbClear.visibility =
            if (shouldHide) View.GONE else View.VISIBLE
    }

    // All three views route to the single onClick below, which dispatches on view id.
    private fun setClickListeners()
    {
        binding.toolbar.ivTbBack.setOnClickListener(this)
        binding.toolbar.tvTbClear.setOnClickListener(this)
        binding.btnCalculate.setOnClickListener(this)
    }

    // On every change, validates the edited field, then recomputes whether the calculate button
    // looks active. Non-empty text runs a per-field range check followed by the all-fields test;
    // empty text hides that field's error instead. Setting text from inside the watcher re-enters
    // onTextChanged with the new text before the outer call continues.
    private fun setTextWatcher(editText: AppCompatEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                with(binding)
                {
                    // Non-empty text is range-checked; cleared text goes to the branch below that
                    // hides this field's error.
                    if (s?.isNotEmpty() == true)
                    {
                        // Only the branch for the field this watcher belongs to runs, since
                        // editText is fixed per watcher.
                        when(editText)
                        {
                            edtMonthlyContribution ->
                            {
                                // A lone decimal point is replaced by the zero placeholder
                                if (s.toString() == ".")
                                {
                                    // This setText fires the watcher again with the new text,
                                    // which then gets the numeric checks; the cursor is moved to
                                    // the end so typing continues after it.
                                    edtMonthlyContribution.setText(getString(R.string._0_00))
                                    edtMonthlyContribution.text?.let { edtMonthlyContribution.setSelection(it.length) }
                                }else if (s.toString().toDouble() < 0.01)
                                {
                                    // Values below 0.01, including 0, show the lower-bound
                                    // message; text is cleared first and set again after the label
                                    // becomes visible.
                                    monthlyContributionError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.interest_error_msg)
                                    }
                                }else if (s.toString().toDouble() > 100.0 )
                                {
                                    // Above 100 shows the upper-bound message, so the accepted
                                    // range is 0.01 to 100 inclusive.
                                    monthlyContributionError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.cotry_higher_error_msg  )
                                    }
                                }else{
                                    // INVISIBLE rather than GONE, because areErrorsHidden treats
                                    // only INVISIBLE as hidden.
                                    monthlyContributionError.visibility = View.INVISIBLE
                                }
                            }
                            edtEpfAnnualInterestRate ->
                            {
                                // Same placeholder replacement as the contribution field, followed
                                // by a range of 0.1 to 100 inclusive.
                                if (s.toString() == ".")
                                {
                                    edtEpfAnnualInterestRate.setText(getString(R.string._0_00))
                                    edtEpfAnnualInterestRate.text?.let { edtEpfAnnualInterestRate.setSelection(it.length) }
                                }else if (s.toString().toDouble() < 0.1)
                                {
                                    // Any rate below 0.1, for example 0.05, shows this message.
                                    epfAnnualInterestError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.annual_interest_error_msg)
                                    }
                                }else if (s.toString().toDouble() > 100.0)
                                {
                                    epfAnnualInterestError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.annual_interest_higher_error_msg)
                                    }
                                }
                                else{
                                    // Hidden only for a rate between 0.1 and 100, for example
                                    // 8.25.
                                    epfAnnualInterestError.visibility = View.INVISIBLE
                                }
                            }
                            edtAnnualSalaryGrowth ->
                            {
                                // Salary growth has no numeric range: any value other than a lone
                                // point, including 0, hides its error.
                                if (s.toString() == ".")
                                {
                                    edtAnnualSalaryGrowth.setText(getString(R.string._0_00))
                                    edtAnnualSalaryGrowth.text?.let { edtAnnualSalaryGrowth.setSelection(it.length) }
                                }
                                else{
                                    annualSalaryGrowthError.visibility = View.INVISIBLE
                                }
                            }
                            edtMonthlySalary ->
                            {
                                // Anything below 10 shows the error, so 10 itself is accepted. A
                                // lone "." counts as 0.
                                if ((s.toString().toDoubleOrNull() ?: 0.0) < 10)
                                {
                                    monthlySalaryError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.monthly_amount_value_should_be_more_than_10)
                                    }
                                }else{
                                    monthlySalaryError.visibility = View.INVISIBLE
                                }
                            }
                            edtMonthlyEContrinbution ->
                            {
                                // Employer contribution has only an upper bound, so 0 is accepted
                                // while 100.01 shows the error.
                                if (s.toString() == ".")
                                {
                                    edtMonthlyEContrinbution.setText(getString(R.string._0_00))
                                    edtMonthlyEContrinbution.text?.let { edtMonthlyEContrinbution.setSelection(it.length) }
                                }

                                else  if (s.toString().toDouble() > 100.0)
                                {
                                    monthlyEContributionError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.emolyoer_higher_error_msg)
                                    }
                                }else{
                                    monthlyEContributionError.visibility = View.INVISIBLE
                                }
                            }
                            edtInvesingAge -> {
                                // The age is rounded before the check. 14.5 rounds to 15 and
                                // passes, while 59.5 rounds to 60 and fails. Valid range is 15 to
                                // 59. A lone "." counts as 0.
                                if ((s.toString().toDoubleOrNull() ?: 0.0).roundToLong() < 15 || (s.toString().toDoubleOrNull() ?: 0.0).roundToLong() > 59)
                                {
                                    startingAgeError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.investing_age_should_be_between_15_59_years)
                                    }
                                }else{
                                    startingAgeError.visibility = View.INVISIBLE
                                }
                            }
                            edtRetirementAge -> {
                                // Rounded like the investing age: 49.5 rounds to 50 and passes,
                                // 100.5 rounds to 101 and fails. Valid range is 50 to 100.
                                if ((s.toString().toDoubleOrNull() ?: 0.0).roundToLong() < 50 || (s.toString().toDoubleOrNull() ?: 0.0).roundToLong() > 100)
                                {
                                    retirementAgeError.apply {
                                        text = null
                                        visibility = View.VISIBLE
                                        text = getString(R.string.retirement_age_should_be_between_50_100_years)
                                    }
                                }else{
                                    retirementAgeError.visibility = View.INVISIBLE
                                }
                            }
                        }

                        // The button looks active only when all seven fields have text and
                        // areErrorsHidden reports no visible range error. Because of
                        // short-circuiting, areErrorsHidden, and its update of isInputComplete,
                        // runs only once every field is filled.
                        if (edtInvesingAge.text.isNullOrEmpty() ||
                            edtMonthlySalary.text.isNullOrEmpty() ||
                            edtMonthlyContribution.text.isNullOrEmpty() ||
                            edtAnnualSalaryGrowth.text.isNullOrEmpty() ||
                            edtMonthlyEContrinbution.text.isNullOrEmpty() ||
                            edtRetirementAge.text.isNullOrEmpty() ||
                            edtEpfAnnualInterestRate.text.isNullOrEmpty() ||
                            areErrorsHidden().not())
                        {

                            btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                        }else{
                            // The activated background and isInputComplete are set together, which
                            // is what checkAllInputsComplete later relies on.
                            btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                            isInputComplete = true
                            updateClearButtonVisibility()
                            // Returns early after updating the clear action here, so the update at
                            // the end of the method does not run a second time.
                            return
                        }
                    }
                    else{
                        // Reached when this field was just cleared. Both branches hide this
                        // field's error; the second also greys the button, since at least one
                        // field is now empty. The first applies only when every field is empty and
                        // some error label is still visible.
                        if ((edtInvesingAge.text.isNullOrEmpty() && edtMonthlySalary.text.isNullOrEmpty() && edtMonthlyContribution.text.isNullOrEmpty() && edtAnnualSalaryGrowth.text.isNullOrEmpty() && edtMonthlyEContrinbution.text.isNullOrEmpty() && edtRetirementAge.text.isNullOrEmpty()) &&
                            edtEpfAnnualInterestRate.text.isNullOrEmpty() &&
                            areErrorsHidden().not())
                        {
                            when(editText)
                            {
                                edtInvesingAge -> startingAgeError.visibility = View.INVISIBLE
                                edtMonthlySalary -> monthlySalaryError.visibility = View.INVISIBLE
                                edtEpfAnnualInterestRate -> epfAnnualInterestError.visibility = View.INVISIBLE
                                edtMonthlyContribution -> monthlyContributionError.visibility = View.INVISIBLE
                                edtAnnualSalaryGrowth -> annualSalaryGrowthError.visibility = View.INVISIBLE
                                edtMonthlyEContrinbution -> monthlyEContributionError.visibility = View.INVISIBLE
                                edtRetirementAge -> retirementAgeError.visibility = View.INVISIBLE
                            }
                        }else{
                            // Any cleared field makes the input incomplete, so the button is shown
                            // deactivated.
                            btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
                            when(editText)
                            {
                                edtInvesingAge -> startingAgeError.visibility = View.INVISIBLE
                                edtMonthlySalary -> monthlySalaryError.visibility = View.INVISIBLE
                                edtEpfAnnualInterestRate -> epfAnnualInterestError.visibility = View.INVISIBLE
                                edtMonthlyContribution -> monthlyContributionError.visibility = View.INVISIBLE
                                edtAnnualSalaryGrowth -> annualSalaryGrowthError.visibility = View.INVISIBLE
                                edtMonthlyEContrinbution -> monthlyEContributionError.visibility = View.INVISIBLE
                                edtRetirementAge -> retirementAgeError.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
                // Runs for every path except the early return above, keeping the clear action in
                // step with the fields.
                updateClearButtonVisibility()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setUpToolbar()
    {
        // Title is built from three string resources: the calculator name, a blank space and the
        // word for calculator.
        binding.toolbar.tvTbActivityName.text = getString(R.string.epf).plus(getString(R.string.blank_space)).plus(getString(R.string.calculator))
    }

    // Packs the member calculation values under firstQuery to seventhQuery, in the same order as
    // the history columns, and starts the result screen through resultLauncher so its reply can
    // update the ad flag.
    private fun openResultScreen() {
         val intent = Intent(this, ResultScreenActivity::class.java)
        bundle.putString("ActivityPassingCalName",getString(R.string.epf))
        bundle.putDouble("firstQuery",monthlySalary)
        bundle.putDouble("secondQuery",monthlyContribution)
        bundle.putDouble("thirdQuery",monthlyEmployerContribution)
        bundle.putDouble("fourthQuery",epfInterestRate)
        bundle.putDouble("fifthQuery",annualSalaryGrowth)
        // The two ages go in as Ints, while the five amounts and rates go in as Doubles.
        bundle.putInt("sixthQuery",investingAge)
        bundle.putInt("seventhQuery",retirementAge)
        intent.putExtra("bundlePassing",bundle)
        resultLauncher.launch(intent)
    }

    private fun showCurrencySymbol()
    {
        // Shows the currency symbol held in AppConfig.selectedKind beside the salary field.
        binding.signSymbol.text = AppConfig.selectedKind
    }
    // Reads the bundle passed by the opener; only when it carries the history flag are the history
    // values loaded and written into the fields. Each setText fires that field's watcher, so
    // prefilled values are validated and can activate the button.
    private fun getDataFromActivity() {
        val bundle = intent.getBundleExtra("bundlePassing")
        // A missing bundle or missing flag both leave the screen in normal, non-history mode.
        isFromHistory = bundle?.getBoolean("isFromHistoryActivity") ?: false
        if (isFromHistory)
        {
            historyMonthlySalary = bundle?.getDouble("firstQuery") ?: 0.0
            historyMonthlyContribution = bundle?.getDouble("secondQuery") ?: 0.0
            historyEmployerContribution = bundle?.getDouble("thirdQuery") ?: 0.0
            // fifthQuery fills the salary-growth field and fourthQuery the interest-rate field,
            // as in openResultScreen and addInDatabase, which stores the rate in the fourth column
            // and the growth in the fifth.
            historySalaryGrowth = bundle?.getDouble("fifthQuery") ?: 0.0
            historyInterestRate = bundle?.getDouble("fourthQuery") ?: 0.0
            // Ages arrive as Doubles and are truncated with toInt, so 30.0 becomes 30 and is shown
            // as "30".
            historyInvestingAge = bundle?.getDouble("sixthQuery")?.toInt() ?: 0
            historyRetirementAge = bundle?.getDouble("seventhQuery")?.toInt() ?: 0
           // Only the salary goes through formatAmountAlternate; the other fields take the plain
           // Double text.
           binding.edtMonthlySalary.setText(formatAmountAlternate(historyMonthlySalary))
            // Double.toString keeps the decimal, so 12.0 is shown as "12.0", which parses back to
            // 12.0 and compares equal in onCalculate.
            binding.edtMonthlyContribution.setText(historyMonthlyContribution.toString())
            binding.edtMonthlyEContrinbution.setText(historyEmployerContribution.toString())
            binding.edtAnnualSalaryGrowth.setText(historySalaryGrowth.toString())
            binding.edtEpfAnnualInterestRate.setText(historyInterestRate.toString())
            binding.edtInvesingAge.setText(historyInvestingAge.toString())
            binding.edtRetirementAge.setText(historyRetirementAge.toString())
        }
    }
    // Installs one filter per field, each replacing any filters already set on it. Because init
    // calls this after getDataFromActivity, the prefilled history text is not passed through these
    // filters.
    private fun handleInputLimit()
    {
        // The salary field is parsed as a Double, which a 15-digit value fits.
        binding.edtMonthlySalary.filters = arrayOf<InputFilter>(
            MaxDigitsFilter(
                15L
            )
        )
        // Contribution, interest rate, employer contribution and salary growth all share
        // DecimalDigitsFilter with the arguments 3 and 2.
        binding.edtMonthlyContribution.filters = arrayOf<InputFilter>(
            DecimalDigitsFilter(
                3,
                2)
        )
        binding.edtEpfAnnualInterestRate.filters = arrayOf<InputFilter>(
            DecimalDigitsFilter(
                3,
                2)
        )
        binding.edtMonthlyEContrinbution.filters = arrayOf<InputFilter>(DecimalDigitsFilter(
        3,
        2)
        )
        binding.edtAnnualSalaryGrowth.filters = arrayOf<InputFilter>(DecimalDigitsFilter(
            3,
            2)
        )
        // The two age fields use MaxDigitsFilter with 2 and 3 respectively.
        binding.edtInvesingAge.filters = arrayOf<InputFilter>(
            MaxDigitsFilter(
                2L
            )
        )
        binding.edtRetirementAge.filters = arrayOf<InputFilter>(
            MaxDigitsFilter(
                3L
            )
        )
    }
    // Marks every empty field with the "please enter value" message, without stopping at the first
    // one, so the user sees all missing values at once. It returns true only when isInputComplete
    // is set and all seven fields have text, and in that case it hides every error label first.
    private fun checkAllInputsComplete(): Boolean {
        // The salary, investing age and retirement age checks each scroll the view to its bottom
        // edge when that field is empty.
        if (binding.edtMonthlySalary.text.isNullOrEmpty())
        {
            binding.monthlySalaryError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
            // Scrolls to the bottom edge, as the age checks below do.
            binding.epfScrollView.scrollTo(0,binding.epfScrollView.bottom)
        }
        if (binding.edtMonthlyContribution.text.isNullOrEmpty())
        {
            binding.monthlyContributionError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
        }

        if (binding.edtEpfAnnualInterestRate.text.isNullOrEmpty())
        {
            binding.epfAnnualInterestError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
        }

        if (binding.edtMonthlyEContrinbution.text.isNullOrEmpty())
        {
            binding.monthlyEContributionError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
        }
        if (binding.edtAnnualSalaryGrowth.text.isNullOrEmpty())
        {
            binding.annualSalaryGrowthError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
        }
        if (binding.edtInvesingAge.text.isNullOrEmpty())
        {
            binding.startingAgeError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
            binding.epfScrollView.scrollTo(0,binding.epfScrollView.bottom)
        }
        if (binding.edtRetirementAge.text.isNullOrEmpty())
        {
            binding.retirementAgeError.apply {
                visibility = View.VISIBLE
                text = getString(R.string.please_enter_value)
            }
            binding.epfScrollView.scrollTo(0,binding.epfScrollView.bottom)
        }
        // A filled form with a visible range error has isInputComplete false, so it falls through
        // to the false return below even though no empty-field message was added.
        if (isInputComplete)
        {
            // Emptiness is checked again because isInputComplete can stay true after a field was
            // cleared.
            if (!(binding.edtInvesingAge.text.isNullOrEmpty() || binding.edtMonthlySalary.text.isNullOrEmpty() || binding.edtMonthlyContribution.text.isNullOrEmpty() || binding.edtEpfAnnualInterestRate.text.isNullOrEmpty() || binding.edtMonthlyEContrinbution.text.isNullOrEmpty()|| binding.edtAnnualSalaryGrowth.text.isNullOrEmpty() || binding.edtRetirementAge.text.isNullOrEmpty()))
            {
                // Hides all seven labels, including the salary-growth label, which areErrorsHidden
                // does not look at.
                binding.startingAgeError.visibility = View.INVISIBLE
                binding.monthlySalaryError.visibility = View.INVISIBLE
                binding.monthlyContributionError.visibility = View.INVISIBLE
                binding.epfAnnualInterestError.visibility = View.INVISIBLE
                binding.monthlyEContributionError.visibility = View.INVISIBLE
                binding.annualSalaryGrowthError.visibility = View.INVISIBLE
                binding.retirementAgeError.visibility = View.INVISIBLE
                return true
            }
        }
        // False covers any empty field and any state where the watcher last found a visible error.
        return false
    }
    // Each setText(null) fires that field's watcher with empty text, which hides that field's
    // error and greys the button; afterwards the keyboard is hidden, focus removed and the clear
    // action refreshed.
    private fun clearInputs()
    {
        binding.edtInvesingAge.setText(null)
        binding.edtMonthlySalary.setText(null)
        binding.edtMonthlyContribution.setText(null)
        binding.edtEpfAnnualInterestRate.setText(null)
        binding.edtAnnualSalaryGrowth.setText(null)
        binding.edtMonthlyEContrinbution.setText(null)
        binding.edtRetirementAge.setText(null)
        hideKeyboard(this)
        clearAllEdtFocus()
        updateClearButtonVisibility()
    }

    // Clearing focus fires each field's focus listener, which resets its container to the
    // unfocused background.
    private fun clearAllEdtFocus()
    {
        hideKeyboard(this)
        binding.edtInvesingAge.clearFocus()
        binding.edtMonthlySalary.clearFocus()
        binding.edtMonthlyContribution.clearFocus()
        binding.edtEpfAnnualInterestRate.clearFocus()
        binding.edtAnnualSalaryGrowth.clearFocus()
        binding.edtMonthlyEContrinbution.clearFocus()
        binding.edtRetirementAge.clearFocus()
    }

    // The age, interest-rate, contribution and salary error labels are checked here. The
    // salary-growth label only ever shows for an empty field, which the callers check themselves.
    private fun areErrorsHidden(): Boolean {
        val ageErrorHidden = binding.startingAgeError.visibility == View.INVISIBLE
        val interestErrorHidden = binding.epfAnnualInterestError.visibility == View.INVISIBLE
        val contributionErrorHidden = binding.monthlyContributionError.visibility == View.INVISIBLE
        val salaryErrorHidden = binding.monthlySalaryError.visibility == View.INVISIBLE
        val retirementAgeErrorHidden = binding.retirementAgeError.visibility == View.INVISIBLE
        val employerContributionErrorHidden = binding.monthlyEContributionError.visibility == View.INVISIBLE
        // Has a side effect: every call overwrites isInputComplete with the result, so the
        // watcher's check also resets the flag used by checkAllInputsComplete.
        isInputComplete = ageErrorHidden && interestErrorHidden && contributionErrorHidden && salaryErrorHidden && retirementAgeErrorHidden && employerContributionErrorHidden
        return isInputComplete
    }

    // Validates, parses the seven fields into the member values, stores a history row unless it
    // merely repeats the loaded history entry, and opens the result screen. Nothing happens beyond
    // the validation messages when checkAllInputsComplete returns false.
    private fun onCalculate() {
        // Focus is cleared first so the keyboard closes and the focused container's background is
        // reset before any error labels appear.
        clearAllEdtFocus()
        if (checkAllInputsComplete())
        {
            // Text that cannot be parsed becomes zero instead of throwing. Ages are rounded as the
            // watcher rounds them when checking their range, so "30.5" becomes 31.
            monthlySalary = binding.edtMonthlySalary.text.toString().toDoubleOrNull() ?: 0.0
            monthlyContribution = binding.edtMonthlyContribution.text.toString().toDoubleOrNull() ?: 0.0
            monthlyEmployerContribution = binding.edtMonthlyEContrinbution.text.toString().toDoubleOrNull() ?: 0.0
            annualSalaryGrowth = binding.edtAnnualSalaryGrowth.text.toString().toDoubleOrNull() ?: 0.0
            epfInterestRate = binding.edtEpfAnnualInterestRate.text.toString().toDoubleOrNull() ?: 0.0
            investingAge = binding.edtInvesingAge.text.toString().toDoubleOrNull()?.roundToLong()?.toInt() ?: 0
            retirementAge = binding.edtRetirementAge.text.toString().toDoubleOrNull()?.roundToLong()?.toInt() ?: 0
            // Entries reopened from history are stored again only when a value changed
            if (!(isFromHistory)
                || monthlySalary != historyMonthlySalary
                || monthlyContribution != historyMonthlyContribution
                || monthlyEmployerContribution != historyEmployerContribution
                || retirementAge != historyRetirementAge
                || annualSalaryGrowth != historySalaryGrowth
                || epfInterestRate != historyInterestRate
                || investingAge != historyInvestingAge
            ) {
                // For example, a history entry with retirement age 60 reopened and recalculated
                // unchanged is not stored, while changing it to 61 stores a new row. Any
                // calculation not opened from history is always stored.
                addInDatabase()
            }
            // The result screen opens whether or not a row was stored.
            openResultScreen()
        }
    }


    override fun onClick(v: View) {
        when (v.id)
        {
            // The toolbar arrow dispatches a back press instead of finishing directly, so whatever
            // back callback is registered handles it.
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.btnCalculate -> onCalculate()
            R.id.tvTbClear -> clearInputs()
        }
    }

    // Repeats the banner and interstitial loads done in init when this callback reports
    // completion.
    override fun onComplete() {
        AdManager.loadBanner(this,binding.adsBanner.adsLayout)
        AdManager.loadInterstitial(this)
    }
}
