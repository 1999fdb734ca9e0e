/*
 * The parse is recursive descent: parseSum calls parseProduct, which calls parseSigned, which
 * calls parseNumber. Each level advances the shared cursor and returns null when a piece is
 * missing, and that null travels up for evaluate to turn into NaN. The loops process operators of
 * equal precedence left to right, so they group from the left.
 */
package calculator

/**
 * Evaluates what the calculator keypad builds: decimal numbers joined by + - * /, where * and /
 * bind before + and -, and a minus (or plus) may lead the expression or follow an operator, as
 * in "-5+3" or "6*-2". Input that is not a complete expression, such as "5+" or "", gives NaN
 * instead of throwing; division by zero gives an infinity.
 */
class ExpressionEvaluator(private val expression: String) {

    /**
     * The shared cursor; each parse function leaves it just past the text it consumed.
     */
    private var pos = 0

    fun evaluate(): Double {
        // Resetting the cursor lets the same evaluator be evaluated more than once.
        pos = 0
        val value = parseSum() ?: return Double.NaN
        // Anything left over means the text was not one expression.
        return if (pos == expression.length) value else Double.NaN
    }

    // sum := product (('+' | '-') product)*
    private fun parseSum(): Double? {
        var value = parseProduct() ?: return null
        while (pos < expression.length && (expression[pos] == '+' || expression[pos] == '-')) {
            val op = expression[pos++]
            val right = parseProduct() ?: return null
            // Left to right, "8-3-2" goes 8, then 5, then 3, not 8-(3-2)=7.
            value = if (op == '+') value + right else value - right
        }
        return value
    }

    // product := signed (('*' | '/') signed)*
    private fun parseProduct(): Double? {
        var value = parseSigned() ?: return null
        while (pos < expression.length && (expression[pos] == '*' || expression[pos] == '/')) {
            val op = expression[pos++]
            val right = parseSigned() ?: return null
            // This is floating-point division, so 1/0 gives Infinity and 0/0 gives NaN without
            // throwing.
            value = if (op == '*') value * right else value / right
        }
        return value
    }

    // signed := ('-' | '+') signed | number
    private fun parseSigned(): Double? {
        if (pos < expression.length && (expression[pos] == '-' || expression[pos] == '+')) {
            val op = expression[pos++]
            // The recursion lets signs stack, so "--5" evaluates to 5.
            val value = parseSigned() ?: return null
            return if (op == '-') -value else value
        }
        return parseNumber()
    }

    // number := digits ['.' digits] [('E' | 'e') ['-'] digits], the last part as in a shown
    // answer such as "1.0E10"
    private fun parseNumber(): Double? {
        val start = pos
        while (pos < expression.length && (expression[pos].isDigit() || expression[pos] == '.')) pos++
        if (pos < expression.length && (expression[pos] == 'E' || expression[pos] == 'e')) {
            pos++
            if (pos < expression.length && expression[pos] == '-') pos++
            while (pos < expression.length && expression[pos].isDigit()) pos++
        }
        // An empty span gives null. For "5+", the '+' is consumed, then substring(2, 2) is "", so
        // parseSum returns null and evaluate returns NaN.
        return expression.substring(start, pos).toDoubleOrNull()
    }
}
