/*
 * Types text one character at a time into an EditText that carries a single InputFilter and checks
 * what is left. Each filter therefore sees every edit as a one-character insert at the cursor and
 * may drop it.
 */
package filters

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InputFiltersTest {

    /** Types the keys one at a time into a field set up the way the calculator screens set theirs. */
    private fun type(filter: android.text.InputFilter, keys: String): String {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.filters = arrayOf(filter)
        // The Editable applies the field's filters on every insert, and selectionEnd moves past
        // any accepted character, so the keys add up left to right.
        for (key in keys) field.text.insert(field.selectionEnd, key.toString())
        return field.text.toString()
    }

    @Test
    fun maxDigitsFilterStopsAtTheDigitLimit() {
        // With a limit of 2 the third digit is refused. The Long form limits to 15 digits, so the
        // sixteenth is dropped.
        assertEquals("12", type(MaxDigitsFilter(2), "123"))
        assertEquals("123456789012345", type(MaxDigitsFilter(15L), "1234567890123456"))
    }

    @Test
    fun decimalDigitsFilterLimitsBothSidesOfThePoint() {
        // Three places before the point and two after: the 7 would be a third decimal, so 100.257
        // ends as 100.25.
        assertEquals("100.25", type(DecimalDigitsFilter(3, 2), "100.257"))
        // With no point typed, a fourth whole-number digit is refused.
        assertEquals("123", type(DecimalDigitsFilter(3, 2), "1234"))
        // The second point is refused, so 8..5 becomes 8.5.
        assertEquals("8.5", type(DecimalDigitsFilter(3, 2), "8..5"))
    }
}
