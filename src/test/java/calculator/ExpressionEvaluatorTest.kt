/*
 * Checks ExpressionEvaluator through eval, which builds one evaluator per string and returns its
 * Double result.
 */
package calculator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpressionEvaluatorTest {

    private fun eval(expression: String) = ExpressionEvaluator(expression).evaluate()

    @Test
    fun multiplicationAndDivisionBindBeforeAdditionAndSubtraction() {
        assertEquals(24.0, eval("12+3*4"), 0.0)
        // Equal precedence runs left to right: 6/2 is 3, times 3 is 9, and 10 minus 9 is 1.
        assertEquals(1.0, eval("10-6/2*3"), 0.0)
    }

    @Test
    fun decimalsAndLeadingOrOperatorFollowingMinus() {
        assertEquals(3.5, eval("7/2"), 0.0)
        assertEquals(0.75, eval("0.5+.25"), 0.0)
        assertEquals(-2.0, eval("-5+3"), 0.0)
        assertEquals(-12.5, eval("2.5*-5"), 0.0)
        assertEquals(8.0, eval("5--3"), 0.0)
    }

    @Test
    fun incompleteInputGivesNaNInsteadOfThrowing() {
        for (input in listOf("5+", "", "-", "5*", "1.2.3", "x"))
            assertTrue(input, eval(input).isNaN())
        // Division by zero is not treated as malformed input: it gives infinity, not NaN.
        assertTrue(eval("5/0").isInfinite())
    }
}
