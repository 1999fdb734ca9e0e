/*
 * Shows a calculator's month-by-month and year-by-year schedule in two swipeable tabs, and exports
 * the selected tab as an A4 PDF report, either to a document the user picks or through a share
 * intent. readBundle copies the calculator inputs from the intent. setUpFragments then builds both
 * schedules with the app.config builders and hands them to two DetailsListFragment pages, and a
 * page callback keeps scrollPosition in step with the visible tab. For export, createBitmaps
 * prepares the chart, legend and logo images, buildTable turns the selected schedule into columns,
 * rows and summary labels, and PdfReportWriter draws them. Both export paths run on coroutines
 * whose jobs are cancelled in onDestroy.
 */
package com.quaroria.financecalculator.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.config.AdManager
import app.config.AppConfig
import utils.SaveUtils
import app.config.formatAmountGrouped
import app.config.isInvestmentCalculator
import app.config.isLoanCalculator
import app.config.buildEmiYearlySchedule
import app.config.buildYearlyEpfSchedule
import app.config.buildSipMonthlySchedule
import app.config.buildSipYearlySchedule
import app.config.buildEmiSchedule
import app.config.buildMonthlyEpfSchedule
import app.config.monthlyEmiSchedule
import app.config.fixedPrincipalSchedule
import charts.ChartBitmapGenerator
import app.history.FragmentListAdapter
import app.report.Column
import app.report.PdfReportWriter
import app.report.ReportConfig
import app.report.ReportConfigBuilder
import app.report.TextAlign
import app.ui.fragments.DetailsListFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.quaroria.financecalculator.R
import app.binding.FullDetailScreenBinding
import com.quaroria.financecalculator.datalayers.models.FullDetailsModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseActivity
import interfaces.AdHost

/**
 * Acts as its own click listener for the back, download and share views, and as the ad host for
 * the ad callbacks below.
 */
