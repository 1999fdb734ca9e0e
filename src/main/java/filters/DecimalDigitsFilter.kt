package filters

/**
 * Lets the field hold a number with at most maxIntegerDigits before the point and
 * maxDecimalDigits after it; (3, 2) allows up to 999.99.
 */
class DecimalDigitsFilter(maxIntegerDigits: Int, maxDecimalDigits: Int) : ResultTextFilter() {

    private val pattern = Regex("\\d{0,$maxIntegerDigits}(\\.\\d{0,$maxDecimalDigits})?")

    override fun accepts(result: String): Boolean = pattern.matches(result)
}
