/*
 * Exercises the history screen against the real Room database: rows are written through
 * historyDao, and the screen is built with the extras the calculator list or the arithmetic screen
 * would pass. The test then polls the main looper until the pager's fragments, tagged "f" plus
 * their position, have views. Rows are read from the RecyclerView's laid-out children, which is
 * why the screen gets a tall configuration. Every test starts from empty tables. Database calls go
 * through runBlocking; the clear and the plain reads run on Dispatchers.IO.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.history.HistoryListAdapter
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Issue 11: the history screen, opened as the calculator list's section history button and the arithmetic screen open it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough to lay out every row
class HistoryScreenTest {

    /**
     * A getter, so each test reads the application Robolectric built for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched from the application each time, so it always points at the database of the current
     * test.
     */
    private val dao get() = BaseApplication.getDatabase().historyDao()
    /**
     * The loan section's name is both the header stored on loan rows and the key the dao filters
     * by.
     */
    private val loans get() = app.getString(R.string.loan_calculators)

    /**
     * Room refuses clearAllTables on the main thread, so it runs on Dispatchers.IO; every test
     * then begins with no history.
     */
    @Before
    fun clear() = runBlocking(Dispatchers.IO) { BaseApplication.getDatabase().clearAllTables() }

    /** Saves an EMI row as LoanCalculatorActivity builds it (amount, rate, tenure in years). */
    private fun saveEmi(amount: Double, date: Long) = runBlocking {
        // thirdColumnAns 1.0 with forYear true is a one-year tenure; the screen lists larger dates
        // first.
        dao.addHistory(HistoryDbModel(headerName = loans, currentCalName = app.getString(R.string.emi), calIcon = R.drawable.img_emi,
            firstColumnAns = amount, secondColumnAns = 10.0, thirdColumnAns = 1.0, date = date, forYear = true))
    }

    /**
     * Reads the stored loan rows straight from the dao, so assertions see the database apart from
     * what the screen shows.
     */
    private fun saved() = runBlocking(Dispatchers.IO) { dao.getAllHistoryByNames(loans) }

    /** Waits for the screen's IO work, running the main looper for the parts it posts back. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after five seconds without failing; callers assert afterwards, so a timeout
        // shows up there. The last idle runs any work posted after the final check.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen as the list's section history button does, or as the arithmetic screen does. */
    private fun open(section: Int, fromCalculator: Boolean = false): HistoryScreenActivity {
        // The extra key tells the screen who opened it: "comeFromCalculator" for the arithmetic
        // screen, "comeFromAllCalculator" for the list.
        val intent = Intent(app, HistoryScreenActivity::class.java).putExtra("ActivityPassingCalName", app.getString(section))
            .putExtra(if (fromCalculator) "comeFromCalculator" else "comeFromAllCalculator", true)
        val screen = Robolectric.buildActivity(HistoryScreenActivity::class.java, intent).setup().get()
        // When opened from the list, the wait lasts until the page at position 5 has a view; from
        // the arithmetic screen only "f0" is awaited.
        waitFor { screen.supportFragmentManager.findFragmentByTag(if (fromCalculator) "f0" else "f5")?.view != null }
        return screen
    }

    /** The page of pager position [tab]: its list and empty view. */
    private fun HistoryScreenActivity.tab(tab: Int): View = supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
    /**
     * Only laid-out children are returned, so rows below the visible area would be missed without
     * the tall qualifier.
     */
    private fun HistoryScreenActivity.rows(tab: Int): List<View> =
        tab(tab).findViewById<RecyclerView>(R.id.rvHistoryView)!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun rowsOfTwoCalculatorsShowOnTheirTabsNewestFirst() {
        saveEmi(100000.0, 1)
        // Dates 1 and 3 for EMI and 2 for GST, so newest first puts the 5000 row above the 100000
        // row.
        saveEmi(5000.0, 3)
        runBlocking {
            dao.addHistory(HistoryDbModel(headerName = app.getString(R.string.gst_calculators), currentCalName = app.getString(R.string.gst),
                calIcon = R.drawable.ic_gst, firstColumnAns = 1000.0, secondColumnAns = 18.0, date = 2))
        }
        val screen = open(R.string.gst_calculators)
        // The GST section opens the pager at position 3.
        assertEquals(3, screen.binding.vpHistoryPager.currentItem)

        val emi = "${app.getString(R.string.emi)} ${app.getString(R.string.calculator)}"
        assertEquals(listOf(emi, emi), screen.rows(0).map { it.text(R.id.tvCalName) })
        // Newest first, with the loan kind's label/value pairs.
        with(screen.rows(0)[0]) {
            // The loan row shows the amount after the currency without decimals, the rate with "
            // %" and the tenure with R.string.yr.
            assertEquals(listOf(app.getString(R.string.loan_amount_history), "${AppConfig.selectedKind} 5000", app.getString(R.string.interest_braces),
                "10 %", app.getString(R.string.tenure), "1 ${app.getString(R.string.yr)}"),
                listOf(R.id.tvRvFirstTvName, R.id.tvRvFirstColumnAns, R.id.tvRvSecondTvName, R.id.tvRvSecondColumnAns, R.id.tvRvThirdTvName, R.id.tvRvThirdColumnAns).map { text(it) })
        }
        assertEquals(listOf("${app.getString(R.string.gst)} ${app.getString(R.string.calculator)}"), screen.rows(3).map { it.text(R.id.tvCalName) })
        // An empty tab shows its empty view, a filled one hides it.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(1, 0).map { screen.tab(it).findViewById<View>(R.id.llEmptyViewMain)!!.visibility })
    }

    @Test
    fun tappingALoanRowReopensTheLoanScreenWithItsInputsAndTheSameCalculation() {
        saveEmi(100000.0, 1)
        val screen = open(R.string.loan_calculators)
        screen.rows(0)[0].performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(LoanCalculatorActivity::class.java.name, started.component!!.className)

        val loan = Robolectric.buildActivity(LoanCalculatorActivity::class.java, started).setup().get()
        // The stored values come back in the fields: the rate shows as 10.0, while the amount and
        // tenure show without decimals.
        assertEquals(listOf("100000", "10.0", "1"), with(loan.binding) { listOf(edtLoanAmount, edtRateOfInterest, edtLoanTenure) }.map { it.text.toString() })
        loan.binding.btnCalculate.performClick()
        val result = shadowOf(loan).nextStartedActivity.getBundleExtra("bundlePassing")!!
        // Calculating again hands on the same values, with the tenure as an Int and
        // loanInYearSelect true from the row's forYear.
        assertEquals(listOf(app.getString(R.string.emi), 100000.0, 10.0, 1, true),
            listOf(result.getString("ActivityPassingCalName"), result.getDouble("firstQuery"), result.getDouble("secondQuery"), result.getInt("thirdQuery"), result.getBoolean("loanInYearSelect")))
    }

    @Test
    fun aSalaryRowReopensWithProfessionalTaxAndEpfInTheirOwnFields() {
        // A real salary calculation is run so the screen's own save path writes the history row.
        calculate(SalaryActivity::class.java, R.string.salary) {
            binding.edtAnnualSalaryAmount.setText("600000")
            binding.edtBonusInterestRate.setText("10")
            binding.edtEpfAmount.setText("1800")
            binding.edtProfessionalTax.setText("200")
        }
        val others = app.getString(R.string.other_calculators)
        // The save happens off the main thread, so this waits until the row reaches the
        // other-calculators section.
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllHistoryByNames(others) }.isNotEmpty() }
        val screen = open(R.string.other_calculators)
        // Salary rows sit on pager position 4 of that section.
        screen.rows(4)[0].performClick()
        val salary = Robolectric.buildActivity(SalaryActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Professional tax 200 and EPF 1800 must each come back in its own field, not swapped.
        assertEquals(listOf("200", "1800"), with(salary.binding) { listOf(edtProfessionalTax, edtEpfAmount) }.map { it.text.toString() })
    }

    @Test
    fun selectedRowsAreDeletedOnConfirmKeptOnCancelAndClearEmptiesTheTab() {
        // Amounts 1000 to 4000 dated 1 to 4, so the list reads 4000 first.
        for (i in 1..4) saveEmi(1000.0 * i, i.toLong())
        val screen = open(R.string.loan_calculators)
        fun pressDialog(button: Int) = ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        fun selectTwo() {
            // A long click enters selection mode with the first row; idling lets that apply before
            // the click on the second row adds it, and the delete icon then opens the confirm
            // dialog.
            screen.rows(0)[0].performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            screen.rows(0)[1].performClick()
            screen.binding.tbActivity.ivTbDelete.performClick()
        }
        // Drops the currency prefix up to the first space, leaving the plain amount.
        fun amounts() = screen.rows(0).map { it.text(R.id.tvRvFirstColumnAns).substringAfter(' ') }

        selectTwo()
        pressDialog(R.id.tvCancelDb)
        // Cancel leaves nothing to wait for, so a short fixed pause and an idle give any deletion
        // started by mistake a chance to show.
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, saved().size)
        assertEquals(listOf("4000", "3000", "2000", "1000"), amounts())

        selectTwo()
        pressDialog(R.id.tvDeleteDb)
        waitFor { amounts().size == 2 }
        // Confirming removes the two selected newest rows, 4000 and 3000, from the database as
        // well as from the list.
        assertEquals(listOf(2000.0, 1000.0), saved().map { it.firstColumnAns })
        assertEquals(listOf("2000", "1000"), amounts())
        // After the deletion the selection bar is hidden again.
        assertEquals(View.GONE, screen.binding.tbActivity.rlSelection.visibility)

        // The tab's clear asks about the whole tab and removes its rows.
        screen.binding.tbActivity.tvTbClear.performClick()
        // The clear dialog names the section by R.string.loan.
        assertEquals("${app.getString(R.string.delete_all_history_of)} ${app.getString(R.string.loan)}?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvInfoMsg)!!.text.toString())
        pressDialog(R.id.tvDeleteDb)
        // Both the database and the list must be empty before the empty view is checked.
        waitFor { saved().isEmpty() && screen.rows(0).isEmpty() }
        assertEquals(0, saved().size)
        assertEquals(View.VISIBLE, screen.tab(0).findViewById<View>(R.id.llEmptyViewMain)!!.visibility)
    }

    @Test
    fun twoReloadsInARowListEachRowOnce() {
        for (i in 1..3) saveEmi(1000.0 * i, i.toLong())
        val screen = open(R.string.loan_calculators)
        // Two history changes in quick succession: the second reload starts before the first ends.
        val reload = HistoryScreenActivity::class.java.getDeclaredMethod("loadHistory").apply { isAccessible = true }
        repeat(2) { reload.invoke(screen) }
        waitFor { screen.binding.pbLoader.visibility == View.GONE && screen.rows(0).size == 3 }
        // Three rows, not six, and in date order, means the second reload did not add to the first
        // one's rows.
        assertEquals(listOf("3000", "2000", "1000"), screen.rows(0).map { it.text(R.id.tvRvFirstColumnAns).substringAfter(' ') })
    }

    @Test
    fun fromTheArithmeticScreenOnlyItsTabShowsAndThePickedEntryGoesBack() {
        val calculator = app.getString(R.string.calculatorHome)
        runBlocking {
            // The index serves as the date, so "1+1" is dated 0 and "3x3" is dated 1.
            listOf("1+1" to "2", "3x3" to "9").forEachIndexed { date, (query, answer) ->
                dao.addHistory(HistoryDbModel(headerName = calculator, currentCalName = calculator, calIcon = R.drawable.ic_calculator,
                    calculatorQuery = query, calculatorAns = answer, date = date.toLong()))
            }
        }
        // This EMI row belongs to another section and must not appear on the arithmetic screen's
        // only page.
        saveEmi(1000.0, 5)
        var screen = open(R.string.calculatorHome, fromCalculator = true)
        // Opened from the arithmetic screen, there is no tab strip and the pager holds one page.
        assertEquals(View.GONE, screen.binding.tabLayout.visibility)
        assertEquals(1, screen.binding.vpHistoryPager.adapter!!.itemCount)
        assertEquals(listOf("3x3", "1+1"), screen.rows(0).map { it.text(R.id.tvRvCalQueryAns) })

        // Row 1 is "1+1" because rows are listed newest first; picking it finishes the screen with
        // RESULT_OK.
        screen.rows(0)[1].performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val entry = shadowOf(screen).resultIntent.getBundleExtra("bundlePassing")!!
        // The picked query and answer come back under firstQuery and secondQuery in the
        // "bundlePassing" bundle.
        assertEquals(listOf("1+1", "2"), listOf(entry.getString("firstQuery"), entry.getString("secondQuery")))

        // Leaving without a pick hands back no entry, so the calculator keeps its own input.
        screen = open(R.string.calculatorHome, fromCalculator = true)
        // A back press with no pick must leave RESULT_CANCELED.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun aRowViewThatShowedAnArithmeticEntryShowsTheFirstTwoPairsOfALoanRow() {
        val screen = open(R.string.loan_calculators)
        val calculator = app.getString(R.string.calculatorHome)
        val adapter = HistoryListAdapter(screen, arrayListOf(
            HistoryDbModel(headerName = calculator, currentCalName = calculator, calculatorQuery = "1+1", calculatorAns = "2", date = 1),
            HistoryDbModel(headerName = loans, currentCalName = app.getString(R.string.emi), firstColumnAns = 1000.0, secondColumnAns = 10.0, thirdColumnAns = 1.0, date = 2)
        ), screen, screen, false)
        // One holder is bound first to an arithmetic entry and then to a loan row, as a
        // RecyclerView reuses views.
        val holder = adapter.onCreateViewHolder(screen.tab(0).findViewById(R.id.rvHistoryView)!!, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        with(holder.binding) {
            // After the loan bind, the views of its first two label/value pairs must all be
            // visible again.
            assertEquals(List(5) { View.VISIBLE },
                listOf(tvRvFirstTvName, tvRvFirstColumnAns, firstColumnVerticalLine, tvRvSecondTvName, tvRvSecondColumnAns).map { it.visibility })
        }
    }
}
