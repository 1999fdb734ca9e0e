/*
 * Robolectric tests of the currency selector, the licence page and the privacy policy page.
 * selector builds CurrencySelectorActivity and waits, through waitUntil, for its loader to go.
 * rows maps each shown country name to its row view, so tests can click a row or check its
 * background. The currency test follows a choice from the selector into shared preferences, the
 * home drawer and a calculator's result.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 13: the currency selector, the licence credits and the privacy policy screens. */
@RunWith(RobolectricTestRunner::class)
class CurrencyLicencePrivacyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the selector with [intent] and waits until its country list is loaded. */
    private fun selector(intent: Intent): CurrencySelectorActivity {
        val screen = Robolectric.buildActivity(CurrencySelectorActivity::class.java, intent).setup().get()
        // The country list is filled after setup, so the loader going away marks it ready.
        waitUntil { screen.binding.lvLoader.visibility == View.GONE }
        return screen
    }

    /** The shown country rows, by name. */
    private fun rows(view: View): Map<String, View> = when {
        // The parent check leaves out any tvCountryName that is not inside a countryItemLayout
        // row.
        view is TextView && view.id == R.id.tvCountryName && view.isShown && view.parent is ViewGroup &&
            (view.parent as View).id == R.id.countryItemLayout -> mapOf(view.text.toString() to view.parent as View)
        // Kotlin's map plus keeps insertion order, so the keys follow child order; a repeated name
        // keeps the later row.
        view is ViewGroup -> (0 until view.childCount).map { rows(view.getChildAt(it)) }.fold(emptyMap()) { a, b -> a + b }
        else -> emptyMap()
    }

    @Test
    fun searchByCountryNameFindsItOrShowsTheEmptyView() {
        val screen = selector(Intent(app, CurrencySelectorActivity::class.java))
        // 107 countries are listed, and the header shows India with ₹ INR before any choice is
        // made.
        assertEquals(107, screen.binding.rvCurrencyView.adapter!!.itemCount)
        assertEquals(listOf("India", "₹ INR"), listOf(screen.binding.tvCountryName.text, screen.binding.tvCountryCode.text).map { it.toString() })

        // The toolbar search icon shows, so a user can open the search.
        assertTrue(screen.binding.toolbarBinding.tvTbSearch.isShown)
        screen.binding.toolbarBinding.tvTbSearch.performClick()
        assertTrue(screen.binding.toolbarBinding.rlSearching.isShown)
        val list = screen.binding.rvCurrencyView
        // No country name contains "zzz", so the empty view shows the country message.
        screen.binding.toolbarBinding.edtTbSearch.setText("zzz")
        val empty = screen.findViewById<View>(R.id.llEmptyViewMain)!!
        waitUntil { empty.isShown }
        assertEquals(app.getString(R.string.no_country_found), empty.findViewById<TextView>(R.id.tvEmptyText)!!.text.toString())

        // Upper-case "IND" finds India and Indonesia, so matching ignores case. The wait ends when
        // exactly two rows are shown.
        screen.binding.toolbarBinding.edtTbSearch.setText("IND")
        waitUntil { rows(list).size == 2 }
        val found = rows(list)
        assertEquals(listOf("India", "Indonesia"), found.keys.toList())
        // The current country (India by default) is the highlighted row.
        fun background(row: View) = shadowOf(row.background).createdFromResId
        assertEquals(R.drawable.drawable_selected_currency_view, background(found.getValue("India")))
        assertEquals(R.drawable.drawable_currency_view, background(found.getValue("Indonesia")))
    }

    @Test
    fun choosingACountryShowsItOnHomeAndOnTheResults() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Drains whatever home started while opening, so the next intent read is the selector's.
        while (shadowOf(main).nextStartedActivity != null) continue
        main.binding.ivSelectCurrencyBg.performClick()
        val opened = shadowOf(main).nextStartedActivity
        val screen = selector(opened)

        rows(screen.binding.rvCurrencyView).getValue("American Samoa").performClick()
        val prefs = AppPref.getInstance().sharedPreferences
        // The choice is stored at once, before leaving: the country name, and its symbol with its
        // code.
        assertEquals("American Samoa", prefs.getString("SelectedCountry", null))
        assertEquals("$ USD", prefs.getString("SelectedCurrency", null))
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)

        // Home reloads the choice on any return and shows it in the drawer header.
        shadowOf(main).receiveResult(opened, Activity.RESULT_CANCELED, null)
        waitUntil { main.binding.tvNavCurrencySymbol.text.toString() == "$ USD" }
        assertEquals("$ USD", main.binding.tvNavCurrencySymbol.text.toString())

        // A calculator then shows its result with that symbol.
        val vat = Intent(app, GstVatCalculatorActivity::class.java).putExtra("ActivityPassingCalName", app.getString(R.string.vat))
        val calculator = Robolectric.buildActivity(GstVatCalculatorActivity::class.java, vat).setup().get()
        calculator.binding.edtTotalAMount.setText("200")
        calculator.binding.edtTaxSlab.setText("10")
        calculator.findViewById<View>(R.id.btnCalculate)!!.performClick()
        val result = Robolectric.buildActivity(ResultScreenActivity::class.java, shadowOf(calculator).nextStartedActivity).setup().get()
        // 200 plus a 10 percent tax is 220, printed with two decimals after the chosen "$" symbol.
        assertEquals("$ 220.00", result.binding.tvTotalAmountAns.text.toString())
    }

    @Test
    fun licenceShowsItsAssetPageAndItsBackIconReturns() {
        val screen = Robolectric.buildActivity(LicenseDetailActivity::class.java, Intent(app, LicenseDetailActivity::class.java)).setup().get()
        val web = screen.findViewById<WebView>(R.id.wvAll)!!
        // The page comes from the app's assets, not from the network.
        assertEquals("file:///android_asset/license/license.html", shadowOf(web).lastLoadedUrl)
        // ivSettings serves as the back icon here, and clicking it finishes the screen.
        screen.findViewById<View>(R.id.ivSettings)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun privacyPolicyLoadsTheUrlItWasGiven() {
        val url = "http://policy.example:8081/consent/policy/app"
        val intent = Intent(app, PrivacyPolicyActivity::class.java).putExtra("url", url)
        val screen = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        // The url extra is loaded unchanged.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.wvAll)!!).lastLoadedUrl)
    }
}