class FullDetailScreenActivity :
    BaseActivity<FullDetailScreenBinding>(FullDetailScreenBinding::inflate),
    AdHost,
    OnAdLoaded,
    View.OnClickListener {

    /**
     * Only read by contentHeight, to choose which page dimension counts as height.
     */
    private var isLandscape: Boolean = false
    private var calculatorName: String = ""
    /**
     * Padding in points inside each table cell, passed to the report builder.
     */
    private val cellPadding = 2f

    private var blackBitmap: Bitmap? = null
    private var blueBitmap: Bitmap? = null
    /**
     * Principal share in percent; its complement sizes the pie slice and the right-hand percentage
     * in the report.
     */
    private var principalPercent: Double = 0.0
    private var epfMonthlySalary = 0.0
    private var epfEmployeeContribution = 0.0
    private var pieChartBitmap: Bitmap? = null
    private var epfEmployerContribution = 0.0
    /**
     * Subtracted once for each edge from the page dimension in contentHeight.
     */
    private var pagePadding: Float = 0f

    /** A4 Portrait: 595.27 x 841.89 points */
    private val pageWidth = 595.27563f
    private val pageHeight = 841.8898f
    private var epfInterestRate = 0.0
    private var epfSalaryGrowth = 0.0
    private var epfInvestingAge: Int = 0
    private var epfRetirementAge: Int = 0
    private var totalInvestment: Double = 0.0
    private var tableRows: Array<Array<String>>? = null

    /**
     * Usable vertical space in points: in portrait it is 841.89 − 2 × pagePadding, e.g. 801.89
     * with a 20-point padding.
     */
    private val contentHeight: Float
        get() = if (isLandscape) pageWidth - 2 * pagePadding else pageHeight - 2 * pagePadding
    /**
     * Scratch lists refilled by buildTable on every export; the five value lists are merged by
     * index into tableRows.
     */
    private val headerCells: ArrayList<Column> = ArrayList()
    private val monthColumn: MutableList<String> = mutableListOf()
    private val principalColumn: MutableList<String> = mutableListOf()
    private val interestColumn: MutableList<String> = mutableListOf()
    private val balanceColumn: MutableList<String> = mutableListOf()
    private val totalColumn: MutableList<String> = mutableListOf()
    private var bundleArgs: Bundle? = null
    private var tenureYears = 0
    private var loanInYears: Boolean = false
    private var principalAmount = 0.0
    private var interestRate = 0.0
    private val fragments = arrayListOf<Fragment>()
    private var adapter: FragmentListAdapter? = null
    private var monthlyFragment: DetailsListFragment? = null
    private var yearlyFragment: DetailsListFragment? = null
    private var monthlyRecords: ArrayList<FullDetailsModel> = ArrayList()
    private var yearlyRecords: ArrayList<FullDetailsModel> = ArrayList()
    /**
     * Index of the visible pager page: 0 is the monthly tab and 1 the yearly tab.
     */
    private var scrollPosition: Int = 0
    private var loadJob: Job? = null
    private var pdfJob: Job? = null
    private var monthlyWithdrawal: Double = 0.0
    private var logoBitmap: Bitmap? = null
    private var saveUri: Uri? = null

    private lateinit var shareResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var createDocumentLauncher: ActivityResultLauncher<Intent>

    /**
     * Sent back to the caller under isAdShowFlagKey when the screen is left.
     */
    private var adShownFlag: Boolean = true

    /**
     * Both launchers are registered in the initializer, while the activity is still being
     * constructed and before it reaches STARTED, as the Activity Result API requires; registering
     * later, for example from a click handler, throws IllegalStateException.
     */
    init {
        shareResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onShareResult(it)
            }

        createDocumentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onSaveDirectoryResult(it)
            }
    }

    override fun adLoad(isAdLoaded: Boolean) {

    }

    /**
     * Order matters here. PDFBoxResourceLoader must be initialised before any PDFBox font or
     * document work. readBundle must fill calculatorName before setUpToolbar puts it into the
     * title, and it also builds the schedules and pager, so the tabs exist before clicks are
     * wired.
     */
    private fun init() {

        AdManager.loadBanner(this@FullDetailScreenActivity, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this@FullDetailScreenActivity)
        PDFBoxResourceLoader.init(applicationContext)
        readBundle()
        setUpToolbar()
        setClickListeners()
    }

    /**
     * Rebuilds the column headers, row cells and summary label pairs from the schedule of the
     * selected tab, then packs them with page and style settings into a ReportConfig. The font is
     * loaded into the given document, so that same document must be the one later drawn and saved.
     * It replaces headerCells and tableRows as a side effect, and callers read headerCells.size
     * after it returns.
     */
    private fun buildTable(
        pdfDocumentExport: PDDocument

    ): ReportConfig {

        val font = loadFont(pdfDocumentExport)
        // 18 points per row, twice the 9-point font size set on the builder below.
        val rowHeight = 9 + 9f
        // 30-point margin on each side. Every column gets an equal share of the remaining width,
        // e.g. (595.28 − 60) / 5 ≈ 107.06 points for five columns, or ≈ 133.82 for four.
        val tableMargin = 30f

        val isLoanCalculator = isLoanCalculator(calculatorName, this)

        val isEpf = calculatorName == getString(R.string.epf)
        val isSwp = calculatorName == getString(R.string.swp)

        // Loan, EPF and SWP tables have five columns; any other calculator, including SIP, has
        // four.
        var totalCells: Int =
            if (isLoanCalculator || isEpf || isSwp) 5 else 4

        if (isSwp)
            totalCells = 5

        // Position 0 is the monthly page and any other position the yearly page, matching the
        // order in which setUpFragments adds the fragments.
        val scrollPositionString =
            if (scrollPosition == 0) getString(R.string.months) else getString(R.string.years)

        val list =
            if (scrollPosition == 0) monthlyRecords else yearlyRecords

        // These five empty placeholders survive only if no branch below matches calculatorName;
        // each branch that matches replaces both arrays with four labels.
        var leftLabelsList = arrayOf("", "", "", "", "")
        var rightLabelsList = arrayOf("", "", "", "", "")

        // The scratch lists are shared fields, so they are cleared first; otherwise a second
        // export would append to the rows of the first.
        headerCells.clear()
        monthColumn.clear()
        principalColumn.clear()
        interestColumn.clear()
        totalColumn.clear()
        balanceColumn.clear()

        // The first column is always the period number, headed Months or Years according to the
        // tab.
        headerCells.add(
            Column(
                scrollPositionString,
                (pageWidth - (tableMargin * 2)) / totalCells
            )
        ) // month of year

        if (isEpf) {

            headerCells.add(
                Column(
                    if (scrollPosition == 0)
                        getString(R.string.monthly_salary)
                    else getString(R.string.annual_salary),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.monthly_contribution),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.contribution), (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.balance), (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            // EPF cells are filled by position: cell 1 gets principalPaid, cell 2 interestCharged
            // (held in totalColumn), cell 3 monthlyEmi (held in interestColumn) and cell 4
            // balance, under the salary, monthly contribution, contribution and balance headers.
            for (index: Int in list.indices) { // EPF
                monthColumn.add(list[index].month.toString())
                principalColumn.add(formatAmountGrouped(list[index].principalPaid))
                totalColumn.add(formatAmountGrouped(list[index].interestCharged))
                interestColumn.add(formatAmountGrouped(list[index].monthlyEmi))
                balanceColumn.add(formatAmountGrouped(list[index].balance))
            }

            val data = Array(list.size) { Array(5) { "" } }

            for (i in list.indices) {
                data[i][0] = monthColumn[i]
                data[i][1] = principalColumn[i]
                data[i][2] = totalColumn[i]
                data[i][3] = interestColumn[i]
                data[i][4] = balanceColumn[i]
            }

            tableRows = data

            // Total interest is derived as totalInvestment minus the last record's balance, total
            // amount is that last balance, and the span is retirement age minus investing age,
            // e.g. 58 − 25 gives 33.
            leftLabelsList = arrayOf(
                getString(R.string.total_investment),
                getString(R.string.total_interest),
                getString(R.string.total_amount),
                getString(R.string.total_years_you_invested)
            )

            // Reading the last record throws IndexOutOfBoundsException when the list is empty. For
            // EPF, the only guard is readBundle hiding the PDF buttons when the retirement age is
            // not after the investing age.
            rightLabelsList = arrayOf(
                "${AppConfig.selectedLabel} ${formatAmountGrouped(totalInvestment)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(totalInvestment - list[list.size - 1].balance)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(list[list.size - 1].balance)}",
                "${epfRetirementAge - epfInvestingAge} ${getString(R.string.yr)}",
            )

        } else if (isSwp) {

            headerCells.add(
                Column(
                    getString(R.string.total_investment),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.monthly_interest),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.monthly_withdrawal),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.balance),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            // Cell 3 repeats the constant monthlyWithdrawal on every row through toString(), so it
            // is not grouped like the other amounts; cells 1, 2 and 4 take principalPaid,
            // interestCharged and balance.
            for (index: Int in list.indices) {
                monthColumn.add(list[index].month.toString())
                principalColumn.add(formatAmountGrouped(list[index].principalPaid))
                interestColumn.add(monthlyWithdrawal.toString())
                totalColumn.add(formatAmountGrouped(list[index].interestCharged))
                balanceColumn.add(formatAmountGrouped(list[index].balance))
            }

            val data = Array(list.size) { Array(5) { "" } }

            for (i in list.indices) {
                data[i][0] = monthColumn[i]
                data[i][1] = principalColumn[i]
                data[i][2] = totalColumn[i]
                data[i][3] = interestColumn[i]
                data[i][4] = balanceColumn[i]
            }

            tableRows = data

            leftLabelsList = arrayOf(
                getString(R.string.total_investment),
                getString(R.string.monthly_withdrawal),
                getString(R.string.total_withdrawal),
                getString(R.string.remaining_amount)
            )

            // Total withdrawal assumes a withdrawal in every month of the tenure, e.g. 10,000 × 5
            // years × 12 = 600,000. The remaining amount always comes from the last monthly
            // record, whichever tab is selected, and an empty monthly list throws
            // IndexOutOfBoundsException here.
            rightLabelsList = arrayOf(
                "${AppConfig.selectedLabel} ${formatAmountGrouped(principalAmount)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(monthlyWithdrawal)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(monthlyWithdrawal * tenureYears * 12)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(monthlyRecords[monthlyRecords.size - 1].balance)}"
            )

        } else if (isLoanCalculator) {

            headerCells.add(
                Column(
                    getString(R.string.principal_paid),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.interest_charged),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.total_payment),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            headerCells.add(
                Column(
                    getString(R.string.balance),
                    (pageWidth - (tableMargin * 2)) / totalCells
                )
            )

            // Loan rows read principalPaid, interestCharged, monthlyEmi as the total payment, then
            // balance, in the same order as the headers.
            for (index: Int in list.indices) {
                monthColumn.add(list[index].month.toString())
                principalColumn.add(formatAmountGrouped(list[index].principalPaid))
                interestColumn.add(formatAmountGrouped(list[index].interestCharged))
                totalColumn.add(formatAmountGrouped(list[index].monthlyEmi))
                balanceColumn.add(formatAmountGrouped(list[index].balance))
            }

            val data = Array(list.size) { Array(5) { "" } }

            for (i in list.indices) {
                data[i][0] = monthColumn[i]
                data[i][1] = principalColumn[i]
                data[i][2] = interestColumn[i]
                data[i][3] = totalColumn[i]
                data[i][4] = balanceColumn[i]
            }

            tableRows = data

            leftLabelsList = arrayOf(
                getString(R.string.monthly_emi),
                getString(R.string.principal_amount),
                getString(R.string.total_interest),
                getString(R.string.total_amount)
            )

            // The EMI is taken from the first monthly record and multiplied by the number of
            // months. With an EMI of 2,000 over 60 months and a principal of 100,000, total
            // interest is 20,000 and total amount 120,000; the last label adds back the principal
            // it subtracts, so it equals EMI × months. An empty monthly list throws here.
            rightLabelsList = arrayOf(
                "${AppConfig.selectedLabel} ${formatAmountGrouped(monthlyRecords[0].monthlyEmi)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(principalAmount)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(monthlyRecords[0].monthlyEmi * monthlyRecords.size - principalAmount)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(monthlyRecords[0].monthlyEmi * monthlyRecords.size - principalAmount + principalAmount)}",
            )

        } else if (isInvestmentCalculator(calculatorName, this)) {

            // Only SIP adds these three headers; any other investment calculator gets just the
            // period header, while its rows still fill four cells.
            if (calculatorName == getString(R.string.sip)) {

                headerCells.add(
                    Column(
                        getString(R.string.monthly_investment),
                        (pageWidth - (tableMargin * 2)) / totalCells
                    )
                )

                headerCells.add(
                    Column(
                        getString(R.string.est_returns),
                        (pageWidth - (tableMargin * 2)) / totalCells
                    )
                )

                headerCells.add(
                    Column(
                        getString(R.string.balance),
                        (pageWidth - (tableMargin * 2)) / totalCells
                    )
                )

            }

            // The fourth cell is principalPaid plus interestCharged for that row, and balance is
            // not used. Rows are sized to totalCells, which is 4 on this path.
            for (index: Int in list.indices) {
                monthColumn.add(list[index].month.toString())
                principalColumn.add(formatAmountGrouped(list[index].principalPaid))
                interestColumn.add(formatAmountGrouped(list[index].interestCharged))
                totalColumn.add(formatAmountGrouped(list[index].principalPaid + list[index].interestCharged))
            }

            val data = Array(list.size) { Array(totalCells) { "" } }

            for (i in list.indices) {
                data[i][0] = monthColumn[i]
                data[i][1] = principalColumn[i]
                data[i][2] = interestColumn[i]
                data[i][3] = totalColumn[i]
            }

            tableRows = data

            leftLabelsList = arrayOf(
                getString(R.string.monthly_investment),
                getString(R.string.principal_amount),
                getString(R.string.est_returns),
                getString(R.string.total_amount)
            )

            // principalAmount is used as the monthly instalment, so the invested total is
            // principalAmount × the number of monthly records, e.g. 5,000 × 120 = 600,000 for ten
            // years. Returns come from the last yearly record, and total amount adds
            // principalAmount × tenureYears × 12 to them.
            rightLabelsList = arrayOf(
                "${AppConfig.selectedLabel} ${formatAmountGrouped(principalAmount)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(principalAmount * monthlyRecords.size)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(yearlyRecords[yearlyRecords.size - 1].interestCharged)}",
                "${AppConfig.selectedLabel} ${formatAmountGrouped(yearlyRecords[yearlyRecords.size - 1].interestCharged + principalAmount * tenureYears * 12)}"
            )

        }

        // The two percentages are the principal share and its complement, e.g. 62.5 and 37.5. The
        // footer uses the est-returns string for SIP and the interest-amount string otherwise.
        // rowCount follows tableRows, which keeps its previous value, or null, when no branch
        // above matched.
        return ReportConfigBuilder()
            .appIcon(logoBitmap)
            .leftIcon(blackBitmap)
            .rightIcon(blueBitmap)
            .cellPadding(cellPadding)
            .title(getString(R.string.principal_amount))
            .footerText(
                if (calculatorName == getString(R.string.sip))
                    getString(R.string.est_returns)
                else getString(R.string.interest_amount)
            )
            .leftLabels(leftLabelsList)
            .rightLabels(rightLabelsList)
            .leftPercent(formatAmountGrouped(principalPercent))
            .rightPercent(formatAmountGrouped(100 - principalPercent))
            .columns(headerCells)
            .rows(tableRows)
            .rowCount(tableRows?.size)
            .rowHeight(rowHeight)
            .totalWidth(50f)
            .leftMargin(tableMargin)
            .contentHeight(contentHeight)
            .lineWidth(0.5f)
            .pageSize(PDRectangle.A4)
            .landscape(false)
            .font(font)
            .fontSize(9f)
            .gridColor(51, 30, 30)
            .headerColor(211, 233, 255)
            .build()

    }

    /**
     * Prepares every image the report needs. It must run before buildTable, which reads
     * logoBitmap, blackBitmap and blueBitmap, and before export, which takes pieChartBitmap.
     */
    private fun createBitmaps() {
        // The pie chart is 300 × 300 pixels, and its slice is sized from the complement of
        // principalPercent.
        pieChartBitmap =
            ChartBitmapGenerator(this).drawPieChart(
                150 * 2,
                150 * 2,
                100 - principalPercent
            )

        // The two legend images are 300 × 195 pixel text bitmaps; they become the config's left
        // and right icons.
        blackBitmap = ChartBitmapGenerator(this).drawTextBitmap(
            getString(R.string.black),
            300,
            195
        )
        blueBitmap = ChartBitmapGenerator(this).drawTextBitmap(
            getString(R.string.blue),
            300,
            195
        )

        // The app icon drawable is turned into a bitmap so it can be passed to the builder as
        // appIcon.
        logoBitmap = drawableToBitmap(resources.getDrawable(R.drawable.img_nav_app))
    }

    /**
     * A BitmapDrawable hands back its own bitmap instance without a copy; any other drawable is
     * drawn onto a new ARGB_8888 bitmap at its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // Drawables with no intrinsic size, such as plain colours that report -1, get a 1 × 1
        // bitmap, because createBitmap rejects zero or negative dimensions.
        val bitmap = Bitmap.createBitmap(
            if (intrinsicWidth > 0) intrinsicWidth else 1,
            if (intrinsicHeight > 0) intrinsicHeight else 1,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        // Bounds must cover the canvas before draw; otherwise the drawable paints into an empty
        // rectangle.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * The bitmaps are built before the picker opens, so they are ready when onSaveDirectoryResult
     * draws the report. The loader stays visible until that result arrives.
     */
    private fun downloadPdf() {
        createBitmaps()
        launchSaveDialog()
        binding.pbLoader.visibility = View.VISIBLE
    }

    /**
     * All inputs come from the bundle stored under bundlePassing. If that bundle is missing, the
     * numbers stay 0, and toString() on null gives the text null, so calculatorName matches no
     * calculator and setUpFragments builds no schedule. Bundle.getDouble and getInt already return
     * 0 for absent keys, so the elvis fallbacks apply only when the bundle itself is absent.
     */
    private fun readBundle() {
        bundleArgs = intent.getBundleExtra("bundlePassing")

        calculatorName = bundleArgs?.getString("ActivityPassingCalName").toString()

        // Read for every calculator, since the pie chart and report percentages use it on all
        // paths.
        principalPercent = bundleArgs?.getDouble("radioBtnPassingName") ?: 0.0

        loanInYears = bundleArgs?.getBoolean("loanInYearSelect") ?: false

        if (calculatorName == getString(R.string.epf)) {

            epfMonthlySalary = bundleArgs?.getDouble("firstQuery") ?: 0.0

            epfEmployeeContribution = bundleArgs?.getDouble("secondQuery") ?: 0.0

            epfEmployerContribution = bundleArgs?.getDouble("thirdQuery") ?: 0.0

            epfInterestRate = bundleArgs?.getDouble("fourthQuery") ?: 0.0

            epfSalaryGrowth = bundleArgs?.getDouble("fifthQuery") ?: 0.0

            epfInvestingAge = bundleArgs?.getInt("sixthQuery") ?: 0

            epfRetirementAge = bundleArgs?.getInt("seventhQuery") ?: 0

            // For EPF, totalInvestment is read from the loanInYearSelect key as a Double.
            totalInvestment = bundleArgs?.getDouble("loanInYearSelect") ?: 0.0

            // When the retirement age is not after the investing age there is no span to tabulate.
            // Invisible views receive no touches, so buildTable is never reached for EPF in that
            // case.
            if (epfRetirementAge <= epfInvestingAge) {
                binding.tvDownLoadPdf.visibility = View.INVISIBLE
                binding.tvSharePdf.visibility = View.INVISIBLE
            }

        } else {
            // Non-EPF calculators share the first three keys as principal, rate and tenure in
            // years; only SWP also reads the withdrawal, from loanInYearSelect.
            principalAmount = bundleArgs?.getDouble("firstQuery") ?: 0.0

            interestRate = bundleArgs?.getDouble("secondQuery") ?: 0.0

            tenureYears = bundleArgs?.getInt("thirdQuery") ?: 0

            if (calculatorName == getString(R.string.swp))
                monthlyWithdrawal = bundleArgs?.getDouble("loanInYearSelect") ?: 0.0

        }

        // Called last, so the schedule builders see every field set above.
        setUpFragments()

    }

    /**
     * The font is embedded as a Type 0 font in the passed document; the lint suppression covers
     * passing a font resource id to openRawResource.
     */
    @SuppressLint("ResourceType")
    private fun loadFont(document: PDDocument): PDFont {
        return PDType0Font.load(document, this.resources.openRawResource(R.font.medium))
    }

    private fun setClickListeners() {
        binding.tbActivity.ivTbBack.setOnClickListener(this@FullDetailScreenActivity)
        binding.tvDownLoadPdf.setOnClickListener(this@FullDetailScreenActivity)
        binding.tvSharePdf.setOnClickListener(this@FullDetailScreenActivity)
    }

    /**
     * The title joins the calculator name, a blank-space string and the full-details string.
     */
    private fun setUpToolbar() = with(binding.tbActivity) {
        tvTbActivityName.text =
            "$calculatorName${getString(R.string.blank_space)}${getString(R.string.full_details)}"
    }

    /**
     * Suggests a file name built from the calculator name, the selected tab and the information
     * string. The monthly tab uses the plural months string, while the yearly tab uses the
     * singular year string.
     */
    private fun launchSaveDialog() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(
                Intent.EXTRA_TITLE,
                "${calculatorName}_" +
                        "${if (scrollPosition == 0) getString(R.string.months) else getString(R.string.year)}_" +
                        "${getString(R.string.information)}.pdf"
            )
        }
        createDocumentLauncher.launch(intent)
    }

    /**
     * Hides the loading state first. On RESULT_OK the chosen Uri is kept, and the report is built
     * and written on an IO coroutine; afterwards the loader is hidden on the main thread and
     * SaveUtils.onPdfSaved runs. A cancelled picker only hides the loader.
     */
    private fun onSaveDirectoryResult(
        result: ActivityResult
    ) {

        setLoading(false)

        if (result.resultCode == RESULT_OK) {
            saveUri = result.data?.data

            // This scope is not tied to the activity lifecycle; the job is kept in pdfJob so
            // onDestroy can cancel it. Kotlin evaluates buildTable(document) before
            // headerCells.size in the argument list, so the column count passed is the one just
            // built.
            pdfJob = CoroutineScope(Dispatchers.IO).launch {
                // The font is loaded into the document that is drawn and saved.
                val document = PDDocument()
                PdfReportWriter().exportToUri(
                    this@FullDetailScreenActivity,
                    buildTable(document),
                    TextAlign.CENTER,
                    0f,
                    document,
                    pieChartBitmap,
                    headerCells.size,
                    saveUri,
                )
                withContext(Dispatchers.Main) {
                    binding.pbLoader.visibility = View.GONE
                    SaveUtils.onPdfSaved(this@FullDetailScreenActivity)
                }
            }

        } else binding.pbLoader.visibility = View.GONE
    }

    /**
     * Picks the schedule builders by calculator type. The when takes the first match, so loan
     * calculators are checked before SIP, SWP and EPF. If nothing matches, both lists stay empty
     * and the tabs receive empty data.
     */
    private fun setUpFragments() {

        when {

            // Only the loan builders receive loanInYears along with principal, rate and tenure.
            isLoanCalculator(calculatorName, this) -> {
                monthlyRecords =
                    buildEmiSchedule(
                        principalAmount,
                        interestRate,
                        tenureYears,
                        loanInYears
                    )

                yearlyRecords =
                    buildEmiYearlySchedule(
                        principalAmount,
                        interestRate,
                        tenureYears,
                        loanInYears
                    )
            }

            isInvestmentCalculator(calculatorName, this) && calculatorName == getString(R.string.sip) -> {
                monthlyRecords =
                    buildSipMonthlySchedule(
                        principalAmount,
                        interestRate,
                        tenureYears
                    )

                yearlyRecords =
                    buildSipYearlySchedule(
                        principalAmount,
                        interestRate,
                        tenureYears
                    )
            }

            // SWP pairs monthlyEmiSchedule for the monthly tab with fixedPrincipalSchedule for the
            // yearly tab, and both receive the withdrawal amount.
            calculatorName == getString(R.string.swp) -> {

                monthlyRecords =
                    monthlyEmiSchedule(
                        principalAmount,
                        interestRate,
                        tenureYears,
                        monthlyWithdrawal
                    )

                yearlyRecords =
                    fixedPrincipalSchedule(
                        principalAmount,
                        interestRate,
                        tenureYears,
                        monthlyWithdrawal
                    )

            }

            calculatorName == getString(R.string.epf) -> {

                monthlyRecords =
                    buildMonthlyEpfSchedule(
                        epfMonthlySalary,
                        epfEmployeeContribution,
                        epfEmployerContribution,
                        epfInterestRate,
                        epfSalaryGrowth,
                        epfInvestingAge,
                        epfRetirementAge
                    )

                yearlyRecords =
                    buildYearlyEpfSchedule(
                        epfMonthlySalary,
                        epfEmployeeContribution,
                        epfEmployerContribution,
                        epfInterestRate,
                        epfSalaryGrowth,
                        epfInvestingAge,
                        epfRetirementAge
                    )

            }

        }

        // The monthly fragment is added first and the yearly one second, so pager position 0 is
        // monthly and 1 is yearly; buildTable and launchSaveDialog rely on this through
        // scrollPosition.
        monthlyFragment =
            DetailsListFragment.newInstance(
                getString(R.string.m),
                monthlyRecords,
                calculatorName,
                true
            )
        monthlyFragment?.let { fragments.add(it) }

        yearlyFragment =
            DetailsListFragment.newInstance(
                getString(R.string.y),
                yearlyRecords,
                calculatorName,
                false
            )
        yearlyFragment?.let { fragments.add(it) }

        // Tab names
        val fragmentTabs = arrayOf(getString(R.string.month), getString(R.string.year))

        setUpViewPager(fragmentTabs)
    }

    /**
     * Pages and tab titles are matched by index, so tabArray must list the titles in the same
     * order as fragments.
     */
    private fun setUpViewPager(tabArray: Array<String>) {

        adapter = FragmentListAdapter(
            supportFragmentManager,
            lifecycle,
            this@FullDetailScreenActivity,
            fragments
        )

        binding.vpMonthYearPager.adapter = adapter
        binding.vpMonthYearPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        TabLayoutMediator(binding.tabLayout, binding.vpMonthYearPager) { tab, position ->
            tab.text = tabArray[position] // Title for each tab
        }.attach()

        // Keeps scrollPosition equal to the visible page, which alone decides which schedule is
        // exported and named.
        binding.vpMonthYearPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                scrollPosition = position
            }
        })

        // Removes the long-press label from each tab: on API 26 and above by clearing the view's
        // tooltip text, and on older versions by removing the long-click listener that shows it.
        // This has to run after attach, since the tabs only exist from then on.
        for (i in 0 until binding.tabLayout.tabCount) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.tabLayout.getTabAt(i)?.view?.tooltipText = null
            } else {
                binding.tabLayout.getTabAt(i)?.view?.setOnLongClickListener(null)
            }
        }
    }

    /**
     * Unlike the save path, the bitmaps are built on the IO thread, while the document and table
     * are built on the main thread. exportAndShare then starts the share flow through
     * shareResultLauncher, and the loader is hidden in onShareResult when that flow returns.
     */
    private fun sharePdf() {

        binding.pbLoader.visibility = View.VISIBLE

        pdfJob = CoroutineScope(Dispatchers.IO).launch {
            createBitmaps()
            withContext(Dispatchers.Main) {
                val document = PDDocument()
                PdfReportWriter().exportAndShare(
                    this@FullDetailScreenActivity,
                    buildTable(document),
                    TextAlign.CENTER,
                    0f,
                    document,
                    pieChartBitmap,
                    headerCells.size,
                    shareResultLauncher
                )
            }
        }
    }

    /**
     * Runs for any result code, so a cancelled share also clears the loader.
     */
    private fun onShareResult(result: ActivityResult) {
        setLoading(false)
        binding.pbLoader.visibility = View.GONE
    }

    override fun getAdHost(): AdHost = this

    /**
     * Dispatches by view id; clicks from any other view are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()

            R.id.tvDownLoadPdf ->
                downloadPdf()

            R.id.tvSharePdf -> sharePdf()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Leaves only if the loader is no longer visible after dismissLoader. In that case it returns
     * RESULT_OK with the isAdShowFlagKey extra put on the launching intent, finishes, asks
     * AdManager to show the interstitial and returns true. Otherwise it returns false without
     * finishing.
     */
    override fun handleBackPressed(): Boolean {

        dismissLoader()

        if (binding.pbLoader.visibility != View.VISIBLE) {
            setResult(
                RESULT_OK,
                intent.apply {
                    putExtra("isAdShowFlagKey", adShownFlag)
                }
            )
            finish()
            AdManager.showInterstitial(this@FullDetailScreenActivity)
            return true
        }
        return false
    }

    /**
     * Repeats the two ad loads that init performs when the ad callback reports completion.
     */
    override fun onComplete() {
        AdManager.loadBanner(this@FullDetailScreenActivity, binding.rlAds.adsLayout)
        AdManager.loadInterstitial(this@FullDetailScreenActivity)
    }

    /**
     * Both jobs run in scopes that outlive the activity, so any that are still pending are
     * cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        pdfJob?.cancel()
    }

}
