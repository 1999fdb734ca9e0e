package filters

/**
 * Rejects an edit that would leave the field with more than maxDigits digits.
 */
class MaxDigitsFilter(private val maxDigits: Long) : ResultTextFilter() {

    override fun accepts(result: String): Boolean = result.count { it.isDigit() } <= maxDigits
}
