package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an edit only when the whole text it would leave in the field is accepted.
 */
abstract class ResultTextFilter : InputFilter {

    protected abstract fun accepts(result: String): Boolean

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        // null keeps the edit as typed, "" drops it.
        return if (accepts(result)) null else ""
    }
}
