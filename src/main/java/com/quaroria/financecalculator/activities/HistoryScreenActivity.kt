/*
 * Shows saved calculation history in six category tabs, or in a single calculator tab when the
 * caller asks for calculator-only history, and lets the user reopen, multi-select and delete
 * entries. Each emission of the observed history reloads six in-memory lists from IO queries, and
 * the activity fills them on the main thread. The first finished load creates the list fragments
 * over those lists and builds the pager, while later loads refill the same lists and redraw.
 * Per-category counters track how many rows have isSelected set, and the clear button, selection
 * bar and select-all icon are derived from the visible tab, the selection mode and those counters.
 * Deleting goes through a confirm dialog, and onCheck deletes flagged rows on true or drops the
 * selection on false. Reopening an entry starts the matching calculator with its stored values,
 * and leaving returns a result carrying an ad flag and, for calculator callers, the picked entry.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.binding.HistoryScreenBinding
import app.config.AdManager
import app.config.DialogHelper
import app.config.increaseViewPagerTouchSensitivity
import app.history.FragmentListAdapter
import interfaces.AdHost
import listeners.ArrowClickListener
import app.listeners.CompleteListener
import listeners.HistoryActionListener
import app.ui.fragments.HistoryListFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity itself is passed as all three listener arguments to every HistoryListFragment. The
 * click overrides below receive a header string and a row position, and that position indexes the
 * list chosen by the header, not by the visible tab.
 */
