/*
 * Opens the home screen under Robolectric and checks what its pager cards, quick tiles, drawer
 * rows and start-up work do. home builds the activity, waits for the cards and currency header to
 * load, and drains the intents it started, so each later nextStartedActivity returns only what a
 * test's own click produced. idle advances the main looper's clock, and frames also draws so the
 * drawer's slide moves on. tap sends touches at a view's on-screen spot, online sets whether the
 * network counts as validated, and confirm presses a dialog's positive button.
 */
package com.quaroria.financecalculator.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.history.LoopingFragmentAdapter
import app.ui.fragments.SummaryCardFragment
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.notification.workmanager.NotificationWorkStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Issue 6: the home screen's cards, tiles and drawer, as the splash opens it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * A getter, so each test reads the application Robolectric built for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs every main-looper task that falls due within the given time, moving the looper's clock
     * on by that much.
     */
    private fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Shows frames for a second as the screen would; each drawn frame moves a drawer's slide on. */
    private fun frames(main: MainActivity) = repeat(60) {
        // 16 ms is about one frame at 60 frames a second.
        idle(16)
        main.window.decorView.draw(Canvas())
    }

    /** Home as the splash starts it, with its cards attached and the start-up intents taken. */
    private fun home(): MainActivity {
        // setup takes the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Both load asynchronously; checking before they arrive would find no adapter or an empty
        // currency header.
        waitUntil { main.binding.vpCategoryPager.adapter != null && main.binding.tvNavCurrencySymbol.text.isNotEmpty() }
        // Each call pops one started intent, so this loop empties the queue left by start-up.
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /** The screen and the calculator name of the intent [main] started last. */
    private fun started(main: MainActivity): String {
        // Pops the oldest started intent, so the caller must have just started one.
        val intent = shadowOf(main).nextStartedActivity
        // For example, the EMI tile gives "LoanCalculatorActivity EMI"; a screen started without
        // the extra prints "null".
        return "${intent.component!!.shortClassName.substringAfterLast('.')} ${intent.getStringExtra("ActivityPassingCalName")}"
    }

    /** Sets whether the active network reaches the internet. */
    private fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // A fresh capabilities object lacks VALIDATED, which is how offline is represented here.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Checks the shown confirm dialog's title and presses its confirm button. */
    private fun confirm(title: Int) {
        val dialog = latestDialog() as AlertDialog
        // Matching the title makes the test fail if a different dialog is showing.
        assertEquals(app.getString(title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button's answer is posted to the main looper.
        idle(100)
    }

    @Test
    fun cardsAndTilesOpenTheirScreensWithTheirExtras() {
        val main = home()
        // The cards turn by themselves.
        idle(4100)
        // Over 4.1 s, the pager must have moved on by itself at least once.
        assertTrue(main.binding.vpCategoryPager.currentItem > 0)
        // Card positions 0 to 4 open the list on the category of the same index.
        val indexes = (0 until 5).map { position ->
            main.binding.vpCategoryPager.setCurrentItem(position, false)
            idle(100)
            // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, here
            // its position. Clicking the card's root view opens the list.
            main.supportFragmentManager.findFragmentByTag("f$position")!!.requireView().performClick()
            val list = shadowOf(main).nextStartedActivity
            assertEquals(AllCalculatorsActivity::class.java.name, list.component!!.className)
            // Cards open the list for browsing, not search; the default of true makes a missing
            // extra fail.
            assertFalse(list.getBooleanExtra("PassIntentWithSearchInAllCal", true))
            // -1 would mark a missing category.
            list.getIntExtra("PassIntToAllCal", -1)
        }
        assertEquals(listOf(0, 1, 2, 3, 4), indexes)

        with(main.binding) {
            // Each click is read back at once, so the intents pair with their views in order.
            val opened = listOf(ivEmiBg, ivGstBg, ivPpfBg, ivFdBg, ivCalculatorBg, tbMain.tvTbHistory).map {
                it.performClick()
                started(main)
            }
            assertEquals(listOf("LoanCalculatorActivity EMI", "GstVatCalculatorActivity GST", "BankingCalculatorActivity PPF",
                "BankingCalculatorActivity FD", "CalculatorScreenActivity null", "HistoryScreenActivity null"), opened)

            val modes = listOf(ivViewAllBg, tvSearch).map {
                it.performClick()
                val list = shadowOf(main).nextStartedActivity
                list.getBooleanExtra("PassIntentWithSearchInAllCal", false) to list.getIntExtra("PassIntToAllCal", -1)
            }
            // View-all and search both open the list on category 6; only search sets the search
            // flag.
            assertEquals(listOf(false to 6, true to 6), modes)
        }
    }

    @Test
    fun drawerRowsStartTheirScreensIntentsAndDialogs() {
        // Installed by the store, which the splash records; in the EEA, as the consent check leaves it.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Gives the splash three seconds for its delayed steps before home is built.
        idle(3000)
        AppPref.getInstance().setValue("EEA_USER", true)
        online(true)
        val main = home()
        with(main.binding) {
            // Because a store installed the app, the remove-ads row is visible.
            assertEquals(View.VISIBLE, tvAdFree.visibility)
            // Currency: the selector stores the choice, and on return the header shows it.
            ivSelectCurrencyBg.performClick()
            val selector = shadowOf(main).nextStartedActivity
            assertEquals(CurrencySelectorActivity::class.java.name, selector.component!!.className)
            // The selector's choice is written straight to preferences, and then its OK result is
            // delivered as if it had returned.
            AppPref.getInstance().setValue("SelectedCountry", "Japan")
            AppPref.getInstance().setValue("SelectedCurrency", "¥ JPY")
            shadowOf(main).receiveResult(selector, Activity.RESULT_OK, null)
            // The header refreshes asynchronously after the result arrives.
            waitUntil { tvNavCurrencySymbol.text.toString() == "¥ JPY" }
            assertEquals("¥ JPY", tvNavCurrencySymbol.text.toString())

            tvShareApp.performClick()
            // The share row starts a chooser, and the ACTION_SEND intent sits inside its
            // EXTRA_INTENT.
            val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_app_message)))

            tvRateApp.performClick()
            confirm(R.string.rate_app)
            // Confirming opens the store listing for this package.
            assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)

            // The billing stand-in answers unpaid: the ads stay.
            tvAdFree.performClick()
            confirm(R.string.remove_ads)
            assertFalse(AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false))
            // With REMOVE_ADS_KEY still false, the consent row stays visible.
            assertEquals(View.VISIBLE, tvUserConsent.visibility)

            tvPrivacyPolicy.performClick()
            val policy = shadowOf(main).nextStartedActivity
            assertEquals(PrivacyPolicyActivity::class.java.name, policy.component!!.className)
            // The policy screen receives its address in the "url" extra.
            assertEquals("http://policy.example:8081/consent/policy/app", policy.getStringExtra("url"))

            tvLicenceCredits.performClick()
            assertEquals("LicenseDetailActivity null", started(main))

            tvCheckUpdate.performClick()
            // Check-update shows a dialog with an update-now button instead of starting a screen.
            assertNotNull(latestDialog().findViewById<View>(R.id.tvUpdateNow))

            // Without a connection, the ad-free and policy rows show the no-internet dialog.
            online(false)
            listOf(tvAdFree, tvPrivacyPolicy).forEach {
                it.performClick()
                // tvSecondaryText identifies the no-internet dialog. Dismissing it lets the next
                // row's dialog become the latest.
                assertNotNull(latestDialog().findViewById<View>(R.id.tvSecondaryText))
                latestDialog().dismiss()
            }
            // Neither row started a screen while offline.
            assertEquals(null, shadowOf(main).nextStartedActivity)

            // Once the ads are removed, the consent row goes.
            online(true)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            // Clicked once REMOVE_ADS_KEY is set, the row hides itself.
            tvUserConsent.performClick()
            assertEquals(View.GONE, tvUserConsent.visibility)
        }
    }

    /** A finger's tap on [view] where it shows on the screen, also while shrunk beside the drawer. */
    private fun tap(view: View) {
        // Going 40% into the width and height keeps the touch inside the view, even while the
        // content is scaled down.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Dispatched at the root so hit-testing reaches the view through its parents' scaling,
            // as a real touch would.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width * 0.4f, at[1] + view.height * 0.4f, 0))
        }
    }

    @Test
    fun drawerOpensAndClosesFromItsIconAndBackClosesItElseAsksBeforeExit() {
        val main = home()
        val drawer = main.binding.drawer
        val icon = main.binding.tbMain.ivTbOpen
        tap(icon)
        // Sixty frames let the drawer finish sliding before its state is read.
        frames(main)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The content shrinks beside the open drawer.
        assertEquals(0.8f, main.binding.rlMain.scaleX, 0.01f)
        tap(icon)
        frames(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        tap(icon)
        frames(main)
        // With the drawer open, back only closes it and the activity keeps running.
        main.onBackPressedDispatcher.onBackPressed()
        frames(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)

        // With the drawer closed, back asks before exiting, and confirming finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        confirm(R.string.do_you_want_to_exit)
        assertTrue(main.isFinishing)
    }

    @Test
    fun startAsksForNotificationsSchedulesTheWorkAndTellsOfAPendingPurchase() {
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
        // WorkManager lives on from earlier tests in this class: each start adds one request.
        fun startWork() = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorkStart::class.java.name).get().size
        val before = startWork()
        val main = home()
        // Starting home enqueued exactly one request under that tag.
        assertEquals(before + 1, startWork())
        // The notification permission is the only one requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // tvBuy identifies the dialog raised by IS_PURCHASE_PENDING.
        assertNotNull(latestDialog().findViewById<View>(R.id.tvBuy))
        // A device without a SIM country gets India's currency.
        assertEquals("₹ INR", main.binding.tvNavCurrencySymbol.text.toString())
    }

    @Test
    fun startAfterNineInTheEveningSchedulesTheWorkForNineNextMorning() {
        val zone = TimeZone.getDefault()
        // A zone in which it is 22:00 now.
        TimeZone.setDefault(SimpleTimeZone((22 * 3_600_000 - System.currentTimeMillis() % 86_400_000).toInt(), "22:00"))
        try {
            val work = WorkManagerImpl.getInstance(app)
            fun ids() = work.getWorkInfosByTag(NotificationWorkStart::class.java.name).get().map { it.id.toString() }
            val before = ids()
            home()
            // Subtracting the earlier ids isolates the one request this start added; single()
            // fails on zero or several.
            val id = (ids() - before.toSet()).single()
            val delay = runBlocking(Dispatchers.IO) { work.workDatabase.workSpecDao().getWorkSpec(id)!!.initialDelay }
            // From 22:00 to 9:00 the next morning is 11 hours. Rounding absorbs the time that
            // passed since the zone was set.
            assertEquals(11L, Math.round(delay / 3_600_000.0))
        } finally {
            // Restored so that later tests see the real default zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun simCountryGivesTheCurrencyDefaultsAndAnUnlistedOneIndia() {
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java)!!)
        // The SIM country picks the default currency; Germany gives the euro.
        telephony.setSimCountryIso("de")
        assertEquals("€ EUR", home().binding.tvNavCurrencySymbol.text.toString())
        // The display name "United States" is not one of the listed names.
        telephony.setSimCountryIso("us")
        assertEquals("₹ INR", home().binding.tvNavCurrencySymbol.text.toString())
    }

    @Test
    fun aClosedHomeStopsTurningItsCards() {
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val pager = home.get().binding.vpCategoryPager
        waitUntil { pager.adapter != null }
        // Pausing, stopping and destroying must also stop whatever turns the cards.
        home.pause().stop().destroy()
        val page = pager.currentItem
        // This is the same span over which a live home moved its cards in the first test.
        idle(4100)
        assertEquals(page, pager.currentItem)
    }

    @Test
    fun aChangedConsentStatusGoesThroughTheDemoAndBackHome() {
        // With this flag set, home finishes at once and starts the demo instead.
        AppPref.getInstance().setValue("isStatusChanged", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertTrue(main.isFinishing)
        val demo = Robolectric.buildActivity(DemoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        demo.binding.tvSkip.performClick()
        val back = shadowOf(demo).nextStartedActivity
        // Skipping returns home with comeFromDemo, and that home stays open.
        assertTrue(back.hasExtra("comeFromDemo"))
        assertFalse(Robolectric.buildActivity(MainActivity::class.java, back).setup().get().isFinishing)
    }

    @Test
    fun aPagerOfTwoCardsShowsACardOnEveryPageItLays() {
        val main = home()
        val cards = arrayListOf(R.string.loanHeaderText, R.string.bankingHeaderText).map {
            SummaryCardFragment.newInstance(0, app.getString(it), "", 0, main)
        }
        // With offscreenPageLimit at 1, a page on each side of the current one is laid out as
        // well.
        val pager = ViewPager2(main).apply { offscreenPageLimit = 1 }
        main.setContentView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The screen's content is replaced by this pager, which uses a looping adapter over only
        // two cards.
        pager.adapter = LoopingFragmentAdapter(main.supportFragmentManager, main.lifecycle, main, ArrayList(cards))
        pager.setCurrentItem(1, false)
        idle(100)
        // ViewPager2's first child is its RecyclerView. Every laid-out page container must hold
        // exactly one card view, even where the loop shows the same card on both sides.
        val pages = pager.getChildAt(0) as RecyclerView
        assertEquals(listOf(1, 1, 1), (0 until pages.childCount).map { (pages.getChildAt(it) as ViewGroup).childCount })
    }
}
