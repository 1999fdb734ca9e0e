/*
 * Builds Handlers bound to a Looper, optionally asynchronous, and exposes a coroutine dispatcher
 * for the main looper backed by an asynchronous handler. From API 28 it calls Handler.createAsync
 * by reflection; older releases try the three-argument constructor and fall back to a plain
 * Handler if it is missing.
 */
package concurrency.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlers {

  @Volatile
  private var choreographer: Choreographer? = null

  @JvmField
  val main: HandlerDispatcher? = runCatching {
    val handler = createMainHandler(Looper.getMainLooper(), true)
    handler.asCoroutineDispatcher()
  }.getOrNull()

  @JvmStatic
  fun createMainHandler(looper: Looper, async: Boolean): Handler {
    return if (!async) {
      Handler(looper)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
      method.invoke(null, looper) as Handler
    } else {
      try {
        val constructor = Handler::class.java.getDeclaredConstructor(
          Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
        constructor.newInstance(looper, null, true)
      } catch (e: NoSuchMethodException) {
        // No async constructor available, fall back to a plain handler.
        Handler(looper)
      }
    }
  }
}