class HistoryScreenActivity : BaseActivity<HistoryScreenBinding>(HistoryScreenBinding::inflate),
    AdHost, OnAdLoaded, View.OnClickListener, HistoryActionListener, CompleteListener,
    ArrowClickListener {

    /**
     * Number of rows whose isSelected flag is set, one counter per category list. The click and
     * select-all handlers keep each counter in step with the flags, and a counter equal to its
     * list's size means every row is picked. Example: 3 loan rows with 2 flagged gives 2, so the
     * select-all icon shows unchecked.
     */
    private var loanSelectedCount: Int = 0
    private var bankingSelectedCount: Int = 0
    private var mutualFundSelectedCount: Int = 0
    private var gstSelectedCount: Int = 0
    private var otherSelectedCount: Int = 0
    private var homeSelectedCount: Int = 0

    /**
     * Pager position of the visible tab, set by onPageSelected. With six tabs, positions 0 to 5
     * are loan, banking, mutual funds, GST, other and calculator. In calculator-only mode the
     * single calculator tab is 0.
     */
    private var currentTab: Int = 0
    /**
     * True while rows are being picked for deletion. A long press sets it, and updateEmptyState
     * clears it once every counter is zero.
     */
    private var selectionMode: Boolean = false

    /**
     * Both are read from the launching intent. The first limits the screen to the calculator tab,
     * and the second only changes the result sent back on exit.
     */
    private var comeFromCalculator: Boolean = false
    private var comeFromAllCalculator: Boolean = false
    /**
     * Turned off when a calculator opened from here returns isAdShowFlagKey true. It decides
     * whether an interstitial is shown and which ad flag is returned on back.
     */
    private var showAdOnExit: Boolean = true

    /**
     * Pager pages in tab order, filled once by setupFragments and handed to FragmentListAdapter.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * One bundle kept for the activity's whole life and reused by onArrowClick and
     * handleBackPressed, so each use adds to keys already written by an earlier one.
     */
    private val passingBundle = Bundle()
    /**
     * Rows shown per tab. loadHistory clears and refills them in place, so the objects given to
     * the fragments at setup stay the ones this activity reads, flags and scans for deletion.
     */
    private val loanList: ArrayList<HistoryDbModel> = ArrayList()
    private val bankingList: ArrayList<HistoryDbModel> = ArrayList()
    private val gstList: ArrayList<HistoryDbModel> = ArrayList()
    private val mutualFundList: ArrayList<HistoryDbModel> = ArrayList()
    private val otherList: ArrayList<HistoryDbModel> = ArrayList()
    private val homeList: ArrayList<HistoryDbModel> = ArrayList()

    /**
     * Lets only the first finished load build the fragments and pager.
     */
    private var initialLoad: Boolean = true
    /**
     * Starts true so the first load also sets the clear button. onCheck sets it again after a
     * delete so the load that follows ends selection mode.
     */
    private var pendingReload: Boolean = true

    /**
     * Picks the opening tab from the intent.
     */
    private var activityPassingCalName: String = ""
    /**
     * Together with selectedIndex, records the calculator entry picked in calculator-only mode,
     * which is sent back on exit. An empty name here means nothing was picked.
     */
    private var selectedCalName: String = ""
    private var selectedIndex: Int = 0
    /**
     * The running load. It is cancelled by a newer load and in onDestroy, since its coroutine
     * scope is not tied to the lifecycle.
     */
    private var loadJob: Job? = null

    /**
     * In calculator-only mode all of these except homeFragment stay null, which is why every use
     * goes through a null-safe call.
     */
    private var loanFragment: HistoryListFragment? = null
    private var bankingFragment: HistoryListFragment? = null
    private var mutualFundFragment: HistoryListFragment? = null
    private var gstFragment: HistoryListFragment? = null
    private var otherFragment: HistoryListFragment? = null
    private var homeFragment: HistoryListFragment? = null
    private var pagerAdapter: FragmentListAdapter? = null

    /**
     * Registered while the activity is constructed, because the Activity Result API needs
     * registration before the activity starts. Results arrive in handleActivityResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleActivityResult
    )

    /**
     * Ads start first. Intent extras are then read before the toolbar and the history observer are
     * set up, because both of those branch on comeFromCalculator.
     */
    private fun init() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.initAds(this)
        readIntentExtras()
        setClickListeners()
        setupToolbarTitle()
        observeHistory()
    }

    override fun getAdHost(): AdHost = this

    /**
     * Both flags default to false when the extra is absent.
     */
    private fun readIntentExtras() {
        comeFromCalculator = intent.getBooleanExtra("comeFromCalculator", false)
        comeFromAllCalculator = intent.getBooleanExtra("comeFromAllCalculator", false)
    }

    /**
     * Each emission of the full history triggers a complete reload. The emitted value itself is
     * ignored and every category is queried again. The observer follows this activity's lifecycle,
     * so it stops with it.
     */
    private fun observeHistory() {
        BaseApplication.getDatabase().historyDao().getAllHistory().observe(this) {
            loadHistory()
        }
    }

    /**
     * In calculator-only mode the clear button is shown at once. Otherwise its visibility waits
     * for the first load to report whether the tab has rows.
     */
    private fun setupToolbarTitle() {
        binding.tbActivity.tvTbActivityName.text = getString(R.string.history_screen)
        if (comeFromCalculator) {
            binding.tbActivity.tvTbClear.visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes every list from the database and redraws the fragments. It runs on each history
     * emission, so after a delete it is this reload that removes the deleted rows from the screen.
     */
    private fun loadHistory() {
        // The loader stays visible until the last query has finished and the lists are redrawn.
        binding.pbLoader.visibility = View.VISIBLE
        // A newer emission replaces a load still running, so two loads never fill the lists twice.
        loadJob?.cancel()
        loanList.clear()
        bankingList.clear()
        mutualFundList.clear()
        gstList.clear()
        otherList.clear()
        homeList.clear()
        // In calculator-only mode only the calculator list is queried. The other five lists stay
        // empty. Only the queries run on IO; the lists the fragments show are filled on Main.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            if (!comeFromCalculator) {
                // A category's rows are whatever getAllHistoryByNames returns for that category's
                // string resource. The five category queries run one after another, each
                // suspending until its IO work returns.
                loanList.addAll(withContext(Dispatchers.IO) {
                    BaseApplication.getDatabase().historyDao()
                        .getAllHistoryByNames(getString(R.string.loan_calculators))
                })
            }
            if (!comeFromCalculator) {
                bankingList.addAll(withContext(Dispatchers.IO) {
                    BaseApplication.getDatabase().historyDao()
                        .getAllHistoryByNames(getString(R.string.banking_calculators))
                })
            }
            if (!comeFromCalculator) {
                mutualFundList.addAll(withContext(Dispatchers.IO) {
                    BaseApplication.getDatabase().historyDao()
                        .getAllHistoryByNames(getString(R.string.mutual_funds_sip_calculators))
                })
            }
            if (!comeFromCalculator) {
                gstList.addAll(withContext(Dispatchers.IO) {
                    BaseApplication.getDatabase().historyDao()
                        .getAllHistoryByNames(getString(R.string.gst_calculators))
                })
            }
            if (!comeFromCalculator) {
                otherList.addAll(withContext(Dispatchers.IO) {
                    BaseApplication.getDatabase().historyDao()
                        .getAllHistoryByNames(getString(R.string.other_calculators))
                })
            }
            // The calculator list is queried in both modes, since its tab always exists.
            homeList.addAll(withContext(Dispatchers.IO) {
                BaseApplication.getDatabase().historyDao().getAllHistoryByNames(getString(R.string.calculatorHome))
            })
            // The coroutine already runs on Main, so this block only groups the redraw, the loader
            // hide and the one-time steps.
            withContext(Dispatchers.Main) {
                refreshAllLists()
                binding.pbLoader.visibility = View.GONE
                // Fragments are built only after the lists hold data. setupFragments then builds
                // the pager and selects the opening tab.
                if (initialLoad) {
                    setupFragments()
                    initialLoad = false
                }
                if (pendingReload) {
                    updateEmptyState()
                    pendingReload = false
                }
            }
        }
    }

    /**
     * Turns the ActivityPassingCalName extra into a starting tab. A missing extra becomes the text
     * "null" through toString and matches no branch, so the pager stays at tab 0. In
     * calculator-only mode only the calculator name moves the pager, because the other tabs do not
     * exist.
     */
    private fun selectInitialTab() {
        activityPassingCalName = intent.getStringExtra("ActivityPassingCalName").toString()
        when {
            activityPassingCalName == getString(R.string.loan_calculators) -> if (!comeFromCalculator) binding.vpHistoryPager.setCurrentItem(
                0,
                true
            )

            activityPassingCalName == getString(R.string.banking_calculators) -> if (!comeFromCalculator) binding.vpHistoryPager.setCurrentItem(
                1,
                true
            )

            activityPassingCalName == getString(R.string.mutual_funds_sip_calculators) -> if (!comeFromCalculator) binding.vpHistoryPager.setCurrentItem(
                2,
                true
            )

            activityPassingCalName == getString(R.string.gst_calculators) -> if (!comeFromCalculator) binding.vpHistoryPager.setCurrentItem(
                3,
                true
            )

            activityPassingCalName == getString(R.string.other_calculators) -> if (!comeFromCalculator) binding.vpHistoryPager.setCurrentItem(
                4,
                true
            )

            // The calculator name opens tab 5 with smooth scrolling normally, or tab 0 without
            // animation in calculator-only mode.
            activityPassingCalName == getString(R.string.calculatorHome) -> binding.vpHistoryPager.setCurrentItem(
                if (comeFromCalculator) 0 else 5,
                !comeFromCalculator
            )
        }
        // This runs even when no branch changed the page, so the toolbar always matches the tab
        // that is showing.
        updateSelectionUi()
    }

    /**
     * Creates one fragment per category over its list, passing the same string resource that the
     * click handlers later compare headerName against. Pages are added in the order loan, banking,
     * mutual funds, GST, other, calculator, so a pager position equals the tab index used by
     * currentTab. Calculator-only mode adds just the calculator page, at 0.
     */
    private fun setupFragments() {
        if (!comeFromCalculator) {
            loanFragment = HistoryListFragment.newInstance(
                getString(R.string.loan_calculators), loanList,
                this, this, this
            )
            bankingFragment = HistoryListFragment.newInstance(
                getString(R.string.banking_calculators), bankingList,
                this, this, this
            )
            mutualFundFragment = HistoryListFragment.newInstance(
                getString(R.string.mutual_funds_sip_calculators), mutualFundList,
                this, this, this
            )
            gstFragment = HistoryListFragment.newInstance(
                getString(R.string.gst_calculators), gstList,
                this, this, this
            )
            otherFragment = HistoryListFragment.newInstance(
                getString(R.string.other_calculators), otherList,
                this, this, this
            )
        }

        homeFragment = HistoryListFragment.newInstance(
            getString(R.string.calculatorHome), homeList,
            this, this, this
        )

        if (!comeFromCalculator) {
            loanFragment?.let { fragments.add(it) }
        }
        if (!comeFromCalculator) {
            bankingFragment?.let { fragments.add(it) }
        }
        if (!comeFromCalculator) {
            mutualFundFragment?.let { fragments.add(it) }
        }
        if (!comeFromCalculator) {
            gstFragment?.let { fragments.add(it) }
        }
        if (!comeFromCalculator) {
            otherFragment?.let { fragments.add(it) }
        }
        homeFragment?.let { fragments.add(it) }
        setupPager()
    }

    private fun setupPager() {
        // With a single page in calculator-only mode, the tab strip stays hidden and swiping is
        // turned off.
        if (!comeFromCalculator) binding.tabLayout.visibility = View.VISIBLE
        else binding.vpHistoryPager.isUserInputEnabled = false
        // Six labels in page order, or one in calculator-only mode. These are short names, not the
        // longer headers given to the fragments.
        val tabNames = if (!comeFromCalculator) arrayOf(
            getString(R.string.loan),
            getString(R.string.banking),
            getString(R.string.mutual_funds),
            getString(R.string.gst_vat),
            getString(R.string.other),
            getString(R.string.calculatorHome)
        ) else arrayOf(getString(R.string.calculatorHome))
        // With six pages, a limit of 5 keeps every page alive whichever one is showing. With one
        // page, 1 is enough.
        binding.vpHistoryPager.offscreenPageLimit = if (comeFromCalculator) 1 else 5
        binding.vpHistoryPager.increaseViewPagerTouchSensitivity()
        pagerAdapter = FragmentListAdapter(supportFragmentManager, lifecycle, this, fragments)
        // Every page change updates currentTab and refreshes the toolbar for the new tab.
        binding.vpHistoryPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
                updateSelectionUi()
            }
        })
        binding.vpHistoryPager.adapter = pagerAdapter
        binding.vpHistoryPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // tabNames is indexed by pager position, so its order must match the order fragments were
        // added in setupFragments.
        TabLayoutMediator(binding.tabLayout, binding.vpHistoryPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
        // Removes the long-press tooltip on each tab: from API 26 by clearing tooltipText, and on
        // earlier versions by clearing the long-click listener.
        for (i in 0 until binding.tabLayout.tabCount) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.tabLayout.getTabAt(i)?.view?.tooltipText = null
            } else {
                binding.tabLayout.getTabAt(i)?.view?.setOnLongClickListener(null)
            }
        }
        // The opening tab is chosen only after the adapter and mediator are attached, since
        // setCurrentItem needs the pages to exist.
        selectInitialTab()
    }

    /**
     * All four toolbar controls route through onClick, which dispatches on the view id.
     */
    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this)
        binding.tbActivity.ivTbDelete.setOnClickListener(this)
        binding.tbActivity.ivTbSelect.setOnClickListener(this)
        binding.tbActivity.tvTbClear.setOnClickListener(this)
    }

    // When only the calculator tab is shown it sits at index 0, so the loan tab index moves out of range.
    private fun updateSelectionUi() {
        // In selection mode, a tab with rows shows the selection bar, and the select-all icon is
        // checked only when that tab's counter equals its size: 3 of 3 is checked, 2 of 3 is not.
        // An empty tab with a nonzero counter shows the unchecked icon. An empty tab with a zero
        // counter hides the bar.
        if (selectionMode) {
            when {
                currentTab == if (comeFromCalculator) 5 else 0 ->
                    if (loanList.isNotEmpty()) {
                        binding.tbActivity.rlSelection.visibility = View.VISIBLE
                        if (loanSelectedCount == loanList.size)
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                        else
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else if (loanSelectedCount != 0) {
                        binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else {
                        binding.tbActivity.rlSelection.visibility = View.GONE
                    }

                currentTab == 1 ->
                    if (bankingList.isNotEmpty()) {
                        binding.tbActivity.rlSelection.visibility = View.VISIBLE
                        if (bankingSelectedCount == bankingList.size)
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                        else
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else if (bankingSelectedCount != 0) {
                        binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else {
                        binding.tbActivity.rlSelection.visibility = View.GONE
                    }

                currentTab == 2 ->
                    if (mutualFundList.isNotEmpty()) {
                        binding.tbActivity.rlSelection.visibility = View.VISIBLE
                        if (mutualFundSelectedCount == mutualFundList.size)
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                        else
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else if (mutualFundSelectedCount != 0) {
                        binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else {
                        binding.tbActivity.rlSelection.visibility = View.GONE
                    }

                currentTab == 3 ->
                    if (gstList.isNotEmpty()) {
                        binding.tbActivity.rlSelection.visibility = View.VISIBLE
                        if (gstSelectedCount == gstList.size)
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                        else
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else if (gstSelectedCount != 0) {
                        binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else {
                        binding.tbActivity.rlSelection.visibility = View.GONE
                    }

                currentTab == 4 ->
                    if (otherList.isNotEmpty()) {
                        binding.tbActivity.rlSelection.visibility = View.VISIBLE
                        if (otherSelectedCount == otherList.size)
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                        else
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else if (otherSelectedCount != 0) {
                        binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else {
                        binding.tbActivity.rlSelection.visibility = View.GONE
                    }

                currentTab == if (comeFromCalculator) 0 else 5 ->
                    if (homeList.isNotEmpty()) {
                        binding.tbActivity.rlSelection.visibility = View.VISIBLE
                        if (homeSelectedCount == homeList.size)
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                        else
                            binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else if (homeSelectedCount != 0) {
                        binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
                    } else {
                        binding.tbActivity.rlSelection.visibility = View.GONE
                    }

            }
        } else {
            // Outside selection mode only the clear button changes: it is shown when the visible
            // tab has rows and hidden when it has none.
            when {
                currentTab == if (comeFromCalculator) 5 else 0 ->
                    if (loanList.isNotEmpty()) {
                        binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                    } else {
                        binding.tbActivity.tvTbClear.visibility = View.GONE
                    }

                currentTab == 1 ->
                    if (bankingList.isNotEmpty()) {
                        binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                    } else {
                        binding.tbActivity.tvTbClear.visibility = View.GONE
                    }

                currentTab == 2 ->
                    if (mutualFundList.isNotEmpty()) {
                        binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                    } else {
                        binding.tbActivity.tvTbClear.visibility = View.GONE
                    }

                currentTab == 3 ->
                    if (gstList.isNotEmpty()) {
                        binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                    } else {
                        binding.tbActivity.tvTbClear.visibility = View.GONE
                    }

                currentTab == 4 ->
                    if (otherList.isNotEmpty()) {
                        binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                    } else {
                        binding.tbActivity.tvTbClear.visibility = View.GONE
                    }

                currentTab == if (comeFromCalculator) 0 else 5 ->
                    if (homeList.isNotEmpty()) {
                        binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                    } else {
                        binding.tbActivity.tvTbClear.visibility = View.GONE
                    }

            }
        }
    }

    /**
     * Select-all toggle for the visible tab. When the counter equals the size, every flag is
     * cleared and the counter set to 0; otherwise every flag is set and the counter set to the
     * size. Example: 4 rows with 1 flagged become 4 flagged with count 4, and pressing again gives
     * 0. An empty tab takes the clear branch, because 0 equals 0. Nothing happens outside
     * selection mode.
     */
    private fun toggleSelectAll() {
        if (selectionMode) when {

            currentTab == if (comeFromCalculator) 5 else 0 -> {
                if (loanSelectedCount == loanList.size) {
                    for (i in loanList.indices.reversed()) {
                        if (loanList[i].isSelected) loanList[i].isSelected = false
                    }
                    loanSelectedCount = 0
                } else {
                    for (i in loanList.indices) {
                        loanList[i].isSelected = true
                    }
                    loanSelectedCount = loanList.size
                }
                // After a deselect, refreshSelectionUi ends selection mode if every counter is now
                // 0.
                refreshSelectionUi()
                loanFragment?.refreshList()
            }

            currentTab == 1 -> {
                if (bankingSelectedCount == bankingList.size) {
                    for (i in bankingList.indices.reversed()) {
                        if (bankingList[i].isSelected) bankingList[i].isSelected = false
                    }
                    bankingSelectedCount = 0
                } else {
                    for (i in bankingList.indices) {
                        bankingList[i].isSelected = true
                    }
                    bankingSelectedCount = bankingList.size
                }
                refreshSelectionUi()
                bankingFragment?.refreshList()
            }

            currentTab == 2 -> {
                if (mutualFundSelectedCount == mutualFundList.size) {
                    for (i in mutualFundList.indices.reversed()) {
                        if (mutualFundList[i].isSelected) mutualFundList[i].isSelected = false
                    }
                    mutualFundSelectedCount = 0
                } else {
                    for (i in mutualFundList.indices) {
                        mutualFundList[i].isSelected = true
                    }
                    mutualFundSelectedCount = mutualFundList.size
                }
                refreshSelectionUi()
                mutualFundFragment?.refreshList()
            }

            currentTab == 3 -> {
                if (gstSelectedCount == gstList.size) {
                    for (i in gstList.indices.reversed()) {
                        if (gstList[i].isSelected) gstList[i].isSelected = false
                    }
                    gstSelectedCount = 0
                } else {
                    for (i in gstList.indices) {
                        gstList[i].isSelected = true
                    }
                    gstSelectedCount = gstList.size
                }
                refreshSelectionUi()
                gstFragment?.refreshList()
            }

            currentTab == 4 -> {
                if (otherSelectedCount == otherList.size) {
                    for (i in otherList.indices.reversed()) {
                        if (otherList[i].isSelected) otherList[i].isSelected = false
                    }
                    otherSelectedCount = 0
                } else {
                    for (i in otherList.indices) {
                        otherList[i].isSelected = true
                    }
                    otherSelectedCount = otherList.size
                }
                refreshSelectionUi()
                otherFragment?.refreshList()
            }

            currentTab == if (comeFromCalculator) 0 else 5 -> {
                if (homeSelectedCount == homeList.size) {
                    for (i in homeList.indices.reversed()) {
                        if (homeList[i].isSelected) homeList[i].isSelected = false
                    }
                    homeSelectedCount = 0
                } else {
                    for (i in homeList.indices) {
                        homeList[i].isSelected = true
                    }
                    homeSelectedCount = homeList.size
                }
                refreshSelectionUi()
                homeFragment?.refreshList()
            }
        }
    }

    /**
     * Asks to delete rows that are already flagged. This method flags nothing itself.
     */
    private fun confirmDelete() {
        DialogHelper.showDeleteConfirm(this, this)
    }

    /**
     * Flags every row of the visible tab without touching its counter, then asks whether to clear
     * that tab. If the dialog is cancelled, onCheck's reset drops those flags again.
     */
    private fun selectAllAndConfirmClear() {
        when {
            currentTab == if (comeFromCalculator) 5 else 0 -> {
                if (loanList.isNotEmpty()) {
                    for (i in loanList.indices) {
                        if (!loanList[i].isSelected) loanList[i].isSelected = true
                    }
                }
            }

            currentTab == 1 -> {
                if (bankingList.isNotEmpty()) {
                    for (i in bankingList.indices) {
                        if (!bankingList[i].isSelected) bankingList[i].isSelected = true
                    }
                }
            }

            currentTab == 2 -> {
                if (mutualFundList.isNotEmpty()) {
                    for (i in mutualFundList.indices) {
                        if (!mutualFundList[i].isSelected) mutualFundList[i].isSelected = true
                    }
                }
            }

            currentTab == 3 -> {
                if (gstList.isNotEmpty()) {
                    for (i in gstList.indices) {
                        if (!gstList[i].isSelected) gstList[i].isSelected = true
                    }
                }
            }

            currentTab == 4 -> {
                if (otherList.isNotEmpty()) {
                    for (i in otherList.indices) {
                        if (!otherList[i].isSelected) otherList[i].isSelected = true
                    }
                }
            }

            currentTab == if (comeFromCalculator) 0 else 5 -> {
                if (homeList.isNotEmpty()) {
                    for (i in homeList.indices) {
                        if (!homeList[i].isSelected) homeList[i].isSelected = true
                    }
                }
            }
        }
        // The branch values are evaluated in order. In calculator-only mode the first gives 5 and
        // the calculator branch gives 0, so tab 0 is named as the calculator tab. Any unmatched
        // position falls back to the "other" name.
        val name: String = when (currentTab) {
            if (comeFromCalculator) 5 else 0 -> getString(R.string.loan)
            1 -> getString(R.string.banking)
            2 -> getString(R.string.mutual_funds)
            3 -> getString(R.string.gst_vat)
            4 -> getString(R.string.other)
            if (comeFromCalculator) 0 else 5 -> getString(R.string.calculatorHome)
            else -> getString(R.string.other)
        }
        // The dialog text is the tab name followed by the question mark string.
        DialogHelper.showConfirm(this, this, "$name${getString(R.string.question_mark)}")
    }

    /**
     * Clears every flag in all six lists and zeroes every counter. It leaves selectionMode and the
     * views alone, so callers follow it with updateEmptyState and refreshAllLists.
     */
    private fun resetSelection() {
        if (loanList.isNotEmpty()) {
            for (i in loanList.indices)
                loanList[i].isSelected = false
        }
        if (bankingList.isNotEmpty()) {
            for (i in bankingList.indices)
                bankingList[i].isSelected = false
        }
        if (mutualFundList.isNotEmpty()) {
            for (i in mutualFundList.indices)
                mutualFundList[i].isSelected = false
        }
        if (gstList.isNotEmpty()) {
            for (i in gstList.indices)
                gstList[i].isSelected = false
        }
        if (otherList.isNotEmpty()) {
            for (i in otherList.indices)
                otherList[i].isSelected = false
        }
        if (homeList.isNotEmpty()) {
            for (i in homeList.indices)
                homeList[i].isSelected = false
        }
        loanSelectedCount = 0
        mutualFundSelectedCount = 0
        bankingSelectedCount = 0
        gstSelectedCount = 0
        otherSelectedCount = 0
        homeSelectedCount = 0
    }

    /**
     * Ends selection mode only when no counter is above 0, then hides the selection bar and shows
     * the clear button if the visible tab has rows. With any row still flagged it returns without
     * changing anything, so callers can run it after every selection change.
     */
    private fun updateEmptyState() {
        if (
            loanSelectedCount != 0 ||
            bankingSelectedCount != 0 ||
            mutualFundSelectedCount != 0 ||
            gstSelectedCount != 0 ||
            otherSelectedCount != 0 ||
            homeSelectedCount != 0
        )
            return
        selectionMode = false
        setFragmentsSelectionMode(selectionMode)
        binding.tbActivity.rlSelection.visibility = View.GONE
        when {
            currentTab == if (comeFromCalculator) 5 else 0 ->
                if (loanList.isNotEmpty()) {
                    binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                } else {
                    binding.tbActivity.tvTbClear.visibility = View.GONE
                }

            currentTab == 1 ->
                if (bankingList.isNotEmpty()) {
                    binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                } else {
                    binding.tbActivity.tvTbClear.visibility = View.GONE
                }

            currentTab == 2 ->
                if (mutualFundList.isNotEmpty()) {
                    binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                } else {
                    binding.tbActivity.tvTbClear.visibility = View.GONE
                }

            currentTab == 3 ->
                if (gstList.isNotEmpty()) {
                    binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                } else {
                    binding.tbActivity.tvTbClear.visibility = View.GONE
                }

            currentTab == 4 ->
                if (otherList.isNotEmpty()) {
                    binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                } else {
                    binding.tbActivity.tvTbClear.visibility = View.GONE
                }

            currentTab == if (comeFromCalculator) 0 else 5 ->
                if (homeList.isNotEmpty()) {
                    binding.tbActivity.tvTbClear.visibility = View.VISIBLE
                } else {
                    binding.tbActivity.tvTbClear.visibility = View.GONE
                }
        }
    }

    /**
     * Reads what a calculator opened from here returned. isAdShowFlagKey true turns showAdOnExit
     * off; false or absent turns it on. The name extra goes through toString, so a missing name is
     * stored as the text "null". Any result code other than OK leaves both fields unchanged.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showAdOnExit = !(result.data?.getBooleanExtra("isAdShowFlagKey", false) ?: false)
            selectedCalName = result.data?.getStringExtra("ActivityPassingCalName").toString()
        }
    }

    /**
     * Redraws every fragment that exists. In calculator-only mode the missing ones are skipped by
     * the null-safe calls.
     */
    private fun refreshAllLists() {
        loanFragment?.refreshList()
        bankingFragment?.refreshList()
        mutualFundFragment?.refreshList()
        gstFragment?.refreshList()
        otherFragment?.refreshList()
        homeFragment?.refreshList()
    }

    /**
     * Hides the clear button and updates the selection bar and icon. It then lets updateEmptyState
     * end selection mode when nothing is flagged, which shows the clear button again. The position
     * check matches every tab from 0 to 5 in both modes. Example: unflagging the last flagged row
     * leaves all counters at 0, so the bar hides and the clear button returns if the tab has rows.
     */
    private fun refreshSelectionUi() {
        binding.tbActivity.tvTbClear.visibility = View.GONE
        if (
            currentTab == (if (comeFromCalculator) 5 else 0) ||
            currentTab == 1 ||
            currentTab == 2 ||
            currentTab == 3 ||
            currentTab == 4 ||
            currentTab == (if (comeFromCalculator) 0 else 5)
        ) {
            updateSelectAllIcon()
        }
        updateEmptyState()
    }

    /**
     * The bar shows only in selection mode. The icon is checked when the tab's counter equals its
     * size, so an empty tab with count 0 shows the checked icon.
     */
    private fun updateSelectAllIcon() {
        binding.tbActivity.rlSelection.visibility = if (selectionMode) View.VISIBLE else View.GONE
        when {
            currentTab == if (comeFromCalculator) 5 else 0 ->
                if (loanSelectedCount == loanList.size)
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                else
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)

            currentTab == 1 ->
                if (bankingSelectedCount == bankingList.size)
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                else
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)

            currentTab == 2 ->
                if (mutualFundSelectedCount == mutualFundList.size)
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                else
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)

            currentTab == 3 ->
                if (gstSelectedCount == gstList.size)
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                else
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)

            currentTab == 4 ->
                if (otherSelectedCount == otherList.size)
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                else
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)

            currentTab == if (comeFromCalculator) 0 else 5 ->
                if (homeSelectedCount == homeList.size)
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_selected_check)
                else
                    binding.tbActivity.ivTbSelect.setImageResource(R.drawable.ic_deselected_check)
        }
    }

    /**
     * Each toolbar control maps to one action. Back is sent through onBackPressedDispatcher like a
     * system back press, not handled by finishing directly.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.ivTbDelete -> confirmDelete()
            R.id.ivTbSelect -> toggleSelectAll()
            R.id.tvTbClear -> selectAllAndConfirmClear()
        }
    }

    /**
     * A long press turns on selection mode in every fragment and toggles the pressed row in the
     * list named by headerName, moving its counter by one. The whole list is redrawn. Example: the
     * first long press on an unflagged loan row moves loanSelectedCount from 0 to 1. Long-pressing
     * the same row again brings it back to 0, and refreshSelectionUi then ends selection mode. An
     * unknown header returns with selection mode already on.
     */
    override fun onItemLongClick(headerName: String, position: Int) {
        selectionMode = true
        setFragmentsSelectionMode(selectionMode)
        when {
            headerName == getString(R.string.loan_calculators) -> {
                loanSelectedCount = if (!loanList[position].isSelected) {
                    loanList[position].isSelected = true
                    loanSelectedCount + 1
                } else {
                    loanList[position].isSelected = false
                    loanSelectedCount - 1
                }
                refreshList(loanFragment)
            }

            headerName == getString(R.string.banking_calculators) -> {
                bankingSelectedCount = if (!bankingList[position].isSelected) {
                    bankingList[position].isSelected = true
                    bankingSelectedCount + 1
                } else {
                    bankingList[position].isSelected = false
                    bankingSelectedCount - 1
                }
                refreshList(bankingFragment)
            }

            headerName == getString(R.string.mutual_funds_sip_calculators) -> {
                mutualFundSelectedCount = if (!mutualFundList[position].isSelected) {
                    mutualFundList[position].isSelected = true
                    mutualFundSelectedCount + 1
                } else {
                    mutualFundList[position].isSelected = false
                    mutualFundSelectedCount - 1
                }
                refreshList(mutualFundFragment)
            }

            headerName == getString(R.string.gst_calculators) -> {
                gstSelectedCount = if (!gstList[position].isSelected) {
                    gstList[position].isSelected = true
                    gstSelectedCount + 1
                } else {
                    gstList[position].isSelected = false
                    gstSelectedCount - 1
                }
                refreshList(gstFragment)
            }

            headerName == getString(R.string.other_calculators) -> {
                otherSelectedCount = if (!otherList[position].isSelected) {
                    otherList[position].isSelected = true
                    otherSelectedCount + 1
                } else {
                    otherList[position].isSelected = false
                    otherSelectedCount - 1
                }
                refreshList(otherFragment)
            }

            headerName == getString(R.string.calculatorHome) -> {
                homeSelectedCount = if (!homeList[position].isSelected) {
                    homeList[position].isSelected = true
                    homeSelectedCount + 1
                } else {
                    homeList[position].isSelected = false
                    homeSelectedCount - 1
                }
                refreshList(homeFragment)
            }

            else -> return
        }
        refreshSelectionUi()
    }

    /**
     * Taps change the selection only while selection mode is on: the row's flag flips, its counter
     * moves by one and just that row is redrawn. Outside selection mode a tap does nothing here.
     */
    override fun onItemClick(headerName: String, position: Int) {
        if (selectionMode) {
            when {
                headerName == getString(R.string.loan_calculators) -> {
                    loanSelectedCount = if (!loanList[position].isSelected) {
                        loanList[position].isSelected = true
                        loanSelectedCount + 1
                    } else {
                        loanList[position].isSelected = false
                        loanSelectedCount - 1
                    }
                    refreshItem(loanFragment, position)
                }

                headerName == getString(R.string.banking_calculators) -> {
                    bankingSelectedCount = if (!bankingList[position].isSelected) {
                        bankingList[position].isSelected = true
                        bankingSelectedCount + 1
                    } else {
                        bankingList[position].isSelected = false
                        bankingSelectedCount - 1
                    }
                    refreshItem(bankingFragment, position)
                }

                headerName == getString(R.string.mutual_funds_sip_calculators) -> {
                    mutualFundSelectedCount = if (!mutualFundList[position].isSelected) {
                        mutualFundList[position].isSelected = true
                        mutualFundSelectedCount + 1
                    } else {
                        mutualFundList[position].isSelected = false
                        mutualFundSelectedCount - 1
                    }
                    refreshItem(mutualFundFragment, position)
                }

                headerName == getString(R.string.gst_calculators) -> {
                    gstSelectedCount = if (!gstList[position].isSelected) {
                        gstList[position].isSelected = true
                        gstSelectedCount + 1
                    } else {
                        gstList[position].isSelected = false
                        gstSelectedCount - 1
                    }
                    refreshItem(gstFragment, position)
                }

                headerName == getString(R.string.other_calculators) -> {
                    otherSelectedCount = if (!otherList[position].isSelected) {
                        otherList[position].isSelected = true
                        otherSelectedCount + 1
                    } else {
                        otherList[position].isSelected = false
                        otherSelectedCount - 1
                    }
                    refreshItem(otherFragment, position)
                }

                headerName == getString(R.string.calculatorHome) -> {
                    homeSelectedCount = if (!homeList[position].isSelected) {
                        homeList[position].isSelected = true
                        homeSelectedCount + 1
                    } else {
                        homeList[position].isSelected = false
                        homeSelectedCount - 1
                    }
                    refreshItem(homeFragment, position)
                }

                else -> return
            }
            refreshSelectionUi()
        }
    }

    /**
     * Reopens a stored entry in the activity that matches calName. calName also picks which list
     * the position indexes. The stored columns are copied into passingBundle as firstQuery,
     * secondQuery and so on, with isFromHistoryActivity set, and the bundle goes out as
     * bundlePassing. A name that matches no branch returns without starting anything.
     */
    override fun onArrowClick(calName: String, position: Int) {
        val intent: Intent
        when {
            calName == getString(R.string.car_loan) ||
                    calName == getString(R.string.interest) ||
                    calName == getString(R.string.home_loan) ||
                    calName == getString(R.string.emi) -> {
                intent = Intent(this, LoanCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", loanList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", loanList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", loanList[position].thirdColumnAns)
                passingBundle.putBoolean("fourthQuery", loanList[position].forYear)
            }

            // These two rows are read from otherList even though they open the loan calculator.
            // Only simple interest also passes forYear.
            calName == getString(R.string.simple_interest) ||
                    calName == getString(R.string.inflation) -> {
                intent = Intent(this, LoanCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", otherList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", otherList[position].thirdColumnAns)
                if (calName == getString(R.string.simple_interest))
                    passingBundle.putBoolean("fourthQuery", otherList[position].forYear)
            }

            calName == getString(R.string.sip) ||
                    calName == getString(R.string.lumpsum) ||
                    calName == getString(R.string.mf) -> {
                intent = Intent(this, MutualFundsActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", mutualFundList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", mutualFundList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", mutualFundList[position].thirdColumnAns)
            }

            // SWP passes a fourth value taken from the fourth stored column.
            calName == getString(R.string.swp) -> {
                intent = Intent(this, SwpActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", mutualFundList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", mutualFundList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", mutualFundList[position].thirdColumnAns)
                passingBundle.putDouble("fourthQuery", mutualFundList[position].fourthColumnAns)
            }

            // Banking rows pass their own selectionMode field, an Int, as fourthQuery.
            calName == getString(R.string.fd) ||
                    calName == getString(R.string.compounded) ||
                    calName == getString(R.string.ppf) -> {
                intent = Intent(this, BankingCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", bankingList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", bankingList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", bankingList[position].thirdColumnAns)
                passingBundle.putInt("fourthQuery", bankingList[position].selectionMode)
            }

            calName == getString(R.string.nsc) -> {
                intent = Intent(this, BankingCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", otherList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", otherList[position].thirdColumnAns)
            }

            calName == getString(R.string.gst) ||
                    calName == getString(R.string.vat) -> {
                intent = Intent(this, GstVatCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", gstList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", gstList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", gstList[position].thirdColumnAns)
            }

            calName == getString(R.string.nps) -> {
                intent = Intent(this, NpsCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", otherList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", otherList[position].thirdColumnAns)
                passingBundle.putDouble("fourthQuery", otherList[position].fourthColumnAns)
            }

            calName == getString(R.string.discount) -> {
                intent = Intent(this, GstVatCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", otherList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", otherList[position].thirdColumnAns)
            }

            // The second column is passed as an Int, truncated by toInt: 7.9 becomes 7.
            calName == getString(R.string.gratutiy) -> {
                intent = Intent(this, GratutityCalculatorActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putInt("secondQuery", otherList[position].secondColumnAns.toInt())
            }

            calName == getString(R.string.epf) -> {
                intent = Intent(this, EpfCalculationActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", otherList[position].secondColumnAns)
                passingBundle.putDouble("thirdQuery", otherList[position].thirdColumnAns)
                passingBundle.putDouble("fourthQuery", otherList[position].fourthColumnAns)
                passingBundle.putDouble("fifthQuery", otherList[position].fifthColumnAns)
                passingBundle.putDouble("sixthQuery", otherList[position].sixthColumnAns)
                passingBundle.putDouble("seventhQuery", otherList[position].seventhColumnAns)
            }

            // The third stored column goes under fourthQuery and the fourth under thirdQuery.
            calName == getString(R.string.salary) -> {
                intent = Intent(this, SalaryActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putDouble("firstQuery", otherList[position].firstColumnAns)
                passingBundle.putDouble("secondQuery", otherList[position].secondColumnAns)
                passingBundle.putDouble("fourthQuery", otherList[position].thirdColumnAns)
                passingBundle.putDouble("thirdQuery", otherList[position].fourthColumnAns)
            }

            // Calculator entries pass text rather than numbers. From a normal caller the
            // calculator screen is started for a result. In calculator-only mode the pick is
            // stored and the screen closes through back, so handleBackPressed hands the entry to
            // the caller.
            calName == getString(R.string.calculatorHome) -> {
                intent = Intent(this, CalculatorScreenActivity::class.java)
                passingBundle.putString("ActivityPassingCalName", calName)
                passingBundle.putString("firstQuery", homeList[position].calculatorQuery)
                passingBundle.putString("secondQuery", homeList[position].calculatorAns)
                passingBundle.putBoolean("isFromHistoryActivity", true)
                intent.putExtra("bundlePassing", passingBundle)
                if (!comeFromCalculator) launchForResult(intent)
                else {
                    // selectedIndex is a homeList position, read again in handleBackPressed.
                    selectedCalName = calName
                    selectedIndex = position
                    onBackPressedDispatcher.onBackPressed()
                }
                return
            }

            else -> return
        }
        // The shared tail for every branch except the calculator one, which has already returned.
        passingBundle.putBoolean("isFromHistoryActivity", true)
        intent.putExtra("bundlePassing", passingBundle)
        launchForResult(intent)
    }

    /**
     * The launched activity's result comes back through resultLauncher to handleActivityResult.
     */
    private fun launchForResult(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * Passes the same editable flag to each fragment that exists, so every tab receives the same
     * state.
     */
    private fun setFragmentsSelectionMode(isEditable: Boolean) {
        loanFragment?.setEditable(isEditable)
        bankingFragment?.setEditable(isEditable)
        mutualFundFragment?.setEditable(isEditable)
        gstFragment?.setEditable(isEditable)
        otherFragment?.setEditable(isEditable)
        homeFragment?.setEditable(isEditable)
    }

    private fun refreshItem(fragment: HistoryListFragment?, position: Int) {
        fragment?.refreshItem(position)
    }

    private fun refreshList(fragment: HistoryListFragment?) {
        fragment?.refreshList()
    }

    /**
     * With status true, the ids of every flagged row in all six lists are collected and deleted in
     * one call. The counters are then zeroed on Main and pendingReload is set. The lists are not
     * touched here, so deleted rows disappear only when the next history emission reloads them,
     * and that load ends selection mode.
     */
    override fun onCheck(status: Boolean) {
        val idToDelete: ArrayList<Int> = ArrayList()
        // The scan and the delete run on IO. The counter reset and the cancel path switch back to
        // Main.
        CoroutineScope(Dispatchers.IO).launch {
            if (status) {
                if (loanList.isNotEmpty()) {
                    for (i in loanList.size - 1 downTo 0) {
                        if (loanList[i].isSelected)
                            idToDelete.add(loanList[i].id)
                    }
                }
                if (bankingList.isNotEmpty()) {
                    for (i in bankingList.size - 1 downTo 0) {
                        if (bankingList[i].isSelected)
                            idToDelete.add(bankingList[i].id)
                    }
                }
                if (mutualFundList.isNotEmpty()) {
                    for (i in mutualFundList.size - 1 downTo 0) {
                        if (mutualFundList[i].isSelected)
                            idToDelete.add(mutualFundList[i].id)
                    }
                }
                if (gstList.isNotEmpty()) {
                    for (i in gstList.size - 1 downTo 0) {
                        if (gstList[i].isSelected)
                            idToDelete.add(gstList[i].id)
                    }
                }
                if (otherList.isNotEmpty()) {
                    for (i in otherList.size - 1 downTo 0) {
                        if (otherList[i].isSelected)
                            idToDelete.add(otherList[i].id)
                    }
                }
                if (homeList.isNotEmpty()) {
                    for (i in homeList.size - 1 downTo 0) {
                        if (homeList[i].isSelected)
                            idToDelete.add(homeList[i].id)
                    }
                }
                // With nothing flagged no delete runs, and pendingReload waits for whichever load
                // comes next.
                if (idToDelete.isNotEmpty())
                    BaseApplication.getDatabase().historyDao().deleteRecords(idToDelete)
                withContext(Dispatchers.Main) {
                    loanSelectedCount = 0
                    bankingSelectedCount = 0
                    mutualFundSelectedCount = 0
                    gstSelectedCount = 0
                    otherSelectedCount = 0
                    homeSelectedCount = 0
                    pendingReload = true
                }
            } else {
                // Cancelling drops the selection as back does: flags and counters are cleared,
                // selection mode ends and the rows are redrawn, on the main thread.
                withContext(Dispatchers.Main) {
                    resetSelection()
                    updateEmptyState()
                    refreshAllLists()
                }
            }
        }
    }

    /**
     * In selection mode, back only drops the selection and keeps the screen open, returning false.
     * Otherwise it sets a result and finishes, returning true.
     */
    override fun handleBackPressed(): Boolean {
        if (selectionMode) {
            resetSelection()
            updateEmptyState()
            refreshAllLists()
            selectionMode = false
            setFragmentsSelectionMode(selectionMode)
        } else {
            val goBack = Intent()
            // Written for every caller. Calculator callers have it overwritten just below with the
            // inverse, so with showAdOnExit true they receive false.
            goBack.putExtra("isAdShowFlagKey", showAdOnExit)
            // Callers from a calculator screen also get the picked calculator entry back in
            // bundlePassing, under the same keys onArrowClick uses.
            if (comeFromCalculator || comeFromAllCalculator) {
                goBack.putExtra("isAdShowFlagKey", !showAdOnExit)
                passingBundle.putString("ActivityPassingCalName", selectedCalName)
                if (homeList.isNotEmpty()) {
                    // selectedIndex stays 0 unless an entry was picked in onArrowClick; a
                    // calculator caller gets no entry without a pick (see setResult below). With
                    // an empty list the query keys are not written at all.
                    passingBundle.putString("firstQuery", homeList[selectedIndex].calculatorQuery)
                    passingBundle.putString("secondQuery", homeList[selectedIndex].calculatorAns)
                }
                passingBundle.putBoolean("isFromHistoryActivity", true)
                goBack.putExtra("bundlePassing", passingBundle)
            } else {
                // Only callers of neither kind can see an interstitial here, and only while
                // showAdOnExit is on.
                if (showAdOnExit) AdManager.showInterstitial(this)
            }
            // The result is set before finish() so the caller receives it. Leaving the
            // calculator-only list without a pick is a cancel, so the caller keeps its input.
            setResult(if (comeFromCalculator && selectedCalName.isEmpty()) RESULT_CANCELED else RESULT_OK, goBack)
            finish()
            return true
        }
        return false
    }

    /**
     * Nothing happens when an ad reports its load state.
     */
    override fun adLoad(isLoaded: Boolean) {}

    /**
     * Runs the same banner and ad setup that init starts with.
     */
    override fun onComplete() {
        AdManager.loadBanner(this, binding.rlAds.adsLayout)
        AdManager.initAds(this)
    }

    /**
     * All setup runs from init once super.onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Stops a history load that is still running. Its coroutine scope is not bound to this
     * activity and would otherwise go on to update the views.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
    }
}
