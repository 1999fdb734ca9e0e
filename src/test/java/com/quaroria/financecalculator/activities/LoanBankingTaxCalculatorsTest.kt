/*
 * Exercises the loan, banking and GST/VAT/discount screens under Robolectric. Each test opens a
 * screen with the calculator name it would be given, types into its fields, and checks either the
 * result rows or the error shown instead. calculate returns the screen together with its rows,
 * which are null whenever input is refused. The rows are matched in order against formatted
 * strings from amounts. One test also polls the database for the saved history row, and another
 * carries the started intent on into the result screen.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 8: the loan, banking and tax screens, opened as the calculator list opens them. */
@RunWith(RobolectricTestRunner::class)
class LoanBankingTaxCalculatorsTest {

    /**
     * A getter, so each use reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun emiLoanGivesItsEmiAndSavesTheHistoryRow() {
        // 100,000 at 10/12 % a month over 12 months gives an EMI of 8,791.59. The unrounded
        // instalments total 105,499.06, so the interest is 5,499.06.
        val (_, rows) = calculate(LoanCalculatorActivity::class.java, R.string.emi) {
            binding.edtLoanAmount.setText("100000")
            binding.edtRateOfInterest.setText("10")
            binding.edtLoanTenure.setText("1")
        }
        assertEquals(amounts("8,791.59", "100,000.00", "5,499.06", "105,499.06"), rows)

        // The row is written on the IO dispatcher; its blocking read runs there too.
        val dao = BaseApplication.getDatabase().historyDao()
        fun saved() = runBlocking(Dispatchers.IO) { dao.getAllHistoryByNames(app.getString(R.string.loan_calculators)) }
        // Polls for up to five seconds, 20 ms apart, because the row is inserted asynchronously;
        // without the wait, first() could meet an empty list and throw.
        val until = System.currentTimeMillis() + 5000
        while (saved().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
        with(saved().first()) {
            assertEquals(app.getString(R.string.emi), currentCalName)
            // The typed entries are stored, not the results. forYear is true because years is the
            // unit when no unit is clicked.
            assertEquals(listOf(100000.0, 10.0, 1.0), listOf(firstColumnAns, secondColumnAns, thirdColumnAns))
            assertEquals(true, forYear)
        }
    }

    @Test
    fun simpleInterestAndInflationUseTheirOwnFormulas() {
        // Simple interest is 10,000 × 6% × 2 = 1,200, for a total of 11,200.
        val (_, interest) = calculate(LoanCalculatorActivity::class.java, R.string.simple_interest) {
            binding.edtLoanAmount.setText("10000")
            binding.edtRateOfInterest.setText("6")
            binding.edtLoanTenure.setText("2")
        }
        assertEquals(amounts("1,200.00", "10,000.00", "1,200.00", "11,200.00"), interest)

        // 1,000 × 1.1² = 1,210, a rise of 210. The tenure row is hidden, yet the 2 typed into its
        // field still counts, as the two years of growth show.
        val (screen, inflation) = calculate(LoanCalculatorActivity::class.java, R.string.inflation) {
            binding.edtLoanAmount.setText("1000")
            binding.edtRateOfInterest.setText("10")
            binding.edtLoanTenure.setText("2")
        }
        assertEquals(View.INVISIBLE, screen.binding.llTenure.visibility)
        assertEquals(amounts("1,000.00", "1,000.00", "210.00", "1,210.00"), inflation)
    }

    @Test
    fun aLonePointInALoanBankingOrGstAmountOrTenureShowsItsErrorInsteadOfClosingTheScreen() {
        // A lone "." is not a number; the screen must show its range messages and give no rows
        // rather than fail on the parse.
        val (loan, rows) = calculate(LoanCalculatorActivity::class.java, R.string.emi) {
            binding.edtLoanAmount.setText(".")
            binding.edtRateOfInterest.setText("10")
            binding.edtLoanTenure.setText(".")
        }
        assertNull(rows)
        assertEquals(loan.getString(R.string.loan_amount_value_should_be_more_than_100), loan.binding.tvLoanErrorMsg.text.toString())
        assertEquals(loan.getString(R.string.tenure_value_should_be_between_1_50_years), loan.binding.tvTenureErrorMsg.text.toString())

        // For FD, the investment and tenure errors both become visible.
        val (fd, fdRows) = calculate(BankingCalculatorActivity::class.java, R.string.fd) {
            binding.edtTotalAMount.setText(".")
            binding.edtRateOfInterest.setText("8")
            binding.edtTimePeriod.setText(".")
        }
        assertNull(fdRows)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(fd.binding.tvTotalInvestmentError, fd.binding.tvTenureErrorMsg).map { it.visibility })

        val (gst, gstRows) = calculate(GstVatCalculatorActivity::class.java, R.string.gst) {
            binding.edtTotalAMount.setText(".")
            binding.edtTaxSlab.setText("18")
        }
        assertNull(gstRows)
        assertEquals(gst.getString(R.string.amount_should_be_more_than_1), gst.binding.tvAmountErrorMessage.text.toString())
    }

    @Test
    fun switchingATenureOf600MonthsToYearsShowsTheYearsError() {
        // The unit is switched to years after 600 is typed in months. The screen then reports the
        // years range and gives no rows.
        val (loan, rows) = calculate(LoanCalculatorActivity::class.java, R.string.emi) {
            binding.edtLoanAmount.setText("100000")
            binding.edtRateOfInterest.setText("10")
            binding.rlMonthTenure.performClick()
            binding.edtLoanTenure.setText("600")
            binding.rlYearTenure.performClick()
        }
        assertNull(rows)
        assertEquals(View.VISIBLE, loan.binding.tvTenureErrorMsg.visibility)
        assertEquals(loan.getString(R.string.tenure_value_should_be_between_1_50_years), loan.binding.tvTenureErrorMsg.text.toString())
    }

    @Test
    fun bankingSchemesFdInDaysCompoundedQuarterlyAndPpf() {
        // The day unit is clicked before typing; 10,000 at 8% over 365 days earns 832.85.
        val (_, fd) = calculate(BankingCalculatorActivity::class.java, R.string.fd) {
            findViewById<View>(R.id.rlDayTenure)!!.performClick()
            binding.edtTotalAMount.setText("10000")
            binding.edtRateOfInterest.setText("8")
            binding.edtTimePeriod.setText("365")
        }
        assertEquals(amounts("10,000.00", "10,000.00", "832.85", "10,832.85"), fd)

        // At 2% a quarter over 8 quarters, 10,000 × 1.02⁸ = 11,716.59.
        val (_, compounded) = calculate(BankingCalculatorActivity::class.java, R.string.compounded) {
            findViewById<View>(R.id.rbQuarterly)!!.performClick()
            binding.edtTotalAMount.setText("10000")
            binding.edtRateOfInterest.setText("8")
            binding.edtTimePeriod.setText("2")
        }
        assertEquals(amounts("10,000.00", "10,000.00", "1,716.59", "11,716.59"), compounded)

        // Fifteen yearly deposits of 1,000 make the first row's 15,000. With each deposit growing
        // at 7.1% from the start of its year, the sum comes to about 27,121.39.
        val (_, ppf) = calculate(BankingCalculatorActivity::class.java, R.string.ppf) {
            binding.edtTotalAMount.setText("1000")
            binding.edtRateOfInterest.setText("7.1")
            binding.edtTimePeriod.setText("15")
        }
        assertEquals(amounts("15,000.00", "1,000.00", "12,121.39", "27,121.39"), ppf)
    }

    @Test
    fun gstInclusiveAndExclusiveVatAndDiscount() {
        // Clicks the optional radio before typing; null leaves the screen's default choice. Only
        // the rows are returned.
        fun tax(name: Int, amount: String, rate: String, radio: Int? = null) =
            calculate(GstVatCalculatorActivity::class.java, name) {
                radio?.let { findViewById<View>(it)!!.performClick() }
                binding.edtTotalAMount.setText(amount)
                binding.edtTaxSlab.setText(rate)
            }.second
        // Inclusive takes the tax out: 1,180 / 1.18 = 1,000 base and 180 tax, so its last two rows
        // are base then tax. Exclusive adds 18% to 1,000 for 1,180.
        assertEquals(amounts("1,180.00", "1,180.00", "1,000.00", "180.00"), tax(R.string.gst, "1180", "18", R.id.rbInclusive))
        assertEquals(amounts("1,000.00", "1,000.00", "180.00", "1,180.00"), tax(R.string.gst, "1000", "18", R.id.rbExclusive))
        // VAT adds 10% of 200 for 220, while discount takes the same 20 off for 180.
        assertEquals(amounts("200.00", "200.00", "20.00", "220.00"), tax(R.string.vat, "200", "10"))
        assertEquals(amounts("200.00", "200.00", "20.00", "180.00"), tax(R.string.discount, "200", "10"))
    }

    @Test
    fun gstInclusiveChartShowsTheTaxShareOfTheAmountItHolds() {
        val intent = Intent(app, GstVatCalculatorActivity::class.java).putExtra("ActivityPassingCalName", app.getString(R.string.gst))
        val gst = Robolectric.buildActivity(GstVatCalculatorActivity::class.java, intent).setup().get()
        gst.findViewById<View>(R.id.rbInclusive)!!.performClick()
        gst.binding.edtTotalAMount.setText("1180")
        gst.binding.edtTaxSlab.setText("18")
        gst.findViewById<View>(R.id.btnCalculate)!!.performClick()
        // The intent the calculate click started feeds the result screen. 180 / 1,180 = 15.254…%,
        // which is shown to two decimals.
        val result = Robolectric.buildActivity(ResultScreenActivity::class.java, shadowOf(gst).nextStartedActivity).setup().get()
        // 180 of the 1180 entered is GST.
        assertEquals("15.25 %", result.binding.tvBluePercent.text.toString())
    }

    @Test
    fun emptyFieldOutOfRangeRateAndZeroGstAmountAreRefusedWithTheirMessages() {
        // A rate of 101 and an empty tenure are flagged in the same pass, each with its own
        // message.
        val (loan, loanRows) = calculate(LoanCalculatorActivity::class.java, R.string.emi) {
            binding.edtLoanAmount.setText("100000")
            binding.edtRateOfInterest.setText("101")
        }
        assertNull(loanRows)
        assertEquals(loan.getString(R.string.loan_interest_higher_error_msg), loan.binding.tvInterestErrorMsg.text.toString())
        assertEquals(loan.getString(R.string.please_enter_value), loan.binding.tvTenureErrorMsg.text.toString())

        val (gst, gstRows) = calculate(GstVatCalculatorActivity::class.java, R.string.gst) {
            // An amount of 0 gets the same message as the lone point.
            binding.edtTotalAMount.setText("0")
            binding.edtTaxSlab.setText("18")
        }
        assertNull(gstRows)
        val message: TextView = gst.binding.tvAmountErrorMessage
        assertEquals(gst.getString(R.string.amount_should_be_more_than_1), message.text.toString())
    }
}
