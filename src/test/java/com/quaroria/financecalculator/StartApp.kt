/*
 * Walks the launch chain. It builds the activity for the launch intent, runs the looper so that
 * screen can start its successor, prints its texts, and takes the next started intent. This
 * repeats until a MainActivity is reached or nothing more starts. The last activity's decor view
 * is then drawn into a bitmap of its own size and saved as a PNG.
 */
package com.quaroria.financecalculator

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaroria.financecalculator.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as Android does (the manifest's launcher activity with the launcher intent),
 * follows each started activity to the home screen, prints the visible texts of every screen it
 * passes and writes a picture of the home screen to target/home-screen.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // The loop ends on MainActivity or when a screen starts nothing; activity then holds the
        // last screen built.
        while (intent != null && activity !is MainActivity) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Three seconds of looper time let work the screen posts with a delay start the next
            // activity before the intent is read.
            run(3)
            println("== ${type.simpleName}")
            visibleTexts(activity.window.decorView).forEach { println("   $it") }
            intent = shadowOf(app).nextStartedActivity
        }
        val decor = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/home-screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("home screen: ${png.absolutePath}")
    }

    /** Runs the main looper for the given seconds, letting background work hand back to it. */
    private fun run(seconds: Int) {
        // The loop runs ten steps a second. Each step sleeps 20 ms of real time for background
        // threads and advances the looper clock by 100 ms, so run(3) is 30 steps and 3 s of looper
        // time.
        repeat(seconds * 10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown also needs every ancestor to be visible, so hidden branches are skipped whole.
        // Texts come depth-first and blanks are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString().trim()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
