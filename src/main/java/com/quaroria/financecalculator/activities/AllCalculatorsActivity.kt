/*
 * Shows every calculator grouped into five categories, with a toolbar search that swaps the
 * grouped list for a flat, name-sorted list filtered as the user types. onCreate loads ads, wires
 * the toolbar and builds both adapters. It fills the category lists on a background coroutine,
 * then merges them into the search list on the main thread. Tapping a card maps its display name
 * to a calculator screen launched through resultLauncher, whose result decides whether the
 * interstitial is shown on leaving. The toolbar clicks, back handling and card taps share
 * searchFocused and startsWithSearch to choose between clearing text, returning to the category
 * view and finishing.
 */
package com.quaroria.financecalculator.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.history.CalcListAdapter
import app.history.CalculatorListAdapter
import base.BaseActivity
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.datalayers.models.AllCalculatorListModel
import com.quaroria.financecalculator.datalayers.models.InnerDataAllCalModel
import com.quaroria.financecalculator.datalayers.retrofit.HistoryClickInterface
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import app.binding.ActivityAllCalculatorsBinding
import interfaces.AdHost
import listeners.CardClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.AdManager
import app.config.hideKeyboardFromView
import app.config.showKeyboard
import java.util.Locale

class AllCalculatorsActivity : BaseActivity<ActivityAllCalculatorsBinding>(
    ActivityBindingInflater
), OnAdLoaded, View.OnClickListener, CardClickListener, HistoryClickInterface, AdHost {

    /**
     * Adapter for the grouped category list; set in setupAdapter before the load coroutine calls
     * updateList on it.
     */
    private var calculatorAdapter: CalcListAdapter? = null

    /**
     * Filled once on the main thread from the coroutine's result, in the order loan, banking,
     * mutual funds, GST, other, which the positions 0 to 4 in scrollToPassedCategory rely on.
     */
    private val categoryLists = ArrayList<AllCalculatorListModel>()

    /**
     * Adapter for the flat search list; created in setupEmptyView, which runs after
     * loadCategoryData has launched but before the main-thread part of that load can run.
     */
    private var searchAdapter: CalculatorListAdapter? = null

    /**
     * Flat list of every calculator across the five categories, sorted by name; it is never
     * cleared, so it holds one copy of each entry only because updateAllItems runs once.
     */
    private val allItems = ArrayList<InnerDataAllCalModel>()

    /**
     * This and the four lists below are filled by their populate methods on the background thread
     * and read on the main thread only after the coroutine switches to Main.
     */
    private val loanItems: ArrayList<InnerDataAllCalModel> = ArrayList()

    private val bankingItems:ArrayList<InnerDataAllCalModel> = ArrayList()

    private val mutualFundItems:ArrayList<InnerDataAllCalModel> = ArrayList()

    private val gstItems:ArrayList<InnerDataAllCalModel> = ArrayList()

    private val otherItems:ArrayList<InnerDataAllCalModel> = ArrayList()

    /**
     * Category titles indexed 0 loan, 1 banking, 2 mutual funds, 3 GST, 4 other; each slot is
     * written by its populate method before the coroutine reads it.
     */
    private val headerNames = arrayOfNulls<String>(5)

    /**
     * Set by handleActivityResult from a launched screen's result and read on leaving to decide
     * whether to show the interstitial; it starts true, so ads are shown if no OK result has come
     * back.
     */
    private var showAds = true

    /**
     * Holds the handler that carries the delayed focus from showSearchMode so showToolbarMode can
     * cancel it; null until search mode is first opened.
     */
    private var uiHandler: Handler? = null

    /**
     * Set true only by focusSearchField, about 500 ms after search mode opens, and reset by
     * showToolbarMode and the close button.
     */
    private var searchFocused = false

    /**
     * True when the caller asked to open straight into search; then the close button and a card
     * pick finish the activity instead of returning to the category list.
     */
    private var startsWithSearch = false

    /**
     * The load coroutine runs in a standalone CoroutineScope not tied to the lifecycle, so
     * onDestroy cancels it through this handle.
     */
    private var dataLoadJob: Job? = null

    // Launches calculator screens and reads back whether ads may be shown
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }

    override fun getAdHost(): AdHost { return this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the load has not yet reached its main-thread block, cancelling here stops that block
        // from running and touching binding after destruction.
        dataLoadJob?.cancel()
    }

    /**
     * Order matters: setupAdapter must run before loadCategoryData so the load has an adapter to
     * update. The load's main-thread part is queued behind onCreate, so setupEmptyView still
     * creates searchAdapter before updateAllItems uses it.
     */
    private fun init() {
        AdManager.loadBanner(this,binding.bannerAd.adsLayout)
        AdManager.loadInterstitial(this)
        setClickListeners()
        setUpToolbar()
        setupAdapter()
        loadCategoryData()
        // Opening search here works before setupSearch attaches the text watcher, since it only
        // changes visibility and posts a delayed focus.
        checkSearchIntent()
        setupSearch()
        setupEmptyView()
    }

    private fun setClickListeners() {
        binding.tbActivity.tvTbSearch.setOnClickListener(this)
        binding.tbActivity.ivTbBack.setOnClickListener(this)
        binding.tbActivity.ivTbClose.setOnClickListener(this)
    }

    private fun setUpToolbar() {
        binding.tbActivity.tvTbActivityName.text =
            getString(R.string.all_calculators)
        binding.tbActivity.tvTbSearch.visibility =
            View.VISIBLE
    }

    private fun setupAdapter() {
        calculatorAdapter = CalcListAdapter(this, categoryLists, this, this)
        binding.rvAllCalculators.setAdapter(calculatorAdapter)
    }


    private fun setupEmptyView() {
        // Looked up by id rather than through binding; the !! makes a missing view fail here at
        // startup.
        val emptyView: LinearLayout = findViewById(R.id.llEmptyViewMain)!!
        binding.rvSearchCalculators.setEmptyView(emptyView)
        binding.rvSearchCalculators.setEmptyData(
            getString(R.string.no_calculator_found),
            R.drawable.ic_empty_view, false
        )
        // The adapter is handed allItems while it is still empty; updateAllItems later passes the
        // filled list through updateItems.
        searchAdapter = CalculatorListAdapter(this, allItems, this)
        binding.rvSearchCalculators.setAdapter(searchAdapter)
    }

    private fun loadCategoryData() {
        // Builds the five category lists on a background thread. Only filling the list the
        // adapter reads, the adapter updates and progress-bar change switch to Main, because the
        // UI thread reads them. The job is cancelled in onDestroy.
        dataLoadJob = CoroutineScope(Dispatchers.Default).launch {
            // Built locally and only added to categoryLists on the main thread, so the list the
            // adapter reads is never changed from the background thread.
            val loaded = ArrayList<AllCalculatorListModel>()
            // The populate calls append to the member lists, so running this load a second time
            // would duplicate every entry.
            populateLoanItems()
            populateBankingItems()
            populateMutualFundItems()
            populateGstItems()
            populateOtherItems()
            // The fallback title is not reached here because each populate call above fills its
            // headerNames slot first; these five adds fix the category order.
            loaded.add(AllCalculatorListModel(headerNames[0] ?: getString(R.string.all_calculators), loanItems))
            loaded.add(AllCalculatorListModel(headerNames[1] ?: getString(R.string.all_calculators), bankingItems))
            loaded.add(AllCalculatorListModel(headerNames[2] ?: getString(R.string.all_calculators), mutualFundItems))
            loaded.add(AllCalculatorListModel(headerNames[3] ?: getString(R.string.all_calculators), gstItems))
            loaded.add(AllCalculatorListModel(headerNames[4] ?: getString(R.string.all_calculators), otherItems))

            withContext(Dispatchers.Main) {
                categoryLists.addAll(loaded)
                calculatorAdapter?.updateList(categoryLists)
                // The search list is merged only now that every category list is filled.
                updateAllItems()
                binding.pbLoading.visibility = View.GONE
                // Runs after the adapter has the five categories, so the requested position exists
                // in the list.
                scrollToPassedCategory()
            }
        }
    }

    /**
     * Slot 3 gets the GST title and two entries; a card opens a screen only if its display name
     * here matches a string onCardClicked compares against.
     */
    private fun populateGstItems() {
        headerNames[3] = getString(R.string.gst_calculators)
        gstItems.add(
            InnerDataAllCalModel(
                R.drawable.ic_gst,
                getString(R.string.gst)
            )
        )
        gstItems.add(
            InnerDataAllCalModel(
                R.drawable.img_gst_vat,
                getString(R.string.vat)
            )
        )
    }

    /**
     * Slot 2 gets four entries; SWP is grouped here but onCardClicked routes it to its own screen,
     * not to the mutual funds screen.
     */
    private fun populateMutualFundItems() {
        headerNames[2] = getString(R.string.mutual_funds_sip_calculators)
        mutualFundItems.add(
            InnerDataAllCalModel(
                R.drawable.img_mutual_sip,
                getString(R.string.sip)
            )
        )
        mutualFundItems.add(
            InnerDataAllCalModel(
                R.drawable.img_mutual_swp,
                getString(R.string.swp)
            )
        )
        mutualFundItems.add(
            InnerDataAllCalModel(R.drawable.img_mutual_lumsum, getString(R.string.lumpsum)))
        mutualFundItems.add(
            InnerDataAllCalModel(R.drawable.img_mutual_mf, getString(R.string.mf)))
    }

    /**
     * Slot 1 gets three banking entries, all opened by openBankingCalculator.
     */
    private fun populateBankingItems() {
        headerNames[1] = getString(R.string.banking_calculators)
        bankingItems.add(
            InnerDataAllCalModel(R.drawable.img_fd, getString(R.string.fd))
        )
        bankingItems.add(
            InnerDataAllCalModel(
                R.drawable.img_banking_compound,
                getString(R.string.compounded)
            )
        )
        bankingItems.add(
            InnerDataAllCalModel(R.drawable.ic_ppf, getString(R.string.ppf))
        )
    }

    /**
     * Slot 4 holds nine entries that onCardClicked spreads over several screens: simple interest
     * and inflation go to the loan screen, discount to the GST screen, NSC to the banking screen,
     * and the last entry to the plain calculator.
     */
    private fun populateOtherItems() {
        headerNames[4] = getString(R.string.other_calculators)
        otherItems.add(
            InnerDataAllCalModel(R.drawable.img_other_epf, getString(R.string.epf))
        )
        otherItems.add(
            InnerDataAllCalModel(R.drawable.img_other_nps, getString(R.string.nps))
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.img_loan_interest,
                getString(R.string.simple_interest)
            )
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.img_other_gratutiy,
                getString(R.string.gratutiy)
            )
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.img_other_inflation,
                getString(R.string.inflation)
            )
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.img_other_nsc, getString(R.string.nsc)
            )
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.img_other_discount,
                getString(R.string.discount)
            )
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.img_other_salary,
                getString(R.string.salary)
            )
        )
        otherItems.add(
            InnerDataAllCalModel(
                R.drawable.ic_calculator,
                getString(R.string.calculatorHome)
            )
        )
    }

    /**
     * Slot 0 gets three loan entries, all opened by openLoanCalculator.
     */
    private fun populateLoanItems() {
        headerNames[0] = getString(R.string.loan_calculators)
        loanItems.add(
            InnerDataAllCalModel(
                R.drawable.img_emi,
                getString(R.string.emi)
            )
        )
        loanItems.add(
            InnerDataAllCalModel(
                R.drawable.img_loan_car,
                getString(R.string.car_loan)
            )
        )
        loanItems.add(
            InnerDataAllCalModel(
                R.drawable.img_loan_home,
                getString(R.string.home_loan)
            )
        )
    }

    /**
     * A missing extra reads as false, leaving the activity in the category view.
     */
    private fun checkSearchIntent() {
        startsWithSearch = intent.getBooleanExtra(
            "PassIntentWithSearchInAllCal", false
        )
        if (startsWithSearch) {
            toggleSearch()
        }
    }

    private fun setupSearch() {
        binding.tbActivity.edtTbSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Normalises the query before filtering, e.g. "  EMI " becomes "emi"; Locale.ROOT
                // keeps lowercasing the same in every device language, and a null text gives a
                // null filter.
                val filterText: String? =
                    charSequence?.toString()?.trim()?.lowercase(
                        Locale.ROOT
                    )
                searchAdapter?.filter?.filter(filterText)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        setSearchImeAction(binding.tbActivity.edtTbSearch)
    }

    private fun setSearchImeAction(search: androidx.appcompat.widget.AppCompatEditText) {
        // Only the Done action is consumed, after hiding the keyboard; returning false for other
        // actions leaves them to the field's default handling.
        search.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardFromView(this, search)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Concatenates the five category lists and sorts them by calName, so the search list is
     * alphabetical rather than grouped, and an entry from the other list can come before the first
     * loan entry.
     */
    private fun updateAllItems() {
        allItems.addAll(loanItems)
        allItems.addAll(bankingItems)
        allItems.addAll(mutualFundItems)
        allItems.addAll(gstItems)
        allItems.addAll(otherItems)

        if (allItems.size > 1) {
            allItems.sortWith(CalNameComparator())
        }
        searchAdapter?.updateItems(allItems)
    }

    /**
     * Checked in order: typed text is cleared first and search stays open. Search opened from the
     * intent with the field focused and empty returns true with no change. An empty focused search
     * returns to the category view. Otherwise the interstitial is shown when showAds allows it and
     * true is returned. The clear and return-to-categories branches return false.
     */
    override fun handleBackPressed(): Boolean {
        if (binding.tbActivity.edtTbSearch.text != null && binding.tbActivity.edtTbSearch.text!!.isNotEmpty()) {
            hideKeyboardFromView(this, binding.tbActivity.edtTbSearch)
            binding.tbActivity.edtTbSearch.setText(null)
        } else if (startsWithSearch && searchFocused) {
            return true
        } else if ((binding.tbActivity.edtTbSearch.text == null ||
                    binding.tbActivity.edtTbSearch.text!!.isEmpty()) &&
            searchFocused
        ) {
            showToolbarMode()
            searchFocused = false
        } else {
            if (showAds) {
                AdManager.showInterstitial(this)
            }
            return true
        }
        return false
    }

    /**
     * Reloads the banner and the interstitial the same way init does.
     */
    override fun onComplete() {
        AdManager.loadBanner(this,binding.bannerAd.adsLayout)
        AdManager.loadInterstitial(this)
    }

    override fun adLoad(isLoad: Boolean) {
    }

    /**
     * Launched through resultLauncher like the calculator screens, so the history screen's result
     * also updates showAds.
     */
    override fun historyClick(header: String) {
        val intent = Intent(
            this,
            HistoryScreenActivity::class.java
        )
        intent.putExtra("ActivityPassingCalName", header)
        intent.putExtra("comeFromAllCalculator", true)
        launchIntent(intent)
    }

    /**
     * Routes by comparing the display name to localized strings, so a card opens a screen only if
     * its name equals one of these strings exactly; an unmatched name launches nothing but still
     * runs the two lines after the when.
     */
    override fun onCardClicked(headerName: String) {
        when {
            // The loan group plus inflation and simple interest all open the loan screen, which
            // receives the name as ActivityPassingCalName.
            headerName == getString(R.string.car_loan) ||
                    headerName == getString(R.string.home_loan) ||
                    headerName == getString(R.string.interest) ||
                    headerName == getString(R.string.emi) ||
                    headerName == getString(R.string.inflation) ||
                    headerName == getString(R.string.simple_interest) ->
                openLoanCalculator(headerName)

            headerName == getString(R.string.gst) ||
                    headerName == getString(R.string.vat) ||
                    headerName == getString(R.string.discount) ->
                openGstVatCalculator(headerName)

            headerName == getString(R.string.fd) ||
                    headerName == getString(R.string.compounded) ||
                    headerName == getString(R.string.ppf) ||
                    headerName == getString(R.string.nsc) ->
                openBankingCalculator(headerName)

            headerName == getString(R.string.sip) ||
                    headerName == getString(R.string.lumpsum) ||
                    headerName == getString(R.string.mf) ->
                openMutualFundsCalculator(headerName)

            headerName == getString(R.string.nps) -> openNpsCalculator(headerName)
            headerName == getString(R.string.epf) -> openEpfCalculator(headerName)
            headerName == getString(R.string.salary) -> launchSalaryScreen(headerName)
            headerName == getString(R.string.swp) -> launchSwpScreen(headerName)
            headerName == getString(R.string.gratutiy) -> {
                val intent = Intent(
                    this,
                    GratutityCalculatorActivity::class.java
                )
                intent.putExtra("ActivityPassingCalName", headerName)
                launchIntent(intent)
            }

            headerName == getString(R.string.calculatorHome) -> launchCalculatorScreen()
        }
        // After a launch, a user who came from the category list gets the toolbar restored, while
        // a user who opened this screen straight into search leaves it entirely.
        if (!startsWithSearch) showToolbarMode()
        if (startsWithSearch) finish()
    }

    private fun launchCalculatorScreen() {
        // The plain calculator gets no name extra, unlike the other screens launched here.
        val intent = Intent(
            this,
            CalculatorScreenActivity::class.java
        )
        launchIntent(intent)
    }

    private fun launchSwpScreen(headerName: String) {
        val intent = Intent(
            this,
            SwpActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )
        launchIntent(intent)
    }

    private fun launchSalaryScreen(headerName: String) {
        val intent = Intent(
            this,
            SalaryActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )
        launchIntent(intent)
    }

    private fun openEpfCalculator(headerName: String) {
        val intent = Intent(
            this,
            EpfCalculationActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )
        launchIntent(intent)
    }

    private fun openNpsCalculator(headerName: String) {
        val intent = Intent(
            this,
            NpsCalculatorActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )
        launchIntent(intent)
    }

    private fun openMutualFundsCalculator(headerName: String) {
        val intent = Intent(
            this,
            MutualFundsActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )
        launchIntent(intent)
    }

    private fun openLoanCalculator(headerName: String) {
        val intent = Intent(
            this,
            LoanCalculatorActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )

        launchIntent(intent)
    }

    private fun openGstVatCalculator(headerName: String) {
        val intent = Intent(
            this,
            GstVatCalculatorActivity::class.java
        )
        intent.putExtra("ActivityPassingCalName", headerName)

        launchIntent(intent)
    }

    private fun openBankingCalculator(headerName: String) {
        val intent = Intent(
            this,
            BankingCalculatorActivity::class.java
        )
        intent.putExtra(
            "ActivityPassingCalName",
            headerName
        )

        launchIntent(intent)
    }

    /**
     * Every calculator and history launch goes through resultLauncher, so handleActivityResult
     * sees each result.
     */
    private fun launchIntent(intent: Intent) {
        resultLauncher.launch(intent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvTbSearch -> toggleSearch()

            // Close works in two steps: a tap with text clears it, and a tap on an empty field
            // leaves search, or finishes the activity when it was opened straight into search.
            R.id.ivTbClose -> if (binding.tbActivity.edtTbSearch.text != null && binding.tbActivity.edtTbSearch.text!!.isNotEmpty()) {
                binding.tbActivity.edtTbSearch.setText(null)
            } else {
                if (startsWithSearch) {
                    this@AllCalculatorsActivity.finish()
                } else {
                    showToolbarMode()
                    searchFocused = false
                }
            }

            // Sends the back press through the dispatcher so it follows the same handleBackPressed
            // rules as the system back button.
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun toggleSearch() {
        // searchFocused turns true only once the delayed focus runs, so a toggle within the first
        // 500 ms of opening search calls showSearchMode again.
        if (!searchFocused) showSearchMode() else showToolbarMode()
    }

    /**
     * Restores the category view and removes any pending delayed focus, so the keyboard does not
     * reopen after search has been left.
     */
    private fun showToolbarMode() {
        binding.tbActivity.tvTbActivityName.visibility = View.VISIBLE
        binding.tbActivity.tvTbSearch.visibility = View.VISIBLE
        binding.tbActivity.ivTbBack.visibility = View.VISIBLE
        binding.llCategoryList.visibility = View.VISIBLE
        binding.tbActivity.rlSearching.visibility = View.GONE
        binding.llSearchList.visibility = View.GONE
        hideKeyboardFromView(this@AllCalculatorsActivity, binding.tbActivity.edtTbSearch)
        uiHandler?.removeCallbacksAndMessages(null)
        searchFocused = false
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showSearchMode() {
        binding.tbActivity.tvTbActivityName.visibility = View.GONE
        binding.tbActivity.tvTbSearch.visibility = View.GONE
        binding.tbActivity.ivTbBack.visibility = View.GONE
        binding.llCategoryList.visibility = View.GONE
        binding.tbActivity.rlSearching.visibility = View.VISIBLE
        binding.llSearchList.visibility = View.VISIBLE
        // A new Handler is made on each opening and kept in uiHandler so showToolbarMode can
        // remove the pending post.
        uiHandler = Handler(Looper.getMainLooper())
        // Focus and keyboard wait 500 ms after the search views become visible; focusSearchField
        // then marks search as focused.
        uiHandler?.postDelayed({
            focusSearchField(this@AllCalculatorsActivity)
        }, 500)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only RESULT_OK results change showAds, and any other result keeps the last value. With
        // data, showAds is the inverse of isAdShowFlagKey, so a flag of true turns ads off for the
        // next exit. With no data, ads are on.
        if (result.resultCode == RESULT_OK) {
            showAds = if (result.data != null) {
                !result.data!!.getBooleanExtra(
                    "isAdShowFlagKey", false
                )
            } else {
                true
            }
            val calculatorHome = getString(R.string.calculatorHome)
            if (calculatorHome == result.data?.extras?.getBundle("bundlePassing")
                    ?.getString("ActivityPassingCalName")
            ) {
                showAds = if (result.data != null) {
                    result.data!!.getBooleanExtra("isAdShowFlagKey", false)
                } else {
                    true
                }
            }
        }
    }

    private fun scrollToPassedCategory() {
        // Category index passed by the caller, 0 for loan up to 4 for other; the default 6 and any
        // other value leave the list where it is.
        val category = intent.getIntExtra("PassIntToAllCal", 6)
        when (category) {
            0 -> binding.rvAllCalculators.scrollToPosition(0)
            1 -> binding.rvAllCalculators.scrollToPosition(1)
            2 -> binding.rvAllCalculators.scrollToPosition(2)
            3 -> binding.rvAllCalculators.scrollToPosition(3)
            4 -> binding.rvAllCalculators.scrollToPosition(4)
        }
    }

    companion object {

        /**
         * The activity is passed in explicitly; the isFinishing check stops the delayed call from
         * focusing the field and showing the keyboard on a screen that is closing.
         */
        private fun focusSearchField(activity: AllCalculatorsActivity) {
            if (activity.isFinishing) return
            activity.binding.tbActivity.edtTbSearch.requestFocus()
            showKeyboard(activity, activity.binding.tbActivity.edtTbSearch)
            activity.searchFocused = true
        }
    }
}
