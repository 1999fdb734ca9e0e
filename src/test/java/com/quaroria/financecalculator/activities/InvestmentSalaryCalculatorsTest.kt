/*
 * Runs the investment, pension, salary and gratuity screens through calculate, which fills the
 * fields in its block and returns the screen with either the rows it produced or null when the
 * input was refused. Expected rows are given as four formatted figures through amounts. Refusals
 * are checked through the screen's error views and their texts. Each test fills its fields as a
 * user would.
 */
package com.quaroria.financecalculator.activities

import android.view.View
import app.config.AppConfig
import com.quaroria.financecalculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 9: the investment, pension, salary and gratuity screens, opened as the calculator list opens them. */
@RunWith(RobolectricTestRunner::class)
class InvestmentSalaryCalculatorsTest {

    /**
     * A getter, so each test reads the application Robolectric built for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun sipAndLumpsum() {
        // fund keeps only the rows, the second half of the pair.
        fun fund(name: Int, amount: String, rate: String, years: String) =
            calculate(MutualFundsActivity::class.java, name) {
                binding.edtTotalAMount.setText(amount)
                binding.edtRateOfInterest.setText(rate)
                binding.edtTimePeriod.setText(years)
            }.second
        // SIP: 1,000 a month for 12 months puts in 12,000, and 809.33 of returns makes 12,809.33.
        assertEquals(amounts("1,000.00", "12,000.00", "809.33", "12,809.33"), fund(R.string.sip, "1000", "12", "1"))
        // Lumpsum: 10,000 × 1.1 × 1.1 = 12,100 after two years, so the gain is 2,100.
        assertEquals(amounts("10,000.00", "10,000.00", "2,100.00", "12,100.00"), fund(R.string.lumpsum, "10000", "10", "2"))
    }

    @Test
    fun npsFromCurrentAgeToRetirement() {
        val (_, rows) = calculate(NpsCalculatorActivity::class.java, R.string.nps) {
            binding.edtTotalAMount.setText("2000")
            binding.edtRateOfInterest.setText("10")
            binding.edtTimePeriod.setText("30")
            binding.edtRetirementAge.setText("60")
        }
        // From age 30 to 60 is 360 months × 2,000 = 720,000 paid in; the last figure is that plus
        // the third: 720,000 + 3,838,650.65 = 4,558,650.65.
        assertEquals(amounts("720,000.00", "1,823,460.26", "3,838,650.65", "4,558,650.65"), rows)
    }

    @Test
    fun swpLeavesTheBalanceAfterMonthlyWithdrawals() {
        val (_, rows) = calculate(SwpActivity::class.java, R.string.swp) {
            binding.edtTotalInvestedAmount.setText("100000")
            binding.edtExpectedReturnRate.setText("8")
            binding.edtTimePeriod.setText("10")
            binding.edtMonthlyWithdrawal.setText("1000")
        }
        // 120 monthly withdrawals of 1,000 take out 120,000 in all; 37,798.35 is what is left.
        assertEquals(amounts("100,000.00", "1,000.00", "120,000.00", "37,798.35"), rows)
    }

    @Test
    fun salaryGivesNetPayAndRefusesAnEpfOfZeroAfterAValidSalary() {
        val (_, rows) = calculate(SalaryActivity::class.java, R.string.salary) {
            binding.edtAnnualSalaryAmount.setText("600000")
            binding.edtBonusInterestRate.setText("10")
            binding.edtEpfAmount.setText("1800")
            binding.edtProfessionalTax.setText("200")
        }
        // Worked: the 84,000 deducted equals 10 % of 600,000 plus twelve months of the 1,800 and
        // 200 entries; 600,000 − 84,000 = 516,000, and 43,000 is one twelfth of that.
        assertEquals(amounts("43,000.00", "600,000.00", "84,000.00", "516,000.00"), rows)

        // A second run with an EPF of zero must be refused with null rows and the EPF error shown
        // with its own text.
        val (screen, refused) = calculate(SalaryActivity::class.java, R.string.salary) {
            binding.edtEpfAmount.setText("0")
            binding.edtAnnualSalaryAmount.setText("600000")
            binding.edtBonusInterestRate.setText("10")
            binding.edtProfessionalTax.setText("200")
        }
        assertNull(refused)
        assertEquals(View.VISIBLE, screen.binding.tvMonthlyEpfError.visibility)
        assertEquals(screen.getString(R.string.monthly_epf_amount_cannot_be_0), screen.binding.tvMonthlyEpfError.text.toString())
    }

    @Test
    fun epfAppliesTheInterestRateAndTheSalaryGrowthAndRefusesARetirementAgeOutOfRange() {
        fun epf(retirementAge: String) = calculate(EpfCalculationActivity::class.java, R.string.epf) {
            binding.edtMonthlySalary.setText("15000")
            binding.edtMonthlyContribution.setText("12")
            binding.edtMonthlyEContrinbution.setText("12")
            binding.edtEpfAnnualInterestRate.setText("8.1")
            binding.edtAnnualSalaryGrowth.setText("5")
            binding.edtInvesingAge.setText("25")
            binding.edtRetirementAge.setText(retirementAge)
        }
        // From age 25 to 58; the last figure is the first plus the third: 3,674,892.65 +
        // 9,693,764.66 = 13,368,657.31.
        assertEquals(amounts("3,674,892.65", "3,674,892.65", "9,693,764.66", "13,368,657.31"), epf("58").second)

        // A retirement age of 101 lies outside 50 to 100, so it is refused with that range's error
        // text.
        val (screen, refused) = epf("101")
        assertNull(refused)
        assertEquals(
            screen.getString(R.string.retirement_age_should_be_between_50_100_years),
            screen.binding.retirementAgeError.text.toString()
        )
    }

    @Test
    fun aLonePointInAnInvestmentSalaryOrGratuityFieldShowsItsErrorInsteadOfClosingTheScreen() {
        // A field holding only "." must be refused with its error shown and null rows, while the
        // screen stays open.
        val (salary, salaryRows) = calculate(SalaryActivity::class.java, R.string.salary) {
            binding.edtAnnualSalaryAmount.setText(".")
            binding.edtBonusInterestRate.setText("10")
            binding.edtEpfAmount.setText(".")
            binding.edtProfessionalTax.setText(".")
        }
        assertNull(salaryRows)
        assertEquals(View.VISIBLE, salary.binding.tvAnnualSalaryError.visibility)
        assertEquals(View.VISIBLE, salary.binding.tvMonthlyEpfError.visibility)

        val (nps, npsRows) = calculate(NpsCalculatorActivity::class.java, R.string.nps) {
            binding.edtTotalAMount.setText(".")
            binding.edtRateOfInterest.setText("10")
            binding.edtTimePeriod.setText(".")
            binding.edtRetirementAge.setText(".")
        }
        assertNull(npsRows)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), with(nps.binding) {
            listOf(tvTotalInvestmentError, tvTenureErrorMsg, tvRetirementAgeError).map { it.visibility }
        })

        val (epf, epfRows) = calculate(EpfCalculationActivity::class.java, R.string.epf) {
            // Only these three EPF fields are filled, and only their three errors are checked.
            binding.edtMonthlySalary.setText(".")
            binding.edtInvesingAge.setText(".")
            binding.edtRetirementAge.setText(".")
        }
        assertNull(epfRows)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), with(epf.binding) {
            listOf(monthlySalaryError, startingAgeError, retirementAgeError).map { it.visibility }
        })

        val (sip, sipRows) = calculate(MutualFundsActivity::class.java, R.string.sip) {
            binding.edtTotalAMount.setText(".")
            binding.edtRateOfInterest.setText("12")
            binding.edtTimePeriod.setText(".")
        }
        assertNull(sipRows)
        // SIP shows both its amount and tenure errors.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(sip.binding.tvTotalInvestmentError, sip.binding.tvTenureErrorMsg).map { it.visibility })

        val (swp, swpRows) = calculate(SwpActivity::class.java, R.string.swp) {
            binding.edtTotalInvestedAmount.setText(".")
            binding.edtMonthlyWithdrawal.setText(".")
            binding.edtExpectedReturnRate.setText("8")
            binding.edtTimePeriod.setText(".")
        }
        assertNull(swpRows)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), with(swp.binding) {
            listOf(tvTotalInvestedError, tvMonthlyWithdrawalError, tvTimePeriodError).map { it.visibility }
        })

        // Gratuity refuses "." in both the amount and the years field.
        val (gratuity, gratuityRows) = calculate(GratutityCalculatorActivity::class.java, R.string.gratutiy) {
            binding.edtTotalAMount.setText(".")
            binding.edtServedYear.setText(".")
        }
        assertNull(gratuityRows)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(gratuity.binding.tvAmountErrorMessage, gratuity.binding.tvErrorYears).map { it.visibility })
    }

    @Test
    fun npsAndEpfCalculateADecimalAgeAsTheRoundedAgeTheyAccepted() {
        // 59.6 is taken as 60, so the rows match the age-60 run in npsFromCurrentAgeToRetirement.
        val (_, nps) = calculate(NpsCalculatorActivity::class.java, R.string.nps) {
            binding.edtTotalAMount.setText("2000")
            binding.edtRateOfInterest.setText("10")
            binding.edtTimePeriod.setText("30")
            binding.edtRetirementAge.setText("59.6")
        }
        assertEquals(amounts("720,000.00", "1,823,460.26", "3,838,650.65", "4,558,650.65"), nps)

        val (_, epf) = calculate(EpfCalculationActivity::class.java, R.string.epf) {
            binding.edtMonthlySalary.setText("15000")
            binding.edtMonthlyContribution.setText("12")
            binding.edtMonthlyEContrinbution.setText("12")
            binding.edtEpfAnnualInterestRate.setText("8.1")
            binding.edtAnnualSalaryGrowth.setText("5")
            // "25." reads as 25 and 57.6 rounds to 58, so the rows match epf("58") above.
            binding.edtInvesingAge.setText("25.")
            binding.edtRetirementAge.setText("57.6")
        }
        assertEquals(amounts("3,674,892.65", "3,674,892.65", "9,693,764.66", "13,368,657.31"), epf)
    }

    @Test
    fun epfRefusesAnEmployerContributionAbove100() {
        val (screen, rows) = calculate(EpfCalculationActivity::class.java, R.string.epf) {
            binding.edtMonthlySalary.setText("15000")
            binding.edtMonthlyContribution.setText("12")
            // An employer contribution of 101 is above 100 and must be refused with its own error
            // text.
            binding.edtMonthlyEContrinbution.setText("101")
            binding.edtEpfAnnualInterestRate.setText("8.1")
            binding.edtAnnualSalaryGrowth.setText("5")
            binding.edtInvesingAge.setText("25")
            binding.edtRetirementAge.setText("58")
        }
        assertNull(rows)
        assertEquals(screen.getString(R.string.emolyoer_higher_error_msg), screen.binding.monthlyEContributionError.text.toString())
    }

    @Test
    fun gratuityForTenYears() {
        val (_, rows) = calculate(GratutityCalculatorActivity::class.java, R.string.gratutiy) {
            binding.edtTotalAMount.setText("50000")
            binding.edtServedYear.setText("10")
        }
        // Worked: 50,000 × 15 × 10 / 26 = 288,461.54; rows[2] is not checked.
        assertEquals("${AppConfig.selectedKind} 50,000.00", rows!![0])
        // The tenure row shows the years followed by R.string.yr.
        assertEquals("10 ${app.getString(R.string.yr)}", rows[1])
        assertEquals("${AppConfig.selectedKind} 288,461.54", rows[3])
    }
}
