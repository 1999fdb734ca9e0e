/*
 * Runs the finance calculator's home screen, which is a side drawer, a pager of five category
 * cards and a grid of calculator tiles, and routes each tap to another activity through onClick or
 * onCardClicked. onCreate calls init, which wires listeners and schedules notification work. It
 * also starts two coroutines on Dispatchers.IO: one builds the card fragments and one reads the
 * saved currency into AppConfig fields, and each switches back to Main before it touches views. Ad
 * visibility is reapplied from preference flags in onResume and onComplete, and a one-shot layout
 * listener decides whether a banner fits. Both jobs and the main-looper handler are torn down in
 * onDestroy.
 */
package com.quaroria.financecalculator.activities

import app.history.LoopingFragmentAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.BaseActivity
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import com.quaroria.financecalculator.notification.workmanager.NotificationWorkStart
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showDialogForExitApp
import com.module.utils.showRateAppDialog
import app.binding.ActivityMainBinding
import app.ui.fragments.SummaryCardFragment
import interfaces.AdHost
import listeners.CardClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.AdManager
import app.config.AppConfig
import utils.AppDialogs
import utils.PermissionUtils
import app.config.TradingSession
import app.config.hasInternetCapability
import app.config.openPlayStoreListing
import app.config.shareAppText
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class MainActivity: BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate), AdHost, OnAdLoaded, View.OnClickListener, CardClickListener {

    /**
     * Returns the activity itself, since it implements AdHost directly.
     */
    override fun getAdHost(): AdHost {
        return this
    }

    /**
     * Set in init from whether the "comeFromDemo" extra is present at all, whatever its value;
     * while true, adLoad never redirects to DemoActivity.
     */
    private var cameFromDemo: Boolean = false
    private var pagerAdapter: LoopingFragmentAdapter? = null
    /**
     * Both job fields are kept only so that onDestroy can cancel the IO coroutines that
     * setUpFragments and loadDefaultDataFromPrefs start.
     */
    private var fragmentsJob: Job?=null
    private var defaultDataJob: Job?=null

    /**
     * Holds the index the next auto-scroll tick passes to the pager; onPageSelected and the
     * post-increment in startAutoScroll both write it.
     */
    private var currentPage = 0
    /**
     * openDrawerIfAllowed reassigns the value it just tested in both branches, so with this
     * initial true the toolbar button always takes the opening branch.
     */
    private var drawerToggleAllowed=true
    /**
     * The handler is bound to the main looper so the auto-scroll runnable touches the pager on the
     * UI thread; onDestroy clears it with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Filled by setUpFragments in a fixed card order and handed as-is to LoopingFragmentAdapter in
     * setUpViewPager.
     */
    private var switcherItems = ArrayList<SummaryCardFragment>()

    /**
     * These are pixel values for setPadding on the pager: 10 at the start and 100 at the end, so
     * part of the following card shows in the wider end gap.
     */
    private var pagePaddingStart = 10
    private var pagePaddingEnd = 100

    /**
     * POST_NOTIFICATIONS is requested only on API 33 (TIRAMISU) and above, where it is a runtime
     * permission.
     */
    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Registered in a field initializer so that registration happens before the activity is
     * started, as registerForActivityResult requires. Every return, including a cancel, reloads
     * the currency prefs.
     */
    private var currencyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
        onCurrencyResult(result)
    }

    /**
     * isResultPending is cleared only when the returned result code equals AppConfig.requestCode.
     * Any other result leaves it as it was.
     */
    private var purchaseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
        if (result.resultCode == AppConfig.requestCode){
            BaseActivity.isResultPending = false
        }
    }

    /**
     * The result's code and data are not read; reloading from preferences picks up whatever the
     * selector screen saved.
     */
    private fun onCurrencyResult(result: ActivityResult) {
        loadDefaultDataFromPrefs()
    }

    private fun openCurrencySelector() {
        val intent = Intent(this,CurrencySelectorActivity::class.java)
        currencyLauncher.launch(intent)
    }

    /**
     * Every view listed here is handled by this activity's onClick, which dispatches on view id,
     * so an id added here also needs a branch there.
     */
    private fun setClickListeners() {
        with(binding){

            tbMain.ivInApp.setOnClickListener(this@MainActivity)
            tbMain.ivRateHome.setOnClickListener(this@MainActivity)
            tbMain.ivTbOpen.setOnClickListener(this@MainActivity)
            tvAdFree.setOnClickListener(this@MainActivity)
            tvRateApp.setOnClickListener(this@MainActivity)
            tvShareApp.setOnClickListener(this@MainActivity)
            tvLicenceCredits.setOnClickListener(this@MainActivity)
            tvPrivacyPolicy.setOnClickListener(this@MainActivity)
            tvUserConsent.setOnClickListener(this@MainActivity)
            tvCheckUpdate.setOnClickListener(this@MainActivity)
            ivSelectCurrencyBg.setOnClickListener(this@MainActivity)
            tvSearch.setOnClickListener(this@MainActivity)
            ivViewAllBg.setOnClickListener(this@MainActivity)
            tbMain.tvTbHistory.setOnClickListener(this@MainActivity)
            ivEmiBg.setOnClickListener(this@MainActivity)
            ivGstBg.setOnClickListener(this@MainActivity)
            ivPpfBg.setOnClickListener(this@MainActivity)
            ivFdBg.setOnClickListener(this@MainActivity)
            ivCalculatorBg.setOnClickListener(this@MainActivity)
        }
    }

    /**
     * The start drawer gets a 0.8 view scale, an ARGB scrim of 0x00000000 (fully transparent) and
     * an elevation of 15; the end side uses the drawer's custom behaviour.
     */
    private fun setUpDrawer(){

        with(binding){
            drawer.setViewScale(GravityCompat.START, 0.8f)
            drawer.setViewScrimColor(GravityCompat.START, 0x00000000)
            drawer.setContrastThreshold(15f)
            drawer.setViewElevation(GravityCompat.START,15f)

            drawer.useCustomBehavior(GravityCompat.END)
            drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: android.view.View, slideOffset: Float) {}

                // The ad container is hidden while the drawer is open. On close it comes back only
                // if AdManager.isAdEnabled(), so the drawer never reveals ads that are switched
                // off.
                override fun onDrawerOpened(drawerView: android.view.View) {
                    tbMain.ivTbOpen.setImageResource(R.drawable.ic_drawer_close)
                    rlAds.adsLayout.visibility = android.view.View.GONE
                }

                override fun onDrawerClosed(drawerView: android.view.View) {
                    tbMain.ivTbOpen.setImageResource(R.drawable.ic_drawer_open)
                    rlAds.adsLayout.visibility = if (AdManager.isAdEnabled()) View.VISIBLE else View.GONE
                }

                override fun onDrawerStateChanged(newState: Int) {}
            })
            // Selecting a TextView is what lets marquee ellipsizing scroll its text.
            tvNavCurrencySymbol.isSelected = true
        }
    }

    /**
     * Reached from the consent drawer entry. With a connection it shows the consent form, unless
     * REMOVE_ADS_KEY is set, in which case the consent entry and its divider are hidden; without
     * one it shows the no-internet dialog.
     */
    private fun refreshAdFreeState() {
        if (hasInternetCapability(this)) {

            if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
                showConsentForm()
            } else {

                binding.apply {
                    fifthLine.visibility=View.GONE
                    tvUserConsent.visibility=View.GONE
                }

            }

        } else {

            AppDialogs.showNoInternetDialog(this)

        }
    }

    /**
     * Needs a connection; the dialog's confirm callback starts launchAdRemoval.
     */
    private fun showBuyAdFreeDialog() {
        if (hasInternetCapability(this)){
            showDialogBuyAdFree(this) {
                launchAdRemoval()
            }
        }else{
            AppDialogs.showNoInternetDialog(this)
        }
    }

    private fun showRateAppDialog() {
        showRateAppDialog(this){
            openPlayStoreListing(this)
        }
    }

    /**
     * Each card gets its background drawable, header and lower text, image and this activity as
     * its click listener.
     */
    private fun setUpFragments() {
        // The cards are built on the IO dispatcher and the pager is attached only back on Main.
        // The order of the five adds fixes card positions 0 to 4, which onCardClicked
        // relies on.
        fragmentsJob=CoroutineScope(Dispatchers.IO).launch {
            val loanHeader = getString(R.string.loanHeaderText)
            val loanLower = getString(R.string.loanLowerText)
            val loanColor = R.drawable.img_loan
            switcherItems.add(
                SummaryCardFragment.newInstance(
                    R.drawable.drawable_loan_switcher_view,
                    loanHeader,
                    loanLower,
                    loanColor,
                    this@MainActivity
                )
            )

            val bankHeader = getString(R.string.bankingHeaderText)
            val bankLower = getString(R.string.bankingLowerText)
            val bankColor = R.drawable.img_banking
            switcherItems.add(
                SummaryCardFragment.newInstance(
                    R.drawable.drawable_banking_switcher_view,
                    bankHeader,
                    bankLower,
                    bankColor,
                    this@MainActivity
                )
            )

            val mutualHeader = getString(R.string.mutualHeaderText)
            val mutualLower = getString(R.string.mutualLowerText)
            val mutualColor = R.drawable.img_mutual
            switcherItems.add(
                SummaryCardFragment.newInstance(
                    R.drawable.drawable_mutual_switcher_view,
                    mutualHeader,
                    mutualLower,
                    mutualColor,
                    this@MainActivity
                )
            )

            val gstHeader = getString(R.string.gstVatHeaderText)
            val gstLower = getString(R.string.gstVatLowerText)
            val gstColor = R.drawable.img_gst
            switcherItems.add(
                SummaryCardFragment.newInstance(
                    R.drawable.drawable_gst_switcher_view,
                    gstHeader,
                    gstLower,
                    gstColor,
                    this@MainActivity
                )
            )

            val otherHeader = getString(R.string.otherHeaderText)
            val otherLower = getString(R.string.otherLowerText)
            val otherColor = R.drawable.img_other
            switcherItems.add(
                SummaryCardFragment.newInstance(
                    R.drawable.drawable_other_switcher_view,
                    otherHeader,
                    otherLower,
                    otherColor,
                    this@MainActivity
                )
            )

            // setUpViewPager attaches the adapter and changes padding, so it has to run on the
            // main thread after all five cards exist.
            withContext(Dispatchers.Main){
                setUpViewPager()
            }
        }
    }

    /**
     * The runnable reposts itself every 2000 ms. The post-increment hands the current value to
     * setCurrentItem before bumping it, and onPageSelected then overwrites currentPage with the
     * page actually shown, so a manual swipe moves the next tick's start point. onDestroy removes
     * the runnable.
     */
    private fun startAutoScroll() {
        val runnable = object : Runnable {
            override fun run() {
                binding.vpCategoryPager.setCurrentItem(currentPage++, true)
                handler.postDelayed(this, 2000)
            }
        }
        handler.postDelayed(runnable, 2000)
    }

    private fun setUpViewPager(){
        pagerAdapter = LoopingFragmentAdapter(supportFragmentManager, lifecycle, this,switcherItems)
        binding.vpCategoryPager.adapter = pagerAdapter

        // Turning off clipping lets the neighbouring card draw into the padding rather than being
        // cut at the pager's content edge.
        binding.vpCategoryPager.setClipToPadding(false)
        binding.vpCategoryPager.setClipChildren(false)

        // Keeping one page laid out on each side means the card that peeks into the end padding is
        // already rendered.
        binding.vpCategoryPager.offscreenPageLimit = 1

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        binding.vpCategoryPager.setPadding(
            pagePaddingStart, 0,
            pagePaddingEnd, 0
        )
        // This keeps currentPage equal to the page actually shown, whether the change came from a
        // swipe or from the auto-scroll.
        binding.vpCategoryPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }
        })
        // Auto-scroll starts only after the adapter is attached, so the first tick, 2000 ms later,
        // always has pages to move through.
        startAutoScroll()
    }

    /**
     * Called from init and again from onComplete; the dialog appears on every call while
     * IS_PURCHASE_PENDING stays true.
     */
    private fun handlePendingPurchase() {
        val isPurchasePending = AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING",false)
        if (isPurchasePending) {
            AppDialogs.showPurchasePendingDialog(this)
        }
    }

    /**
     * Enqueues one NotificationWorkStart run after the number of minutes
     * TradingSession.minutesToNextSession returns. For example, 90 gives a 90-minute initial
     * delay.
     */
    private fun scheduleNotificationWork() {
        val delayMinutes = TradingSession.minutesToNextSession()
        val workRequest = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(applicationContext).enqueue(workRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    /**
     * observeLayoutForAds goes first so its listener is registered before the first layout pass.
     * setUpFragments and loadDefaultDataFromPrefs return at once and finish their work later on
     * IO.
     */
    private fun init(){
        observeLayoutForAds()
        cameFromDemo = intent.hasExtra("comeFromDemo")
        setClickListeners()
        setUpToolbar()
        scheduleNotificationWork()
        setUpAdManager()
        handlePendingPurchase()
        requestNotificationPermission()
        setUpFragments()
        loadDefaultDataFromPrefs()
        setUpDrawer()
    }

    /**
     * Resolves the country name and then the three currency strings, stores them in AppConfig, and
     * refreshes the drawer header on Main. Each default is used only when its preference key is
     * absent.
     */
    private fun loadDefaultDataFromPrefs() {
        defaultDataJob=CoroutineScope(Dispatchers.IO).launch {
            val simCountry = readSimCountryName(this@MainActivity)

            // A saved "SelectedCountry" wins. Otherwise the SIM-derived name from
            // readSimCountryName is used.
            AppConfig.selectedName = AppPref.getInstance().sharedPreferences.getString("SelectedCountry", simCountry) as String

            // The symbol and code arrays are parallel to countryNames and are read at the position
            // indexOf returns; both come from the selected country, a name countryNames holds.
            val defaultValue =
                "${AppConfig.currencySymbols[AppConfig.countryNames.indexOf(AppConfig.selectedName)]} ${AppConfig.currencyCodes[AppConfig.countryNames.indexOf(
                    AppConfig.selectedName)] }"

            // If selectedName sits at index 3 of countryNames, the default is currencySymbols[3],
            // a space, then currencyCodes[3]; the stored "SelectedCurrency" replaces it when
            // present.
            AppConfig.selectedValue = AppPref.getInstance().sharedPreferences.getString("SelectedCurrency", defaultValue) as String

            val defaultKind =
                "${AppConfig.currencySymbols[AppConfig.countryNames.indexOf(AppConfig.selectedName)]}"

            AppConfig.selectedKind = AppPref.getInstance().sharedPreferences.getString("SelectedCurrencyCode", defaultKind) as String

            val defaultLabel = "${AppConfig.currencyCodes[AppConfig.countryNames.indexOf(AppConfig.selectedName)]}"

            AppConfig.selectedLabel = AppPref.getInstance().sharedPreferences.getString("SelectedCurrencyCode", defaultLabel) as String

            withContext(Dispatchers.Main){
                refreshHeaderText()
            }
        }
    }

    /**
     * Hides the rate icon, the ad-free and consent entries and their two divider lines. onResume
     * and onComplete call it for the remove-ads and store-source flags.
     */
    private fun hideAdViews() {
        binding.tbMain.ivRateHome.visibility = android.view.View.GONE
        binding.fifthLine.visibility = android.view.View.GONE
        binding.tvUserConsent.visibility = android.view.View.GONE
        binding.firstLine.visibility = android.view.View.GONE
        binding.tvAdFree.visibility = android.view.View.GONE
    }

    /**
     * Both values travel as extras. Card clicks pass indexes 0 to 4 with search off, and view-all
     * and search pass 6, with search on only for the search entry.
     */
    private fun openAllCalculators(setSearch:Boolean,indexValue:Int) {
      val intent = Intent(this,AllCalculatorsActivity::class.java)
        intent.putExtra("PassIntentWithSearchInAllCal",setSearch)
        intent.putExtra("PassIntToAllCal",indexValue)
        intentActivity(intent)
    }

    private fun openLicenseDetails(){

        val intent = Intent (this, LicenseDetailActivity::class.java)
        intentActivity(intent)
    }

    /**
     * The privacy screen gets the page to show through its "url" extra.
     */
    private fun openPrivacyPolicyScreen() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra(
            "url", "http://policy.example:8081/consent/policy/app"
        )
        startActivity(intent)
    }

    private fun showPrivacyPolicy() {
        if (hasInternetCapability(this)) {
            openPrivacyPolicyScreen()
        } else {
            AppDialogs.showNoInternetDialog(this)
        }
    }

    /**
     * On lower API levels nothing is requested. Otherwise the request goes out only when
     * PermissionUtils reports the permission missing, with request code 1234.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionUtils.hasPermissions(this, notificationPermissions)

        ) {
            PermissionUtils.requestPermissions(
                this, notificationPermissions,
                1234
            )
        }
    }
    /**
     * Turns the SIM's ISO country code into a display name through Locale("",
     * code).displayCountry. For example, the code "in" yields "India" under an English default
     * locale, and it is kept only if countryNames holds that exact string.
     */
    private fun readSimCountryName(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val countryCodeValue = telephonyManager.simCountryIso

        // A null or empty ISO code falls back to the india string, and so does a display name (in
        // the device's default language) that is not one of countryNames.
        return if (countryCodeValue != null && countryCodeValue.length>0 &&
            AppConfig.countryNames.contains(Locale("", countryCodeValue).displayCountry)){
            Locale("", countryCodeValue).displayCountry
        }else{
            getString(R.string.india)
        }

    }

    /**
     * The drawer header shows selectedValue, the symbol and code string that
     * loadDefaultDataFromPrefs builds.
     */
    private fun refreshHeaderText(){
        binding.tvNavCurrencySymbol.text=AppConfig.selectedValue
    }
    private fun setUpToolbar(){
        binding.tbMain.ivRateHome.visibility=View.VISIBLE
        binding.tbMain.ivInApp.visibility=View.VISIBLE
        binding.tvNavName.isSelected = true
    }

    /**
     * View heights are zero until layout, so the measurement waits for the first global layout.
     * The listener then removes itself, and each call of this method measures exactly once.
     */
    private fun observeLayoutForAds() {
        binding.rlMain.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rlMain.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val occupiedHeight =
                    binding.tbMain.toolbarContainer.height + binding.rlTop.height + binding.rlBottom.height
                // For example, a 1800 px root with 1500 px taken by the toolbar, top and bottom
                // blocks leaves 300 px. A banner loads only if that exceeds the adsize dimension;
                // otherwise it is hidden.
                val heightForAds = binding.root.height - occupiedHeight

                if (heightForAds > resources.getDimensionPixelSize(R.dimen.adsize)) {
                    AdManager.loadBanner(this@MainActivity, binding.rlAds.adsLayout)
                } else {
                    AdManager.hideBanner(this@MainActivity, binding.rlAds.adsLayout)
                }
            }
        })
    }

    private fun setUpAdManager() {
        initAdManager()
    }

    /**
     * Passes this activity, which also implements OnAdLoaded and AdHost, to initAds.
     */
    private fun initAdManager() {
        initAds(this)
    }

    private fun openDrawer(){
        binding.drawer.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer(){
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    private fun openDrawerIfAllowed(){
        when{
            drawerToggleAllowed ->{
                drawerToggleAllowed=true
                openDrawer()
            }else ->{
            drawerToggleAllowed=false
            closeDrawer()
            }
        }
    }


    /**
     * Matching uses the localized header strings the cards were built with, so each header maps to
     * calculator index 0 to 4 in card order. A header matching none of them does nothing.
     */
    override fun onCardClicked(headerName: String) {

        when (headerName) {
            getString(R.string.loanHeaderText) -> {
                openAllCalculators(false, 0)
            }
            getString(R.string.bankingHeaderText) -> {
                openAllCalculators(false, 1)
            }
            getString(R.string.mutualHeaderText) -> {
                openAllCalculators(false, 2)
            }
            getString(R.string.gstVatHeaderText) -> {
                openAllCalculators(false, 3)
            }
            getString(R.string.otherHeaderText) -> {
                openAllCalculators(false, 4)
            }

        }

    }


    /**
     * Runs the same ad-visibility checks as onResume, plus the pending-purchase check, once the ad
     * setup reports completion.
     */
    override fun onComplete() {
        if(AdManager.isAdEnabled()) observeLayoutForAds() else binding.rlAds.adsLayout.visibility = android.view.View.GONE
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) hideAdViews()
        handlePendingPurchase()
    }

    /**
     * The loaded argument is not read. Unless the screen was opened from the demo, a true
     * "isStatusChanged" flag replaces this activity with DemoActivity and finishes it.
     */
    override fun adLoad(loaded: Boolean) {
        if (!cameFromDemo) {
            val dataConsentAdsStatus= AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
            if (dataConsentAdsStatus) {
                val intent= Intent(this, DemoActivity::class.java)
                startActivity(intent)
                finish()

            }
        }
    }

    /**
     * A null view matches no branch. Drawer entries close the drawer after acting; the tiles and
     * the toolbar history entry leave it as it is.
     */
    override fun onClick(view: android.view.View?) {
        when (view?.id) {

            R.id.ivInApp -> {
                showBuyAdFreeDialog()
            }
            R.id.ivRateHome -> {
                showRateAppDialog()
            }
            R.id.ivTbOpen -> {
                openDrawerIfAllowed()
            }
            R.id.tvAdFree -> {
                showBuyAdFreeDialog()
                closeDrawer()
            }
            R.id.tvRateApp -> {
                showRateAppDialog(this) {
                    openPlayStoreListing(this)
                }
                closeDrawer()
            }
            R.id.tvShareApp -> {
                shareAppText(this, "${getString(R.string.share_app_message)}")
                closeDrawer()
            }
            // View binding exposes this id in camel case as tvLicenceCredits, which is the view
            // wired in setClickListeners.
            R.id.tvLicence_credits -> {
                openLicenseDetails()
                closeDrawer()
            }

            R.id.tvPrivacy_policy -> {
                showPrivacyPolicy()
                closeDrawer()
            }
            R.id.tvUserConsent -> {
                refreshAdFreeState()
                closeDrawer()
            }
            R.id.tvCheckUpdate -> {
                AppDialogs.showUpdateDialog(this)
                closeDrawer()
            }
            R.id.ivSelectCurrencyBg -> {
                openCurrencySelector()
                closeDrawer()
            }
            R.id.ivViewAllBg -> {
                openAllCalculators(false, 6)
                closeDrawer()
            }
            R.id.tvSearch -> {
                openAllCalculators(true, 6)
                closeDrawer()
            }
            // Each tile names its calculator through the "ActivityPassingCalName" extra. PPF and
            // FD both open BankingCalculatorActivity and differ only in this extra.
            R.id.ivEmiBg -> {
                val intent = Intent(this, LoanCalculatorActivity::class.java)
                intent.putExtra("ActivityPassingCalName", getString(R.string.emi))
                intentActivity(intent)
            }
            R.id.ivGstBg -> {
                val intent = Intent(this, GstVatCalculatorActivity::class.java)
                intent.putExtra("ActivityPassingCalName", getString(R.string.gst))
                intentActivity(intent)
            }
            R.id.ivPpfBg -> {
                val intent = Intent(this, BankingCalculatorActivity::class.java)
                intent.putExtra("ActivityPassingCalName", getString(R.string.ppf))
                intentActivity(intent)
            }
            R.id.ivFdBg -> {
                val intent = Intent(this, BankingCalculatorActivity::class.java)
                intent.putExtra("ActivityPassingCalName", getString(R.string.fd))
                intentActivity(intent)
            }
            R.id.tvTbHistory -> {
                val intent = Intent(this, HistoryScreenActivity::class.java)
                intentActivity(intent)
            }
            R.id.ivCalculatorBg -> {
                val intent = Intent(this, CalculatorScreenActivity::class.java)
                intentActivity(intent)
            }
        }
    }

    /**
     * Cancelling stops a pending job from entering its withContext(Dispatchers.Main) block, which
     * touches binding, after the activity is gone. The card auto-scroll is removed for the same
     * reason.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentsJob?.let { it.cancel() }
        defaultDataJob?.let { it.cancel() }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The checks only ever hide views, so any one flag is enough. REMOVE_ADS_KEY set, or
     * IS_FROM_PLAY_STORE unset, hides the ad-related views, and a non-EEA user loses the consent
     * entry. super.onResume runs after these checks.
     */
    override fun onResume() {
        if(AdManager.isAdEnabled()) observeLayoutForAds() else binding.rlAds.adsLayout.visibility = android.view.View.GONE
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) hideAdViews()
        if (!AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)){
            hideAdViews()
        }
        if (!AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", false)) {
            binding.apply {
                fifthLine.visibility=View.GONE
                tvUserConsent.visibility=View.GONE
            }
        }
        super.onResume()
    }


    /**
     * With the start drawer open, back only closes it. Otherwise it shows the exit dialog, whose
     * confirm finishes every activity in the task through finishAffinity. It returns false in both
     * cases.
     */
    override fun handleBackPressed():Boolean {
        if(binding.drawer.isDrawerOpen(GravityCompat.START)){
            closeDrawer()
        }else{
            showDialogForExitApp(this){
                finishAffinity()
            }
        }
        return false
    }

}
