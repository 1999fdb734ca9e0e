/*
 * Robolectric tests of CalculatorScreenActivity opened with a bare intent. Each test starts from
 * an empty database, presses keys through type, and reads edtQuery and tvFinalAnswer. Saving to
 * history runs in the background, so waitFor alternates looper idles with real sleeps until the
 * saved rows or the views catch up. Database calls go through runBlocking on Dispatchers.IO, off
 * the test's main thread.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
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
import java.util.Locale

/** Issue 12: the arithmetic calculator, opened as the home screen opens it (no extras). */
@RunWith(RobolectricTestRunner::class)
class CalculatorScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val calculator get() = app.getString(R.string.calculatorHome)
    private val dao get() = BaseApplication.getDatabase().historyDao()
    private lateinit var screen: CalculatorScreenActivity

    @Before
    fun open() {
        // Cleared before each test so the saved-row counts start at zero.
        runBlocking(Dispatchers.IO) { BaseApplication.getDatabase().clearAllTables() }
        screen = Robolectric.buildActivity(CalculatorScreenActivity::class.java, Intent(app, CalculatorScreenActivity::class.java)).setup().get()
    }

    /** Clicks the key of each character: digits, . + - x ÷ % ± = and C. */
    private fun type(keys: String) = with(screen.binding) {
        for (key in keys) when (key) {
            '+' -> tvPlusSymbol; '-' -> tvMinusSymbol; 'x' -> tvMultiplySymbol; '÷' -> tvDivisionSymbol
            '.' -> tvDot; '%' -> tvPercentage; '±' -> tvOpposite; '=' -> tvEqualTO; 'C' -> tvClear
            else -> listOf(tvZero, tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix, tvSeven, tvEight, tvNine)[key - '0']
        }.performClick()
    }

    private val query get() = screen.binding.edtQuery.text.toString()
    private val answer get() = screen.binding.tvFinalAnswer.text.toString()
    private fun saved() = runBlocking(Dispatchers.IO) { dao.getAllHistoryByNames(calculator) }

    /** Waits for the screen's IO work, running the main looper for the parts it posts back. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        // The limit is five seconds of wall time, and running out does not fail. The last idle
        // runs anything posted after done first holds.
        while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun equalsEvaluatesWithPrecedenceSavesTheRowAndATwentyFirstKeepsTwenty() {
        // 12+3x4 is 12 + 12, so precedence holds: 24, shown without a decimal part.
        type("12+3x4=")
        assertEquals("24", answer)
        waitFor { saved().isNotEmpty() }
        with(saved().single()) {
            assertEquals(listOf(calculator, calculator, "12+3x4", "24"), listOf(headerName, currentCalName, calculatorQuery, calculatorAns))
        }

        runBlocking(Dispatchers.IO) {
            repeat(19) { dao.addHistory(HistoryDbModel(headerName = calculator, currentCalName = calculator, calculatorQuery = "1", calculatorAns = "1", date = 0L)) }
        }
        type("C7÷2=")
        assertEquals("3.5", answer)
        waitFor { saved().any { it.calculatorQuery == "7÷2" } }
        // Twenty older rows plus the new 7÷2 entry still count 20, so one older row gives way
        // while the newest is kept.
        assertEquals(20, saved().size)

        type("C5÷0=")
        // Division by zero shows the format_error text instead of an infinite number.
        assertEquals(screen.getString(R.string.format_error), answer)
    }

    @Test
    fun clearPercentageAndSignKeys() {
        type("12+3C")
        assertEquals("" to "", query to answer)
        assertEquals(screen.getString(R.string._0_0), screen.binding.edtQuery.hint)

        type("50%")
        // % divides the current number by 100: 50 becomes 0.5.
        assertEquals("0.5", query)
        type("C50+20%")
        // Only the last operand changes: 50+20% gives 50+0.2, not 20 percent of 50.
        assertEquals("50+0.2", query)
        type("+10%")
        assertEquals("50+0.2+0.1", query)
        type("C5±%")
        // ± first makes 5 into -5, then % gives -0.05.
        assertEquals("-0.05", query)

        type("C12±")
        assertEquals("-12", query)
        type("±")
        assertEquals("12", query)
        type("+3±")
        // After an operator, ± flips the operator itself, turning 12+3 into 12-3.
        assertEquals("12-3", query)
        type("C5x3±=")
        // After x there is no sign to flip, so a minus is written before 3, and 5 × -3 gives -15.
        assertEquals("5x-3" to "-15", query to answer)
    }

    @Test
    fun percentageWritesADotUnderACommaLocale() {
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma, but the query still holds 2.5/100 as
        // 0.025 with a dot, and 5 + 0.025 gives 5.025. The old locale is restored so later tests
        // run unaffected.
        Locale.setDefault(Locale.GERMANY)
        try {
            type("5+2.5%=")
            assertEquals("5+0.025" to "5.025", query to answer)
        } finally { Locale.setDefault(locale) }
    }

    @Test
    fun historyButtonOpensTheCalculatorsHistoryAndTheChosenEntryComesBack() {
        type("2+2=")
        // The history button turns visible after the save, which runs in the background, so the
        // test waits for it.
        waitFor { screen.binding.tbActivity.tvTbHistory.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.binding.tbActivity.tvTbHistory.visibility)
        screen.binding.tbActivity.tvTbHistory.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(HistoryScreenActivity::class.java.name, started.component!!.className)
        assertEquals(calculator, started.getStringExtra("ActivityPassingCalName"))
        assertTrue(started.getBooleanExtra("comeFromCalculator", false))

        // Shaped as HistoryScreenActivity's back path returns a picked calculator entry.
        val entry = Bundle().apply {
            putString("ActivityPassingCalName", calculator)
            putString("firstQuery", "9x9")
            putString("secondQuery", "81")
            putBoolean("isFromHistoryActivity", true)
        }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK,
            Intent().putExtra("isAdShowFlagKey", false).putExtra("bundlePassing", entry))
        // The result restores the picked query and answer, and further keys extend it: 9x9+1 is 81
        // + 1 = 82.
        assertEquals("9x9" to "81", query to answer)
        type("+1=")
        assertEquals("82", answer)

        // Opened from the history list itself: the entry is shown and the history button stays hidden.
        screen = Robolectric.buildActivity(CalculatorScreenActivity::class.java,
            Intent(app, CalculatorScreenActivity::class.java).putExtra("bundlePassing", entry)).setup().get()
        // Gives the screen's background work time to post back before the looper runs it.
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("9x9" to "81", query to answer)
        assertEquals(View.GONE, screen.binding.tbActivity.tvTbHistory.visibility)
    }

    @Test
    fun dayNightSwitchRecoloursTheScreenAndKeys() {
        fun background() = (screen.binding.rlCalculatorScreen.background as ColorDrawable).color
        screen.binding.tbActivity.rlTbNight.performClick()
        // Night changes both the background and the key text colours; day puts both back.
        assertEquals(screen.getColor(R.color.calBgColorNight), background())
        assertEquals(screen.getColor(R.color.white), screen.binding.tvSeven.currentTextColor)
        screen.binding.tbActivity.rlTbDay.performClick()
        assertEquals(screen.getColor(R.color.calBgColorDay), background())
        assertEquals(screen.getColor(R.color.textColor), screen.binding.tvSeven.currentTextColor)
    }
}
