package app.report

import android.graphics.Bitmap
import android.net.Uri
import charts.ChartBitmapGenerator
import com.quaroria.financecalculator.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfReportWriterTest {

    @Test
    fun everyRowOfALongTablePrintsOnceOverTwentyTwoThenThirtyEightRowPages() {
        val context = RuntimeEnvironment.getApplication()
        PDFBoxResourceLoader.init(context)
        // Built the way the full-details screen builds its 15-year monthly table.
        val document = PDDocument()
        val font = PDType0Font.load(document, context.resources.openRawResource(R.font.medium))
        val charts = ChartBitmapGenerator(context)
        val rows = Array(180) { arrayOf("M${it + 1}", "10.00", "2.00", "8.00", "1.00") }
        val config = ReportConfigBuilder()
            .appIcon(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888))
            .leftIcon(charts.drawTextBitmap(context.getString(R.string.black), 300, 195))
            .rightIcon(charts.drawTextBitmap(context.getString(R.string.blue), 300, 195))
            .cellPadding(5f).title("Principal").footerText("Interest")
            .leftLabels(arrayOf("First", "Second", "Third", "Fourth"))
            .rightLabels(arrayOf("1", "2", "3", "4"))
            .leftPercent("70.00").rightPercent("30.00")
            .columns(List(5) { Column("Head$it", 107.06f) })
            .rows(rows).rowCount(rows.size).rowHeight(18f).totalWidth(50f).leftMargin(30f)
            .contentHeight(841.89f).lineWidth(0.5f).pageSize(PDRectangle.A4).landscape(false)
            .font(font).fontSize(9f).gridColor(51, 30, 30).headerColor(211, 233, 255)
            .build()
        val file = File(context.cacheDir, "report.pdf")

        PdfReportWriter().exportToUri(
            context, config, TextAlign.CENTER, 0f, document,
            charts.drawPieChart(300, 300, 30.0), 5, Uri.fromFile(file)
        )

        PDDocument.load(file).use { saved ->
            assertEquals(6, saved.numberOfPages)
            val text = PDFTextStripper().getText(saved)
            for (month in 1..180) {
                assertEquals("M$month", 1, Regex("\\bM$month\\b").findAll(text).count())
            }
            assertEquals(6, Regex("\\bHead0\\b").findAll(text).count())
        }
    }
}
