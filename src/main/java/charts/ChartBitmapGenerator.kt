package charts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.quaroria.financecalculator.R

/**
 * Draws the pictures of the PDF report: the pie chart and the two legend swatches. Blue is the
 * blue the report writes its blue text in; the other share is black.
 */
class ChartBitmapGenerator(private val context: Context) {

    private val blue = Color.rgb(25, 137, 249)
    private val black = Color.BLACK

    /**
     * A blue disc with a black slice of percent (0–100) of it, starting at twelve o'clock and
     * running clockwise, on a transparent background.
     */
    fun drawPieChart(width: Int, height: Int, percent: Double): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val size = minOf(width, height).toFloat()
        val oval = RectF(
            (width - size) / 2, (height - size) / 2,
            (width + size) / 2, (height + size) / 2
        )
        paint.color = blue
        canvas.drawOval(oval, paint)
        paint.color = black
        canvas.drawArc(oval, -90f, (percent.coerceIn(0.0, 100.0) * 3.6).toFloat(), true, paint)
        return bitmap
    }

    /**
     * A legend swatch in the colour the text names (the blue string gives blue, any other text
     * black), with the text written across it in white.
     */
    fun drawTextBitmap(text: String, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(if (text == context.getString(R.string.blue)) blue else black)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = height / 2f
        }
        // Centres the text vertically: the baseline sits half the ascent-plus-descent below the middle.
        canvas.drawText(text, width / 2f, height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        return bitmap
    }
}
