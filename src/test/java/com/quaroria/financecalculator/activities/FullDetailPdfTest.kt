/*
 * Drives the EMI flow end to end under Robolectric: a loan screen is filled and calculated, the
 * result screen is built from the intent it started, and the full-detail screen is built from the
 * intent the result started, so every test walks the same launch chain the app uses. Schedule
 * tables are read from the pager's fragments, which ViewPager2 tags "f0" and "f1". The PDF tests
 * answer the document request with a file Uri and parse the written file with PDFBox. Background
 * work is awaited by idling the main looper in a polling loop. Tests that touch global state, such
 * as FileProvider's root map, AppConfig.selectedKind or SDK_INT, clear it first or put it back
 * afterwards.
 */
package com.quaroria.financecalculator.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.report.Column
import app.report.PdfReportWriter
import app.report.ReportConfigBuilder
import app.report.TextAlign
import com.quaroria.financecalculator.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Issue 10: the full schedule of an EMI result, its PDF download and PDF share; issue 8: the
 * result shared as an image. Each starts at the loan screen as the calculator list opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullDetailPdfTest {

    /**
     * A getter, so each test reads the application Robolectric built for that test rather than one
     * captured by an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** FileProvider keeps its roots in a static map, while every test gets a new cache folder. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The result screen of an EMI of 100000 at 10 % over the given years (or months, by [tab]). */
    private fun emiResult(years: String, tab: Int = R.id.rlYearTenure): ResultScreenActivity {
        // The extra carries the EMI calculator's name from its string resource, as the calculator
        // list passes it.
        val intent = Intent(app, LoanCalculatorActivity::class.java)
            .putExtra("ActivityPassingCalName", app.getString(R.string.emi))
        val loan = Robolectric.buildActivity(LoanCalculatorActivity::class.java, intent).setup().get()
        // The clicked tab picks the unit of the tenure value: years by default, or months when
        // R.id.rlMonthTenure is passed.
        loan.findViewById<View>(tab)!!.performClick()
        loan.binding.edtLoanAmount.setText("100000")
        loan.binding.edtRateOfInterest.setText("10")
        loan.binding.edtLoanTenure.setText(years)
        loan.findViewById<View>(R.id.btnCalculate)!!.performClick()
        // Robolectric records started activities without launching them, so the intent the
        // calculate button started is taken from the shadow and the result screen is built from it
        // by hand.
        return Robolectric.buildActivity(ResultScreenActivity::class.java, shadowOf(loan).nextStartedActivityForResult.intent).setup().get()
    }

    /** Presses "full details" on the result and opens the screen it starts. */
    private fun fullDetails(years: String, tab: Int = R.id.rlYearTenure): FullDetailScreenActivity {
        val result = emiResult(years, tab)
        result.binding.tvFullDetails.performClick()
        // Full details is started for a result too, so its intent is read from the same queue.
        val started = shadowOf(result).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(FullDetailScreenActivity::class.java, started).setup().get()
    }

    /** Runs the main looper until [done], letting the screens' IO work hand back to it. */
    private fun runUntil(done: () -> Boolean) {
        // A 20-second deadline. Each pass sleeps 20 ms so IO threads can progress, then idles the
        // main looper to run whatever they posted back.
        val until = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The final check turns a timeout into a test failure instead of a silent pass.
        assertTrue(done())
    }

    @Test
    fun oneYearEmiShowsTwelveMonthRowsAndOneYearRowWithTheCurrency() {
        // selectedKind is global and shared with other tests, so it is saved here and restored in
        // finally even when an assertion fails; "$" is set so the expected strings carry a known
        // currency.
        val kind = AppConfig.selectedKind
        AppConfig.selectedKind = "$"
        try {
            val screen = fullDetails("1")
            // Moving the pager to the year page makes it create the fragment tagged "f1"; idling
            // the looper lets that creation finish before the lookup.
            screen.binding.vpMonthYearPager.currentItem = 1
            shadowOf(Looper.getMainLooper()).idle()

            // ViewPager2 tags each fragment "f" plus its item id, so "f0" is the month page and
            // "f1" the year page.
            fun tab(tag: String) = screen.supportFragmentManager.findFragmentByTag(tag)!!
                .requireView().findViewById<RecyclerView>(R.id.rvDetails)!!
            fun firstRow(list: RecyclerView) = list.findViewHolderForAdapterPosition(0)!!.itemView.let { row ->
                listOf(R.id.tvRvMonth, R.id.tvRvPrincipalPaid, R.id.tvRvInterestCharged, R.id.tvRvBalance)
                    .map { row.findViewById<TextView>(it)!!.text.toString() }
            }
            val months = tab("f0")
            val years = tab("f1")
            // A one-year loan yields twelve month rows and a single year row.
            assertEquals(listOf(12, 1), listOf(months.adapter!!.itemCount, years.adapter!!.itemCount))
            // Worked: a monthly rate of 10/12 % makes month one's interest 833.33 on 100,000; the
            // EMI of 8,791.59 less that interest leaves 7,958.26 of principal and a balance of
            // 92,041.74.
            assertEquals(listOf("1", "$ 7,958.26", "$ 833.33", "$ 92,041.74"), firstRow(months))
            // The single year row covers the whole loan: all 100,000 of principal, the year's
            // 5,499.06 of interest and a zero balance.
            assertEquals(listOf("1", "$ 100,000.00", "$ 5,499.06", "$ 0.00"), firstRow(years))
        } finally {
            AppConfig.selectedKind = kind
        }
    }

    @Test
    fun fifteenYearEmiPdfSavedToTheChosenFileHoldsEveryMonthOnceAndTheHeaderRows() {
        val screen = fullDetails("15")
        // Download first asks the system where to create the document; the next lines check the
        // action, MIME type and suggested title of that request.
        screen.binding.tvDownLoadPdf.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        assertEquals("application/pdf", request.type)
        assertEquals("EMI_Months_Information.pdf", request.getStringExtra(Intent.EXTRA_TITLE))

        // The document picker answers with the place the user chose.
        val file = File(app.cacheDir, "chosen.pdf").apply { delete() }
        // receiveResult plays the picker, answering OK with a file Uri in the cache folder; the
        // old file was deleted first, so the checks read only what this run wrote.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The dialog shown once saving completes marks the end of the background write; the loader
        // must be hidden by then.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, screen.binding.pbLoader.visibility)

        // PDFBox on Android must be initialised with a context before it loads documents.
        PDFBoxResourceLoader.init(app)
        PDDocument.load(file).use { saved ->
            assertEquals(6, saved.numberOfPages)
            // The font program is embedded in the saved file.
            val resources = saved.getPage(0).resources
            // The first font of page one is read as a Type 0 font; a non-null fontFile2 means a
            // TrueType program is embedded in the file rather than referenced.
            val font = resources.getFont(resources.fontNames.first()) as PDType0Font
            assertNotNull(font.descendantFont.fontDescriptor.fontFile2)
            val text = PDFTextStripper().getText(saved)
            // A table row is a month number followed by exactly four amounts with grouped
            // thousands and two decimals, so header lines and currency-labelled figures do not
            // match.
            val row = Regex("""^(\d+)( [\d,]+\.\d\d){4}$""")
            val months = text.lines().mapNotNull { row.find(it.trim())?.groupValues?.get(1)?.toInt() }
            // Fifteen years is 180 months; the list equals 1..180 only if every month appears
            // once, in order, across the six pages.
            assertEquals((1..180).toList(), months)
            // Header figures carry AppConfig.selectedLabel before each amount, unlike the table
            // rows.
            val label = AppConfig.selectedLabel
            for (header in listOf(
                "Monthly EMI", "Principal Amount", "Total Interest", "Total Amount",
                "$label 1,074.61", "$label 100,000.00", "$label 93,428.92", "$label 193,428.92"
            )) assertTrue(header, text.contains(header))
            // Each page has its table header and its footer.
            assertEquals(6, Regex("Principal Paid").findAll(text).count())
            // Six matches each for the column heading and the footer text mean both repeat on
            // every one of the six pages.
            assertEquals(6, Regex("Finance Calculator").findAll(text).count())
        }
    }

    @Test
    fun eighteenMonthEmiYearPdfEndsItsSecondYearAtTheLastMonth() {
        // Eighteen months are entered on the month tab, and then the year page is chosen, so the
        // PDF is built from the year table.
        val screen = fullDetails("18", R.id.rlMonthTenure)
        screen.binding.vpMonthYearPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.tvDownLoadPdf.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val file = File(app.cacheDir, "chosen.pdf").apply { delete() }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        PDFBoxResourceLoader.init(app)
        // Only lines shaped like table rows are kept, which drops the headers and footers.
        val rows = PDDocument.load(file).use { PDFTextStripper().getText(it) }.lines().map { it.trim() }
            .filter { Regex("""^\d+( [\d,]+\.\d\d){4}$""").matches(it) }
        // Principal and interest run on from year to year; the installment is over 1.5 years.
        assertEquals(listOf("1 64,993.83 7,074.67 75,066.16 35,006.17", "2 100,000.00 8,102.74 75,066.16 0.00"), rows)
    }

    @Test
    fun sharedPdfBelowAndroid8IsACopyOfTheCachedPdfToo() {
        val screen = fullDetails("1")
        // The real SDK_INT is saved and set to Android 7.1 (N_MR1) so the share takes its
        // pre-Android 8 path; finally restores it even if the wait fails.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        var chooser: Intent? = null
        try {
            screen.binding.tvSharePdf.performClick()
            // nextStartedActivityForResult removes the intent it returns, so the first one seen is
            // kept in chooser instead of being lost on the next poll.
            runUntil { chooser = chooser ?: shadowOf(screen).nextStartedActivityForResult?.intent; chooser != null }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The shared file sits in the chooser's EXTRA_INTENT as that intent's EXTRA_STREAM.
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Every PDF file starts with "%PDF-", so matching the first five bytes of the named file
        // shows that a real PDF was written to the cache folder.
        assertEquals("%PDF-", String(File(app.cacheDir, uri.lastPathSegment!!).readBytes().copyOf(5)))
    }

    @Test
    fun sharedPdfIsAContentUriOfAPdfOfferedThroughAChooser() {
        val screen = fullDetails("1")
        screen.binding.tvSharePdf.performClick()
        var chooser: Intent? = null
        runUntil { chooser = chooser ?: shadowOf(screen).nextStartedActivityForResult?.intent; chooser != null }

        // The send intent is wrapped in a chooser, and its stream must be a content Uri under the
        // app's own FileProvider authority, the package name plus ".provider".
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.provider", uri.authority)
        // The provider's "cache" root is the cache folder.
        assertEquals("%PDF-", String(File(app.cacheDir, uri.lastPathSegment!!).readBytes().copyOf(5)))
    }

    @Test
    fun swpResultShowsTheSameValuesWhenRebuiltAfterItsFullDetails() {
        // SWP inputs: 100,000 invested at 8 % for 10 years, with 1,000 withdrawn each month.
        val intent = Intent(app, SwpActivity::class.java).putExtra("ActivityPassingCalName", app.getString(R.string.swp))
        val swp = Robolectric.buildActivity(SwpActivity::class.java, intent).setup().get()
        with(swp.binding) {
            edtTotalInvestedAmount.setText("100000")
            edtExpectedReturnRate.setText("8")
            edtTimePeriod.setText("10")
            edtMonthlyWithdrawal.setText("1000")
            btnCalculate.performClick()
        }
        val result = Robolectric.buildActivity(ResultScreenActivity::class.java, shadowOf(swp).nextStartedActivityForResult.intent).setup()
        // rows reads the three answer fields from whatever activity the controller holds now, so
        // after recreate it reads the new instance.
        fun rows() = with(result.get().binding) { listOf(tvMonthlyEmiAnswer, tvTotalInterestAns, tvTotalAmountAns).map { it.text.toString() } }
        val shown = rows()
        result.get().binding.tvFullDetails.performClick()
        // Answers the full-details request with OK and an empty intent, as when the user comes
        // back from the schedule.
        shadowOf(result.get()).receiveResult(shadowOf(result.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        // A turn of the device rebuilds the result screen from its launch intent.
        result.recreate()
        // The answers after recreate must equal those shown before the round trip through full
        // details.
        assertEquals(shown, rows())
    }

    @Test
    fun resultShowsTheInterestShareBesideItsLabelAndSharesAJpegThatHoldsMoreThanItsBackground() {
        val result = emiResult("1")
        // Interest 5,499.06 of 105,499.06 in all: the legend row of "Total Interest" carries 5.21 %.
        with(result.binding) {
            assertEquals(app.getString(R.string.total_interest), tvInterest.text.toString())
            // Picks the one percent view whose vertical span overlaps the interest label's; single
            // fails if neither or both do, so the layout must place exactly one beside it.
            val beside = listOf(tvBluePercent, tvBlackPercent).single { it.top < tvInterest.bottom && it.bottom > tvInterest.top }
            assertEquals("5.21 %", beside.text.toString())
        }
        // Share in the toolbar sends the result screen as an image.
        result.binding.tbActivity.tvTbShare.performClick()

        val send = shadowOf(result).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is offered through FileProvider's "cache" path as temp_image.jpg.
        assertEquals("content://${app.packageName}.provider/cache/temp_image.jpg", uri.toString())
        val file = File(app.cacheDir, "temp_image.jpg")
        val bytes = file.readBytes()
        // Every JPEG file opens with the bytes FF D8 FF; masking with 0xFF reads the signed bytes
        // as unsigned.
        assertEquals(listOf(0xFF, 0xD8, 0xFF), bytes.take(3).map { it.toInt() and 0xFF })
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Every third pixel in each direction is sampled; more than one colour among them means
        // something was drawn over the plain background.
        val colours = (0 until image.width step 3).flatMap { x ->
            (0 until image.height step 3).map { y -> image.getPixel(x, y) }
        }.toSet()
        assertTrue(colours.size > 1)
    }

    @Test
    fun recreatedScheduleKeepsItsRowsAndHeader() {
        val result = emiResult("1")
        result.binding.tvFullDetails.performClick()
        val controller = Robolectric.buildActivity(FullDetailScreenActivity::class.java, shadowOf(result).nextStartedActivityForResult.intent).setup()
        // Recreating the schedule screen must rebuild the month page; idling first lets the pager
        // restore its fragments before "f0" is looked up.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get().supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertEquals(12, page.findViewById<RecyclerView>(R.id.rvDetails)!!.adapter!!.itemCount)
        // The month page's column header must come back as R.string.m.
        assertEquals(app.getString(R.string.m), page.findViewById<TextView>(R.id.tvYearMonthHeader)!!.text.toString())
    }

    @Test
    fun landscapeReportDrawsItsLogoBlockInsideTheTurnedPage() {
        // The report is built directly, without any screen: a 300 px square bitmap for every icon,
        // two columns, one row, and A4 turned to landscape with the content height set to A4's
        // width.
        PDFBoxResourceLoader.init(app)
        val document = PDDocument()
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        val config = ReportConfigBuilder().appIcon(image).leftIcon(image).rightIcon(image).title("Principal").footerText("Interest")
            .leftLabels(Array(4) { "label" }).rightLabels(Array(4) { "value" }).leftPercent("90").rightPercent("10")
            .columns(arrayListOf(Column("Month", 300f), Column("Balance", 300f))).rows(arrayOf(arrayOf("1", "0.00"))).rowCount(1)
            .rowHeight(18f).totalWidth(100f).leftMargin(30f).contentHeight(PDRectangle.A4.width).lineWidth(0.5f)
            .pageSize(PDRectangle.A4).landscape(true).font(PDType0Font.load(document, app.resources.openRawResource(R.font.medium)))
            .fontSize(9f).gridColor(51, 30, 30).headerColor(211, 233, 255).build()
        val file = File(app.cacheDir, "landscape.pdf")
        // Writes the report to a file Uri in the cache folder, so it can be parsed back.
        PdfReportWriter().exportToUri(app, config, TextAlign.CENTER, 0f, document, image, 2, Uri.fromFile(file))
        PDDocument.load(file).use { saved ->
            // Each image is drawn as "width 0 0 height x y cm /name Do"; the turned page is as tall as A4 is wide.
            val tokens = PDFStreamParser(saved.getPage(0)).apply { parse() }.tokens
            // In "width 0 0 height x y cm /name Do", the token three places before Do is y and the
            // one five places before is the height, so their sum is the image's top edge.
            val tops = tokens.indices.filter { (tokens[it] as? Operator)?.name == "Do" }
                .map { (tokens[it - 3] as COSNumber).floatValue() + (tokens[it - 5] as COSNumber).floatValue() }
            assertEquals(4, tops.size)
            // The turned page is only A4's width tall, so every image top must stay at or below
            // that value.
            assertTrue(tops.toString(), tops.all { it <= PDRectangle.A4.width })
        }
    }
}
