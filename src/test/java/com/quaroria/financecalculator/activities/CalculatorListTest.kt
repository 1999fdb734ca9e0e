/*
 * Robolectric tests of AllCalculatorsActivity as the home screen opens it. open builds the screen
 * with the category index and search flag, then waitUntil runs the looper until the loading bar is
 * gone. names collects the shown calculator labels, and tap clicks the row background beside one
 * label and returns the intent it started. The assertions check the started class and the name
 * carried in ActivityPassingCalName.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaroria.financecalculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [done] holds (or 5 s pass); lists are built and filtered off it. */
internal fun waitUntil(done: () -> Boolean) {
    // The limit is wall-clock time, and running out does not fail. Callers assert afterwards, so a
    // timeout shows up as a failed assertion.
    val until = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < until) {
        // The sleep lets background threads finish and post their results; the idle then runs what
        // they posted, moving the looper clock 20 ms.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Issue 7: the calculator list and its search, opened as the home screen opens them. */
@RunWith(RobolectricTestRunner::class)
class CalculatorListTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the list with the extras the home screen's cards, "view all" and search send. */
    private fun open(search: Boolean, index: Int): AllCalculatorsActivity {
        val intent = Intent(app, AllCalculatorsActivity::class.java)
            .putExtra("PassIntentWithSearchInAllCal", search).putExtra("PassIntToAllCal", index)
        val screen = Robolectric.buildActivity(AllCalculatorsActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.pbLoading.visibility == View.GONE }
        return screen
    }

    private fun names(view: View): List<TextView> = when {
        // Labels are collected depth-first in child order, and labels that are not shown are left
        // out.
        view is TextView && view.id == R.id.tvRvCalType && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown calculator called [name] and returns the intent it started. */
    private fun tap(screen: AllCalculatorsActivity, name: Int): Intent {
        // first throws when no shown label has that text, which fails the test at this point.
        val label = names(screen.window.decorView).first { it.text == screen.getString(name) }
        (label.parent as View).findViewById<View>(R.id.ivRvMainBg)!!.performClick()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun opensOnItsCategoryAndItemsStartTheirCalculators() {
        val other = open(search = false, index = 4)
        val rows = other.binding.rvAllCalculators
        // Opening on index 4 scrolls the list there: position 4 is laid out and position 0 is not.
        assertNotNull(rows.findViewHolderForAdapterPosition(4))
        assertNull(rows.findViewHolderForAdapterPosition(0))
        // NSC is listed under the other calculators but opens the banking screen.
        val nsc = tap(other, R.string.nsc)
        assertEquals(BankingCalculatorActivity::class.java.name, nsc.component!!.className)
        assertEquals(app.getString(R.string.nsc), nsc.getStringExtra("ActivityPassingCalName"))

        val loans = open(search = false, index = 0)
        // Index 0 leaves the list at its top.
        assertEquals(0, (loans.binding.rvAllCalculators.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        val emi = tap(loans, R.string.emi)
        assertEquals(LoanCalculatorActivity::class.java.name, emi.component!!.className)
        assertEquals(app.getString(R.string.emi), emi.getStringExtra("ActivityPassingCalName"))

        // A section's history button opens the history screen on that section.
        loans.binding.rvAllCalculators.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.history)!!.performClick()
        val history = shadowOf(loans).nextStartedActivity
        assertEquals(HistoryScreenActivity::class.java.name, history.component!!.className)
        assertEquals(app.getString(R.string.loan_calculators), history.getStringExtra("ActivityPassingCalName"))
        assertTrue(history.getBooleanExtra("comeFromAllCalculator", false))

        // Back leaves for the home screen (the interstitial stand-in shows nothing).
        loans.onBackPressedDispatcher.onBackPressed()
        assertTrue(loans.isFinishing)
    }

    @Test
    fun searchFiltersByNameSortedShowsTheEmptyViewAndOpensTheChoice() {
        // Index 6 together with the search flag opens the list straight into search.
        val screen = open(search = true, index = 6)
        val search = screen.binding.tbActivity.edtTbSearch
        fun shown() = names(screen.binding.rvSearchCalculators).map { it.text.toString() }

        // Upper-case "LOAN" still matches, so the filter ignores case. The two hits come back
        // sorted by name, car loan before home loan.
        search.setText("LOAN")
        waitUntil { shown().size == 2 }
        assertEquals(listOf(R.string.car_loan, R.string.home_loan).map { app.getString(it) }, shown())

        // No name contains "xyz", so the list gives way to the empty view and its own message.
        search.setText("xyz")
        val empty = screen.findViewById<View>(R.id.llEmptyViewMain)!!
        waitUntil { empty.isShown }
        assertTrue(empty.isShown)
        assertEquals(app.getString(R.string.no_calculator_found), empty.findViewById<TextView>(R.id.tvEmptyText)!!.text.toString())

        // The search is run again before tapping, because the empty view replaced the list.
        search.setText("loan")
        waitUntil { shown().size == 2 }
        val car = tap(screen, R.string.car_loan)
        assertEquals(LoanCalculatorActivity::class.java.name, car.component!!.className)
        assertEquals(app.getString(R.string.car_loan), car.getStringExtra("ActivityPassingCalName"))
        // Opened straight into search, the list closes behind the chosen calculator.
        assertTrue(screen.isFinishing)
    }
}
