/*
 * Follows a cold start from the launcher intent through the splash to the home screen. The test
 * checks the five category cards' headers in order, that the quick tiles are shown and laid out,
 * and that the remove-ads row stays hidden. idle advances the main looper's clock so that the
 * splash's delayed start and the pager's posted work can run.
 */
package com.quaroria.financecalculator.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quaroria.financecalculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun launcherLeadsToTheHomeScreenWithItsCardsAndQuickTiles() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // Three seconds lets the splash's delayed step start home.
        idle(3000)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // Home is built from the intent the splash started, so it gets whatever extras the splash
        // set.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val pager = main.binding.vpCategoryPager
        // The cards are built off the main thread and handed to the pager back on it.
        val until = System.currentTimeMillis() + 5000
        // Sleeping lets the background work finish, and idling runs the hand-off posted to the
        // main thread. The five-second limit bounds the wait.
        while (pager.adapter == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            idle(10)
        }
        val headers = (0 until 5).map { position ->
            pager.setCurrentItem(position, false)
            idle(100)
            // ViewPager2's fragment adapter tags each page "f" plus its position.
            main.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
                .findViewById<TextView>(R.id.tvFragUpperText)!!.text.toString()
        }
        assertEquals(
            listOf(R.string.loanHeaderText, R.string.bankingHeaderText, R.string.mutualHeaderText,
                R.string.gstVatHeaderText, R.string.otherHeaderText).map { main.getString(it) },
            headers
        )
        with(main.binding) {
            // isShown together with a positive size means each tile is visible and laid out, not
            // merely present.
            assertTrue(listOf(ivEmiBg, ivGstBg, ivPpfBg, ivFdBg, ivCalculatorBg)
                .all { it.isShown && it.width > 0 && it.height > 0 })
            // No store installed the app: the remove-ads row stays hidden.
            assertEquals(View.GONE, tvAdFree.visibility)
        }
    }
}
