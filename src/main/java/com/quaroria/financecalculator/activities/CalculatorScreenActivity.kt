/*
 * Runs a four-function calculator screen. Key taps arrive in onClick, which routes them to helpers
 * that edit the expression text in edtQuery. The equals key passes that text through
 * evaluateExpression to ExpressionEvaluator and shows the answer in tvFinalAnswer. Each editing
 * helper first checks isResultShown and, if it is set, copies the previous answer back into the
 * query so input continues from it. Successful answers are written to the history table on IO
 * coroutines under coroutineJob, and the same table decides whether the toolbar's history button
 * shows. applyTheme fills the nullable resource fields that later code dereferences with !!, so
 * init runs it during onCreate.
 */
package com.quaroria.financecalculator.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.CalculatorScreenBinding
import app.config.AdManager
import interfaces.AdHost
import app.config.setLightStatusBarMode
import app.config.setupEdgeToEdgeToolbar
import calculator.ExpressionEvaluator
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import base.BaseActivity

/**
 * Calculator screen. The expression is kept as plain text in edtQuery using the ÷ and x key
 * symbols. They become / and * only inside evaluateExpression. isResultShown marks that the text
 * shows a finished calculation, and the next key press continues from the answer.
 */
class CalculatorScreenActivity :
    BaseActivity<CalculatorScreenBinding>(CalculatorScreenBinding::inflate), AdHost,
    OnAdLoaded,
    View.OnClickListener {
    /**
     * Resource ids chosen by applyTheme for the current day or night mode. They stay null until
     * the first applyTheme call, and every later read uses !!, so a read before that call would
     * throw.
     */
    private var bgColorRes: Int? = null
    private var leftButtonBgRes: Int? = null
    private var rightButtonBgRes: Int? = null
    private var themeIconRes: Int? = null
    private var textColorRes: Int? = null
    private var iconColorRes: Int? = null
    private var hintColorRes: Int? = null
    private var functionKeyBgColorRes: Int? = null
    private var historyBtnBgRes: Int? = null
    private var keyTextColorRes: Int? = null
    private var historyIconRes: Int? = null

    /**
     * Set by showResultState and at the end of the equals branch. Each editing helper clears it
     * after restoring the answer text into the query.
     */
    private var isResultShown: Boolean = false
    /**
     * Tracks whether the operand being typed has a dot. It is recomputed from the whole text when
     * an answer is restored, and it is reset to false after every operator key. appendDecimalPoint
     * makes its main check by scanning the operand text, not by reading this flag.
     */
    private var hasDecimal = false
    private var lastInputWasOperator = false

    /**
     * The four operator characters as they appear in edtQuery, where 'x' is the multiply key's
     * symbol. findLastOperatorIndex, findFirstOperatorIndex and the dot checks all search for
     * exactly these characters.
     */
    private val operators = charArrayOf('÷', 'x', '+', '-')

    private var isDayTheme: Boolean = true // Day mode by default
    /**
     * True when the screen was opened with a history bundle. setUpToolbar only makes the history
     * button visible while this is false.
     */
    private var isFromHistory: Boolean = false

    /**
     * queryTextSize is applied in sp to shrink the query once an answer is shown. resultTextSize
     * is assigned through the textSize property, which also takes sp, to restore the larger size
     * when editing resumes.
     */
    private var queryTextSize = 27f
    private var resultTextSize = 32f
    /**
     * Returned to the caller in handleBackPressed under isAdShowFlagKey. historyLauncher stores
     * the inverse of the flag the history screen sends back.
     */
    private var isAdShown: Boolean = true

    /**
     * Parent of every database job this screen launches, so onDestroy cancels them all.
     */
    private val coroutineJob = SupervisorJob()

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. On RESULT_OK it loads the chosen query and answer from the nested
     * bundlePassing bundle and switches to result state. setUpToolbar runs for any result code, so
     * the history button's visibility is rechecked against the database after every return.
     */
    private val historyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing data intent or extra yields false, so isAdShown then becomes true.
                val adVisibilityFlag =
                    result.data?.getBooleanExtra("isAdShowFlagKey", false) == true
                isAdShown = !adVisibilityFlag
                // If the bundle or key is missing, setText receives null and the query shows as
                // empty.
                binding.edtQuery.setText(
                    result.data?.extras?.getBundle("bundlePassing")
                        ?.getString("firstQuery"))
                binding.tvFinalAnswer.text =
                    result.data?.extras?.getBundle("bundlePassing")
                        ?.getString("secondQuery")
                showResultState()
            }
            setUpToolbar()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Listeners and the toolbar come first. applyTheme(true) then fills the resource fields that
     * showResultState reads with !!, so handleHistoryIntent has to stay after applyTheme.
     */
    private fun init() {
        setClickListeners()
        setUpToolbar()
        addTextWatcher()
        applyTheme(true)
        handleHistoryIntent()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the status bar style for the current theme each time the screen returns to the
        // foreground, for example after the history screen closes.
        setLightStatusBarMode(isDayTheme, window)
    }

    /**
     * Shared handler for every registered view. It hides the keyboard first and then dispatches on
     * the view id. Ids with no branch do nothing.
     */
    override fun onClick(v: View) {
        hideKeyboard()
        when (v.id) {
            R.id.rlTbDay -> {
                applyTheme(true)
            }

            R.id.rlTbNight -> {
                applyTheme(false)
            }

            R.id.tvTbHistory -> {
                // The calculator name and comeFromCalculator extras go to the history screen. Its
                // reply is handled in historyLauncher.
                val intent = Intent(this, HistoryScreenActivity::class.java)
                intent.putExtra("ActivityPassingCalName", getString(R.string.calculatorHome))
                intent.putExtra("comeFromCalculator", true)
                historyLauncher.launch(intent)
            }

            R.id.tvBackpress -> {
                deleteLastChar()
            }

            R.id.tvClear -> {
                // Resets text, answer, colours and flags. The query returns to the large
                // resultTextSize and is emptied, so the hint text shows.
                binding.edtQuery.setTextColor(ContextCompat.getColor(this, textColorRes!!))
                binding.edtQuery.setText(null)
                binding.tvFinalAnswer.text = null
                isResultShown = false
                hasDecimal = false
                binding.edtQuery.textSize = resultTextSize
                binding.tvFinalAnswer.setTextColor(ContextCompat.getColor(this, R.color.textColor))
                binding.edtQuery.setText("")
                binding.edtQuery.hint = getString(R.string._0_0)
            }

            R.id.tvDivision -> applyOperator('÷')
            R.id.tvDot -> {
                appendDecimalPoint()
            }


            R.id.tvEight -> {
                appendInput(getString(R.string._8))
           }

            // If an answer is already shown, it is copied back into the query (or 0 after a format
            // error) and then evaluated again. A trailing operator is dropped before evaluation,
            // so "12+" is computed as "12".
            R.id.tvEqualTO -> {
                if (isResultShown) {
                    binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(
                            R.string.format_error)
                    ) {
                        binding.tvFinalAnswer.text
                    } else {
                        getString(R.string._0)
                    })
                    hasDecimal = binding.edtQuery.text.toString().contains('.')
                    isResultShown = false
                }
                hasDecimal = true
                var input = binding.edtQuery.text.toString()

                if (input.isNotEmpty()) {
                    val lastChar = input.last()
                    val operator = listOf('+', '-', '÷', 'x')
                    // Example: "7x" becomes "7" both in the field and in the text that is
                    // evaluated.
                    if (operator.contains(lastChar)) {
                        input = input.dropLast(1)
                        binding.edtQuery.setText(input)
                    }
                    // evaluateExpression writes tvFinalAnswer, and finishCalculation reads it to
                    // choose between saving and error styling, so the two calls must stay in this
                    // order.
                    evaluateExpression(input)
                    finishCalculation()
                }
                else {
                    // Reached only when the query is empty. The user gets a prompt instead of an
                    // evaluation.
                    if (binding.edtQuery.text?.length == 0
                    ) {
                        showSnackbar(getString(R.string.enter_a_value), true, gravity = Gravity.CENTER)
                    }

                }
                // Set even after the empty-query prompt, so the next key first copies the empty
                // answer into the query before continuing.
                isResultShown = true
            }

            R.id.tvFive -> appendInput(getString(R.string._5))
            R.id.tvFour -> appendInput(getString(R.string._4))
            R.id.tvMinus -> applyOperator('-')

            R.id.tvMultiply -> {
                applyOperator('x')
            }

            R.id.tvNine -> appendInput(getString(R.string._9))
            R.id.tvOne -> appendInput(getString(R.string._1))
            R.id.tvOpposite -> {
                toggleSign()
            }

            R.id.tvPercentage -> {
                handlePercentage()
            }

            R.id.ivTbBack -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.tvPlus -> {
                applyOperator('+')
            }

            R.id.tvSeven -> appendInput(getString(R.string._7))
            R.id.tvSix -> appendInput(getString(R.string._6))
            R.id.tvThree -> appendInput(getString(R.string._3))
            R.id.tvTwo -> appendInput(getString(R.string._2))
            R.id.tvZero -> appendInput(getString(R.string._0))

        }
    }

    /**
     * With an answer shown, backspace does not delete anything. It moves the answer (or 0 after a
     * format error) into the query for editing. Otherwise it removes the last character, clearing
     * hasDecimal when that character was the dot.
     */
    private fun deleteLastChar() {
        if (isResultShown) {
            binding.edtQuery.textSize = resultTextSize

            binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
                binding.tvFinalAnswer.text
            } else {
                getString(R.string._0)

            })
            hasDecimal = binding.edtQuery.text.toString().contains('.')
            binding.edtQuery.hint = ""
            binding.tvFinalAnswer.text = null
            isResultShown = false
        } else {
            if (binding.edtQuery.length() > 0) {
                val lastChar = binding.edtQuery.text?.last()

                if (lastChar == '.') {
                    hasDecimal = false
                } else if (operators.contains(lastChar ?: '0')) {
                    lastInputWasOperator = true
                }
                // setText replaces the whole text, and the TextWatcher then moves the cursor back
                // to the end.
                binding.edtQuery.setText(
                    binding.edtQuery.text?.subSequence(0, binding.edtQuery.length() - 1))
            }
        }
    }

    /**
     * Digits are appended at the end of the query. After a result, a digit continues the answer:
     * with answer 12, pressing 3 gives 123. After a format error the query starts empty instead.
     */
    private fun appendInput(value: String) {
        if (isResultShown) {
            binding.edtQuery.textSize = resultTextSize
            binding.edtQuery.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
                binding.tvFinalAnswer.text
            } else {
                ""
            })
            hasDecimal = binding.edtQuery.text.toString().contains('.')
            isResultShown = false
            binding.edtQuery.hint = ""
            binding.tvFinalAnswer.text = null
        }
        binding.edtQuery.append(value)
    }

    /**
     * Flips the sign of the last operand. A trailing operator makes it return without change. When
     * no operator comes before the last operand, the text is treated as one number and gains or
     * loses a leading sign. Otherwise the operator in front of the operand is rewritten. An empty
     * query only shows a prompt.
     */
    private fun toggleSign() {
        if (isResultShown) {
            binding.edtQuery.textSize = resultTextSize
            binding.edtQuery.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
                binding.tvFinalAnswer.text
            } else {
                getString(R.string._0)

            })
            hasDecimal = binding.edtQuery.text.toString().contains('.')
            isResultShown = false
            binding.edtQuery.hint = ""
            binding.tvFinalAnswer.text = null
        }
        //Finding Sign
        if (binding.edtQuery.text != null && binding.edtQuery.text!!.isNotEmpty()) {
            var expr = binding.edtQuery.text.toString()
            // The last character is left out of the search, so the operand's own leading sign can
            // be found. Example: "5+3" scans "5+" and gives 1.
            opIndex = findLastOperatorIndex(expr, expr.length - 1)
            if (opIndex == -1) {
                opIndex = 0
            }
            // Taken from the nearest operator to the end, so with opIndex 0 it includes a leading
            // sign.
            val currentOperandStr = expr.substring(opIndex, expr.length)
            val lastChar = binding.edtQuery.text?.last() ?: '0'
            // A trailing operator has no operand after it to flip.
            if (listOf('x', '+', '-', '÷').contains(lastChar)) {
                return
            } else {
                //Single Number Check
                if (opIndex == 0 && (TextUtils.isDigitsOnly(expr) || expr.contains('.') || expr.contains(
                        '+'
                    ) || expr.contains('-')
                    )
                ) {
                    // Examples: "12" becomes "-12", and "-12" becomes "12". For "-12" the search
                    // in "-1" finds the leading '-' at index 0, which is why negative single
                    // numbers also land in this branch.
                    if (!expr.contains('-') && !expr.contains(
                            '+'
                        )
                    ) {
                        expr = "-" + expr
                    } else {
                        expr = expr.removePrefix(if (expr.contains('-')) "-" else "+")
                    }
                } else {
                    // x or ÷ is kept, and a '-' is inserted after it. Only the text from opIndex +
                    // 1 is replaced, so "5x3" becomes "5x-3".
                    if (listOf('x', '÷').contains(currentOperandStr.first())) { // [x-] //[÷-]
                        expr= expr.replaceRange(
                            opIndex + 1,
                            expr.length,
                            currentOperandStr.replace(
                                currentOperandStr.first(),
                                '-'
                            )
                        )
                    } else if (currentOperandStr.first() == '+') {
                        // A '+' in front of the operand becomes '-', so "5+3" becomes "5-3".
                        expr = expr.replaceRange(
                            opIndex,
                            expr.length,
                            currentOperandStr.replace(
                                currentOperandStr.first(),
                                '-'
                            )
                        )
                    } else if (currentOperandStr.first() == '-') {
                        // A '-' becomes '+'. "5-3" becomes "5+3", and "5x-3" becomes "5x+3",
                        // because the search finds the '-' at index 2.
                        expr = expr.replaceRange(
                            opIndex,
                            expr.length,
                            currentOperandStr.replace(
                                currentOperandStr.first(),
                                '+'
                            )
                        )
                    }
                }
                binding.edtQuery.setText(expr)
            }
        }
        else{
            showSnackbar(getString(R.string.you_have_to_enter_any_digit), true, gravity = Gravity.CENTER)
        }
    }

    /**
     * Replaces the last operand with its value divided by 100, computed by computePercentage. A
     * digit must end the query; otherwise only a prompt is shown. The resets below run whether or
     * not an answer was restored first.
     */
    private fun handlePercentage() {
        if (isResultShown) {
            binding.edtQuery.textSize = resultTextSize
            binding.edtQuery.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
                binding.tvFinalAnswer.text
            } else {
                getString(R.string._0)
            })
            hasDecimal = binding.edtQuery.text.toString().contains('.')
            binding.edtQuery.hint = ""
            binding.tvFinalAnswer.text = null
            isResultShown = false

        }
        binding.edtQuery.hint = ""
        binding.tvFinalAnswer.text = null
        hasDecimal = binding.edtQuery.text.toString().contains('.')
        isResultShown = false
        if (binding.edtQuery.text!!.length > 0 && binding.edtQuery.text!!.last() in '0'..'9') {
            if (binding.edtQuery.text?.last() == '.') {
                binding.edtQuery.append(getString(R.string._0))
            } else {
                // computePercentage reads the expression field, so it must be set before the call.
                // lastIndex is then set from expression, which gives the same value
                // computePercentage stored.
                expression = binding.edtQuery.text.toString()
                percentValue = computePercentage()
                lastIndex = expression.lastIndex
                // getLastTextIndex gives 1 for exactly two characters, so this holds for input such
                // as "50". In that case percentValue replaces the whole input. A leading '-', as
                // in "-5", is kept by the branch below instead.
                if ((getLastTextIndex() - 1) == 0 && expression.first() != '-') {
                    binding.edtQuery.setText(percentValue)
                } else {
                    // The operand after the nearest operator is replaced in place. For "50+20",
                    // opIndex is 3 and nextIndex is 5. That keeps "50+", inserts percentValue and
                    // appends "". For "-50", prefix is "-", so the sign survives outside the
                    // formatted value.
                    opIndex = findLastOperatorIndex(expression, lastIndex) + 1
                    nextIndex = lastIndex + 1
                    val prefix = expression.substring(0, opIndex)
                    val suffix = expression.substring(nextIndex)
                    percentExpression = prefix + percentValue + suffix
                    binding.edtQuery.setText(percentExpression)
                }
            }
        } else {
            showSnackbar(getString(R.string.at_the_end_digit_required), true, gravity = Gravity.CENTER)
        }
    }

    /**
     * Adds a dot to the current operand only when that operand has none. After a result, the
     * answer is restored first, so the dot extends it.
     */
    private fun appendDecimalPoint() {
        if (isResultShown) {
            binding.edtQuery.textSize = resultTextSize
            binding.edtQuery.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
                binding.tvFinalAnswer.text
            } else {
                getString(R.string._0)
            })
            hasDecimal = binding.edtQuery.text.toString().contains('.')
            isResultShown = false

            binding.edtQuery.hint = ""
            binding.tvFinalAnswer.text = null
        }
        val query = binding.edtQuery.text.toString()
        // An empty query, or one ending in an operator, gets "0." so a number never starts with a
        // bare dot. For example, "5+" becomes "5+0.".
        if (query.isEmpty() || (operators.contains(query.last()))) {
            binding.edtQuery.append("0.")
            hasDecimal = true
        } else {
            val text = binding.edtQuery.text
            if (text?.contains('E') == true || text?.contains('e') == true || text?.contains(
                    "e-"
                ) == true || text?.contains("E-") == true
            ) {
                // In exponent notation a dot is only added after an operator
                opIndex = findFirstOperatorIndex(query, query.length - 1)
                if (opIndex == -1) {
                    return
                }
            }
            // For "1.5+2" the operand is "+2", which has no dot, so one is appended. For "1.5" the
            // operand is the whole text and already has a dot, so nothing changes.
            opIndex = findLastOperatorIndex(query, query.length - 1)
            if (opIndex == -1) {
                opIndex = 0
            }
            val operand = query.substring(opIndex, query.length)
            if (operand.contains('.')) {
                return
            }
            binding.edtQuery.append(".")
            hasDecimal = true
            if (if (query.last().isDigit()) hasDecimal else !operators.contains(query.last()) || query.last() != '.') {
                return
            }
            binding.edtQuery.append(".")
            hasDecimal = true
        }
    }

    /**
     * Drops a fraction made only of zeros, so "12.0" becomes "12" while "12.5" is returned
     * unchanged.
     */
    private fun stripZeroFraction(result: String): String {
        var parts = ArrayList<String>()
        if (result.contains(".")) {
            parts = result.split(".") as ArrayList<String>
            if (!parts[1].all { it == '0' }) return result
        }
        // Without a dot the list is empty and this throws; the caller shows a format error
        return parts[0]
    }

    /**
     * Removes each dot that ends the input or comes right before an operator, so "5.+2." is
     * evaluated as "5+2". It then swaps the key symbols for / and * and hands the text to
     * ExpressionEvaluator.
     */
    private fun evaluateExpression(input: String) {
        val indicesToRemove = mutableListOf<Int>()
        for (index in input.toList().indices) {

            // Check if the current character is a dot and if it's at the end or followed by an operator
            if ((index == input.toList().size - 1 && input.toList()[index] == '.') || (input.toList()[index] == '.' && operators.contains(input.toList()[index + 1]))
            ) {
                indicesToRemove.add(index)
            }
        }
        val filteredList = input.toList().filterIndexed { index, _ ->
            index !in indicesToRemove
        }
        var displayQuery =
            filteredList.joinToString("")
        displayQuery = displayQuery.replace('÷', '/')
        val expression = displayQuery.replace('x', '*')
        val evaluator = ExpressionEvaluator(expression)
        val result = evaluator.evaluate()
        // Any exception while stripping the fraction shows the format-error text. The equals,
        // backspace and editing keys compare against that exact text to decide whether to restore
        // the answer or 0.
        binding.tvFinalAnswer.text = try {
            stripZeroFraction(result.toString())
        } catch (e: Exception) {
            getString(R.string.format_error)
        }
    }

    /**
     * Divides the last operand of expression by 100 and formats it. Callers must set the
     * expression field first. As side effects it sets lastIndex, buffer, hasDecimal and result.
     */
    private fun computePercentage(): String {
        lastIndex = getLastTextIndex()
        buffer = ""
        hasDecimal = true
        // Up to 11 fraction digits, with trailing zeros dropped. The output always uses a dot, as
        // the expression does, whatever the device locale.
        val fractionFormat: NumberFormat = DecimalFormat("#.###########", DecimalFormatSymbols(Locale.ROOT))
        // Input matching this pattern, such as "0.000000001", skips the division below.
        val regex = "^0\\.00000000[0-8]([1-9]?)$".toRegex()
        if (!regex.matches(expression)) {
            var operatorIndex = findLastOperatorIndex(expression, lastIndex)
            if (operatorIndex == -1) {
                // With no operator, the whole text is the number, so "50" gives "0.5" and "5"
                // gives "0.05". This path returns before any '-' handling.
                val rawValue = expression.toDouble() / 100
                result = fractionFormat.format(rawValue)
                return result
            }
            // Copies the characters after the operator into buffer. For "50+20" with lastIndex 4,
            // operatorIndex 2 gives buffer "20".
            while (operatorIndex < lastIndex) {
                operatorIndex++
                buffer += expression[operatorIndex]
            }

            // Create a regex pattern object for matching the zero handling pattern
            val zeroHandlingPattern = "^0\\.00000000[0-8]([1-9]?)$".toRegex()

            if (!zeroHandlingPattern.matches(buffer)) {
                val rawValue = buffer.toDouble() / 100
                result = fractionFormat.format(rawValue)
                // The operand's sign stays in the text before opIndex, so a leading '-' is
                // stripped from the formatted value whenever the expression holds any '-'.
                return if (expression.contains('-'))
                    result.removePrefix("-")
                else
                    result
            }
        }
        return if (expression.contains('-'))
            result.removePrefix("-")
        else
            result
    }
    /**
     * Returns the nearest operator in expression[0, maxIndex). maxIndex itself
     * is excluded, so a trailing operator is never found. Example: ("50+20", 4) scans "50+2" and
     * gives 2. ("5", 0) scans "" and gives -1. A leading '-' counts as an operator at index 0.
     */
    private fun findLastOperatorIndex(expression: String, maxIndex: Int): Int {
        val substring = expression.substring(0, maxIndex)
        return substring.lastIndexOfAny(operators)
    }
    /**
     * Uses the same range as findLastOperatorIndex but returns the first operator before maxIndex,
     * or -1. appendDecimalPoint only uses it to test whether an operator exists.
     */
    private fun findFirstOperatorIndex(expression: String, maxIndex: Int): Int {
        val substring = expression.substring(0, maxIndex)
        return substring.indexOfAny(operators)
    }

    /**
     * Index of the last character in edtQuery, which is -1 for empty text. It is 0 for a single
     * character, and also when the text itself is null.
     */
    private fun getLastTextIndex(): Int {
        return binding.edtQuery.text?.lastIndex ?: 0
    }

    /**
     * Runs when the screen is opened with a bundlePassing extra from the history list. It shows
     * the stored query and answer in result state and hides the history button. Because
     * isFromHistory is now set, the async check in setUpToolbar does not show the button again.
     */
    private fun handleHistoryIntent() {
        val historyBundle = intent.getBundleExtra("bundlePassing")
        isFromHistory =
            historyBundle?.getBoolean("isFromHistoryActivity") ?: false
        if (isFromHistory) {
            binding.edtQuery.setText(historyBundle?.getString("firstQuery"))
            binding.tvFinalAnswer.text = historyBundle?.getString("secondQuery")
            hideKeyboard()
            showResultState()
            binding.tbActivity.tvTbHistory.visibility = View.GONE

        }
    }

    /**
     * Shrinks the query and dims it with the hint colour, colours the answer, and sets
     * isResultShown. It reads resource fields with !!, so applyTheme must have run before it.
     */
    private fun showResultState() {
        binding.edtQuery.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, queryTextSize
        )
        binding.edtQuery.setTextColor(ContextCompat.getColor(this, hintColorRes!!))
        binding.tvFinalAnswer.setTextColor(ContextCompat.getColor(this, iconColorRes!!))
        isResultShown = true
    }

    /**
     * Shows the history button only when doesTitleExist returns true for the calculator title and
     * the screen was not opened from history. The lookup runs on IO and switches to Main before
     * touching views. Its job is a child of coroutineJob, so onDestroy cancels it. The two
     * visibility lines at the end run immediately, before the lookup finishes.
     */
    private fun setUpToolbar() {
        setupEdgeToEdgeToolbar(this@CalculatorScreenActivity, binding.tbActivity.tbActivity)

        CoroutineScope(Dispatchers.IO + coroutineJob).launch {
            if (BaseApplication.getDatabase().historyDao().doesTitleExist(getString(R.string.calculatorHome))) {
                withContext(Dispatchers.Main) {
                    if (!isFromHistory) {
                        binding.tbActivity.tvTbHistory.visibility = View.VISIBLE
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.tbActivity.tvTbHistory.visibility = View.GONE
                }
            }

        }
        binding.tbActivity.tvTbActivityName.visibility = View.GONE
        binding.tbActivity.llDayNightTheme.visibility = View.VISIBLE
    }

    override fun onComplete() {
    }

    /**
     * Saves only successful answers. A format error gets the result styling here directly, because
     * for a success addInDatabase applies the same styling only after the insert.
     */
    private fun finishCalculation() {
        if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
            addInDatabase()
        } else {
            binding.edtQuery.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, queryTextSize
            )
            binding.edtQuery.setTextColor(ContextCompat.getColor(this, hintColorRes!!))
            binding.tvFinalAnswer.setTextColor(ContextCompat.getColor(this, iconColorRes!!))
        }
    }

    override fun adLoad(isLoad: Boolean) {
    }

    private fun addInDatabase() {
        // Read on the main thread now, before a key press can change the texts.
        val query = binding.edtQuery.text.toString()
        val answer = binding.tvFinalAnswer.text.toString()
        CoroutineScope(Dispatchers.IO + coroutineJob).launch {
            // Keeps this title's history bounded. When the count reaches 20, removeOldData runs
            // before the new row is inserted.
            if (BaseApplication.getDatabase().historyDao()
                    .titleCount(getString(R.string.calculatorHome)) >= 20
            ) {

                BaseApplication.getDatabase().historyDao()
                    .removeOldData(getString(R.string.calculatorHome))
            }
            // The screen title serves as both headerName and currentCalName. This is the title that
            // setUpToolbar and the count above query by.
            BaseApplication.getDatabase().historyDao().addHistory(
                HistoryDbModel(
                    headerName = getString(R.string.calculatorHome),
                    currentCalName = getString(R.string.calculatorHome),
                    calIcon = R.drawable.ic_calculator,
                    calculatorQuery = query,
                    calculatorAns = answer,
                    date = System.currentTimeMillis()
                )
            )
            // Styling and the toolbar recheck run only after the insert, so the history button can
            // appear as soon as the first entry exists.
            withContext(Dispatchers.Main) {
                binding.edtQuery.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, queryTextSize
                )
                binding.edtQuery.setTextColor(ContextCompat.getColor(this@CalculatorScreenActivity,
                    hintColorRes!!
                ))
                binding.tvFinalAnswer.setTextColor(ContextCompat.getColor(this@CalculatorScreenActivity,
                    iconColorRes!!
                ))
                setUpToolbar()
            }
        }
    }
    override fun getAdHost(): AdHost {
        return this
    }

    /**
     * Sends isAdShown and the calculator name back to the caller with RESULT_OK. It then hides the
     * keyboard, finishes, and notifies AdManager.
     */
    override fun handleBackPressed(): Boolean {
        val resultIntent = Intent()
        resultIntent.putExtra("isAdShowFlagKey", isAdShown)
        resultIntent.putExtra("ActivityPassingCalName", getString(R.string.calculatorHome))
        setResult(RESULT_OK, resultIntent)
        hideKeyboard()
        finish()
        AdManager.onActivityClosed(this@CalculatorScreenActivity)
        return true
    }

    /**
     * Adds an operator at the end of the query, or swaps an operator already there, with rules
     * that differ per key. An empty query stays empty. After a digit or a trailing dot the
     * operator is appended. After a result, the answer is restored first, so "12" and + give
     * "12+".
     */
    private fun applyOperator(operator: Char) {
        if (isResultShown) {
            binding.edtQuery.textSize = resultTextSize
            binding.edtQuery.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            binding.edtQuery.setText(if (binding.tvFinalAnswer.text != getString(R.string.format_error)) {
                binding.tvFinalAnswer.text
            } else {
                getString(R.string._0)
            })
            hasDecimal = binding.edtQuery.text.toString().contains('.')
            isResultShown = false

            binding.edtQuery.hint = ""
            binding.tvFinalAnswer.text = null
        }
        val query = binding.edtQuery.text.toString()

        when (operator) {
            '÷' -> {
                    if(query.isEmpty())
                        binding.edtQuery.setText("")
                else if (query == "+" || query == "-" || query == "x"
                ) {
                    binding.edtQuery.setText("$operator")
                } else if (query.isEmpty()) {
                    return
                } else {
                    if (query.last().isDigit()) {
                        binding.edtQuery.append("$operator")
                    } else if (query.endsWith("x-")) {
                        binding.edtQuery.text?.replace(query.length - 2, query.length, "$operator")
                    } else if (query.endsWith("÷-") || query.endsWith("÷+") || query.endsWith(
                            "÷x"
                        )
                    ) {
                        binding.edtQuery.text?.replace(query.length - 2, query.length, "$operator")
                    } else if ((query.last() == '+' || query.last() == '-' || query.last() == 'x')
                    ) {
                        binding.edtQuery.text?.replace(query.length - 1, query.length, "$operator")
                    } else {
                        if (query.last() == '.') {
                            binding.edtQuery.append("$operator")
                        } else {
                            binding.edtQuery.append("")
                        }

                    }
                }
            }

            'x' -> {
                if(query.isEmpty())
                    binding.edtQuery.setText("")
                else if (query == "+" || query == "-" || query == "÷"
                ) {
                    binding.edtQuery.setText("$operator")
                }
                else if (query.isEmpty()) {
                    return
                } else {
                    if (query.last().isDigit()) {
                        binding.edtQuery.append("$operator")
                    } else if (query.endsWith("÷-")) {
                        binding.edtQuery.text?.replace(query.length - 2, query.length, "$operator")
                    } else if (query.endsWith("x-") || query.endsWith(
                            "x+"
                        ) || query.endsWith("x÷")
                    ) {
                        binding.edtQuery.text?.replace(query.length - 2, query.length, "$operator")
                    } else if (query.last() == '+' || query.last() == '-' || query.last() == '÷'
                    ) {
                        binding.edtQuery.text?.replace(query.length - 1, query.length, "$operator")
                    } else {
                        if (query.last() == '.') {
                            binding.edtQuery.append("$operator")
                        } else {
                            binding.edtQuery.append("")
                        }
                    }
                }
            }

            '+' -> {
                if(query.isEmpty())
                    binding.edtQuery.setText("")
                else if (query == "x" || query == "-" || query == "÷"
                ) {
                    binding.edtQuery.setText("$operator")
                }
                else if (query.isEmpty()) {
                    return
                }  else {
                    if (query.last().isDigit()) {
                        binding.edtQuery.append("$operator")
                    } else if (query.endsWith("x-")) {
                        binding.edtQuery.text?.replace(query.length - 2, query.length, "x")
                    } else if (query.endsWith("÷-")) {
                        binding.edtQuery.text?.replace(
                            query.length - 2, query.length, "÷"
                        )

                    } else {
                        if (query.last() == 'x' || query.last() == '-' || query.last() == '÷'
                        ) {
                            binding.edtQuery.text?.replace(query.length - 1, query.length, "$operator")
                            return
                        } else if (query.last() == '.') {
                            binding.edtQuery.append("$operator")
                        } else {
                            binding.edtQuery.append("")
                        }

                    }
                }
            }
            '-' -> {
                // '-' is appended after a digit, x or ÷, so "5x" can become "5x-" to start a
                // negative operand. After a trailing + or -, that character becomes '-'. A lone
                // "+" becomes "-".
                if(query.isEmpty())
                    binding.edtQuery.setText("")
                else if (query == "+") {
                    binding.edtQuery.setText("$operator")
                    hasDecimal = false
                }
                else if (query.isEmpty()) {
                    binding.edtQuery.append("")
                } else {
                    if (query.last().isDigit() || query.last() == 'x' || query.last() == '÷'
                    ) {
                        binding.edtQuery.append("$operator")
                    } else if (
                        query.last() == '+' || query.last() == '-' || query.last() == 'x' || query.last() == '÷'
                    ) {
                        binding.edtQuery.text?.replace(query.length - 1, query.length, "$operator")
                    } else if (query.last() == '.') {
                        binding.edtQuery.append("$operator")
                    } else {
                        binding.edtQuery.append("")
                    }
                }

            }
        }
        // Every operator key ends with hasDecimal false, even when nothing was added.
        hasDecimal = false
    }

    /**
     * Stores day or night resources in the fields, then paints the toolbar, background and keys
     * from them. The query's colour depends on isResultShown, so switching theme keeps the dimmed
     * look of a shown result.
     */
    private fun applyTheme(isDay: Boolean) {
        setLightStatusBarMode(isDay, window)
        isDayTheme = isDay
        bgColorRes = if (isDay) R.color.calBgColorDay else R.color.calBgColorNight
        leftButtonBgRes = if (isDay) R.color.transparent else R.drawable.drawable_tb_deselect_left_bg
        rightButtonBgRes =
            if (isDay) R.drawable.drawable_tb_deselect_right_bg else R.color.transparent
        themeIconRes = if (isDay) R.drawable.ic_tb_moon_day else R.drawable.ic_tb_moon_night
        textColorRes = if (isDay) R.color.textColor else R.color.white
        iconColorRes = if (isDay) R.color.ivTbBack else R.color.white
        hintColorRes = if (isDay) R.color.hintColor else R.color.calHintColor
        functionKeyBgColorRes = if (isDay) R.color.calGreyBg else R.color.greyTextBg
        keyTextColorRes = if (isDay) R.color.white else R.color.whiteTextNight
        historyBtnBgRes = if (isDay) R.drawable.drawable_tb_history_btn_bg
        else R.drawable.drawable_tb_history_night_btn_bg

        historyIconRes = if (isDay) R.drawable.ic_history
        else R.drawable.ic_night_history

        // Apply background resources
        leftButtonBgRes?.let { binding.tbActivity.rlTbDay.setBackgroundResource(it) }
        // The clear, sign and percent keys get the function-key tint. The digits, dot and
        // backspace below use keyTextColorRes as their background tint. Operator and equals keys
        // are not retinted here.
        val buttons = arrayOf(binding.tvClear, binding.tvOpposite, binding.tvPercentage)
        historyBtnBgRes?.let { binding.tbActivity.tvTbHistory.setBackgroundResource(it) }
        binding.tbActivity.tvTbHistory.setTextColor(ContextCompat.getColor(this, textColorRes!!))
        rightButtonBgRes?.let { binding.tbActivity.rlTbNight.setBackgroundResource(it) }
        binding.tbActivity.tvTbHistory.setCompoundDrawablesWithIntrinsicBounds(historyIconRes!!, 0, 0, 0)
        binding.rlCalculatorScreen.setBackgroundResource(bgColorRes!!)
        binding.tbActivity.tvTbActivityName.setTextColor(ContextCompat.getColor(this, textColorRes!!))
        binding.tbActivity.ivTbTbNight.setImageResource(themeIconRes!!)
        binding.tbActivity.ivTbBack.setColorFilter(ContextCompat.getColor(this, iconColorRes!!))
        binding.edtQuery.setTextColor(
            ContextCompat.getColor(
                this,
                if (!isResultShown) iconColorRes!! else hintColorRes!!
            )
        )
        binding.edtQuery.setHintTextColor(ContextCompat.getColor(this, hintColorRes!!))
        binding.tvFinalAnswer.setTextColor(ContextCompat.getColor(this, iconColorRes!!))
        for (button in buttons) {
            button.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            button.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, functionKeyBgColorRes!!
                )
            )
        }
        val buttonsToUpdate = arrayOf(
            binding.tvSeven,
            binding.tvEight,
            binding.tvNine,
            binding.tvFour,
            binding.tvFive,
            binding.tvSix,
            binding.tvOne,
            binding.tvTwo,
            binding.tvThree,
            binding.tvDot,
            binding.tvZero,
            binding.tvBackpress
        )
        for (button in buttonsToUpdate) {
            button.setTextColor(ContextCompat.getColor(this, textColorRes!!))
            button.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, keyTextColorRes!!
                )
            )
        }
    }

    /**
     * Registers this activity as the click listener for the toolbar controls and calculator keys.
     * onClick tells them apart by id.
     */
    private fun setClickListeners() {
        binding.tbActivity.apply {
            ivTbBack.setOnClickListener(this@CalculatorScreenActivity)
            rlTbDay.setOnClickListener(this@CalculatorScreenActivity)
            rlTbNight.setOnClickListener(this@CalculatorScreenActivity)
        }
        binding.apply {
            tvClear.setOnClickListener(this@CalculatorScreenActivity)
            tvBackpress.setOnClickListener(this@CalculatorScreenActivity)
            tvOpposite.setOnClickListener(this@CalculatorScreenActivity)
            tvDot.setOnClickListener(this@CalculatorScreenActivity)
            tvEqualTO.setOnClickListener(this@CalculatorScreenActivity)
            tvPlusSymbol.setOnClickListener(this@CalculatorScreenActivity)
            tvPercentage.setOnClickListener(this@CalculatorScreenActivity)
            tvDivisionSymbol.setOnClickListener(this@CalculatorScreenActivity)
            tvMinusSymbol.setOnClickListener(this@CalculatorScreenActivity)
            tvMultiplySymbol.setOnClickListener(this@CalculatorScreenActivity)
            tvZero.setOnClickListener(this@CalculatorScreenActivity)
            tvOne.setOnClickListener(this@CalculatorScreenActivity)
            tvTwo.setOnClickListener(this@CalculatorScreenActivity)
            tvThree.setOnClickListener(this@CalculatorScreenActivity)
            tvFour.setOnClickListener(this@CalculatorScreenActivity)
            tvFive.setOnClickListener(this@CalculatorScreenActivity)
            tvSix.setOnClickListener(this@CalculatorScreenActivity)
            tvSeven.setOnClickListener(this@CalculatorScreenActivity)
            tvEight.setOnClickListener(this@CalculatorScreenActivity)
            tvNine.setOnClickListener(this@CalculatorScreenActivity)
            tbActivity.tvTbHistory.setOnClickListener(this@CalculatorScreenActivity)


        }

        // Selected state is what a TextView with marquee ellipsizing needs before it scrolls a
        // long answer.
        binding.tvFinalAnswer.isSelected = true
    }

    /**
     * After every change the cursor moves to the end, so setText and replace calls leave it there.
     * The snackbar fires only when the length is exactly 50, not for every longer text.
     */
    private fun addTextWatcher() {
        binding.edtQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.edtQuery.setSelection(binding.edtQuery.text?.length ?: 0)
                if (s?.length == 50) {
                    showSnackbar(getString(R.string.max_value_reached), true, gravity = Gravity.CENTER)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onDestroy() {
        // Cancels the IO jobs from setUpToolbar and addInDatabase, so their Main-thread steps do
        // not touch the binding after destruction.
        coroutineJob.cancel()
        super.onDestroy()
    }

    /**
     * Scratch state shared across calls. handlePercentage sets expression before computePercentage
     * reads it, and computePercentage leaves its answer in result. opIndex is also reused by
     * toggleSign and appendDecimalPoint, and each sets it before reading it.
     */
    private var result: String = ""
    private var opIndex = 0
    private var expression: String = ""
    private var lastIndex = 0
    private var buffer: String = ""
    private var nextIndex: Int = 0
    private var percentValue: String? = null
    private var percentExpression: String = ""
}
