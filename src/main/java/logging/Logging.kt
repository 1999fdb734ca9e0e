package logging

import android.util.Log

/**
 * Writes a debug line to logcat under the given tag.
 */
fun writeLog(tag: String, message: String) {
    Log.d(tag, message)
}
