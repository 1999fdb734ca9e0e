/*
 * Checks that MainHandlers.main dispatches to the main looper instead of running the block inline.
 * Right after dispatch nothing has run, because Robolectric's main looper holds posted work until
 * it is idled. After idling, the block has run once, with the main looper as its current looper.
 */
package concurrency.mainthread

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class MainHandlersTest {

    @Test
    fun mainDispatcherPostsToTheMainLooper() {
        val ranOn = mutableListOf<Looper?>()
        MainHandlers.main!!.dispatch(EmptyCoroutineContext, Runnable { ranOn += Looper.myLooper() })
        assertEquals(emptyList<Looper?>(), ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper()), ranOn)
    }
}
