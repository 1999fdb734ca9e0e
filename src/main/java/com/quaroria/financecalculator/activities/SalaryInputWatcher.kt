/*
 * Validates one salary input as it is typed, using the activity's binding to reach the other
 * fields, the error labels and the calculate button. Text that is not empty is checked by that
 * field's rule, its error label is shown or hidden, and then the button drawable is chosen and
 * allInputsValid may be set. Emptied text hides that field's error instead. Every change ends by
 * refreshing the Clear button through updateClearVisibility.
 */
package com.quaroria.financecalculator.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.quaroria.financecalculator.R

/**
 * Holds the single field it watches and the activity whose binding, hasNoVisibleErrors,
 * allInputsValid and updateClearVisibility it uses.
 */
class SalaryInputWatcher(
    private val editText: AppCompatEditText,
    private val activity: SalaryActivity) : TextWatcher{

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * All work happens here, and s already contains the change.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = with(activity.binding) {
        if (!s.isNullOrEmpty()) {
            when (editText) {
                edtAnnualSalaryAmount -> {
                    // A lone "." counts as 0 and shows the error.
                    if ((s.toString().toDoubleOrNull() ?: 0.0) < 100) {
                        tvAnnualSalaryError.text = null
                        tvAnnualSalaryError.visibility = View.VISIBLE
                        tvAnnualSalaryError.text =
                            activity.getString(R.string.annual_amount_value_should_be_more_than_100)
                    } else {
                        tvAnnualSalaryError.visibility = View.INVISIBLE
                    }
                }

                edtBonusInterestRate -> {
                    // A lone "." is replaced by the _0_00 string with the cursor moved to the end;
                    // that setText runs this watcher again with the new text.
                    if (s.toString() == ".") {
                        edtBonusInterestRate.setText(activity.getString(R.string._0_00))
                        edtBonusInterestRate.text?.let { edtBonusInterestRate.setSelection(it.length) }
                    } else {
                        // A rate of "0" or "0.0" shows the error, and "0.5" hides it.
                        if (s.toString().toDouble() <= 0) {
                            tvCtcError.text = null
                            tvCtcError.visibility = View.VISIBLE
                            tvCtcError.text =
                                activity.getString(R.string.bonus_value_should_be_more_than_0)
                        } else {
                            tvCtcError.visibility = View.INVISIBLE
                        }
                    }
                }

                edtProfessionalTax -> {
                    // Only negative values show this error, so 0 is accepted. No text is set here,
                    // so the label keeps whatever it last held.
                    if ((s.toString().toDoubleOrNull() ?: 0.0) < 0) {
                        tvMonthlyProfessionalError.visibility = View.VISIBLE
                    } else {
                        tvMonthlyProfessionalError.visibility = View.INVISIBLE
                    }
                }

                edtEpfAmount -> {
                    // EPF must be above zero; "0" shows the cannot-be-0 message.
                    if ((s.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                        tvMonthlyEpfError.text = null
                        tvMonthlyEpfError.visibility = View.VISIBLE
                        tvMonthlyEpfError.text =
                            activity.getString(R.string.monthly_epf_amount_cannot_be_0)
                    } else {
                        tvMonthlyEpfError.visibility = View.INVISIBLE
                    }
                }
            }

            // Because && stops early, hasNoVisibleErrors, which rewrites allInputsValid, runs only
            // when all four fields have text.
            val allNotEmpty = !edtAnnualSalaryAmount.text.isNullOrEmpty() && !edtBonusInterestRate.text.isNullOrEmpty() &&
                    !edtEpfAmount.text.isNullOrEmpty() && !edtProfessionalTax.text.isNullOrEmpty()
            if (allNotEmpty && activity.hasNoVisibleErrors()) {
                btnCalculate.setBackgroundResource(R.drawable.drawable_btn_activated)
                activity.allInputsValid = true
            } else {
                btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
            }
        } else {
            // When the input is being cleared
            val allEmpty = edtAnnualSalaryAmount.text.isNullOrEmpty() &&
                    edtBonusInterestRate.text.isNullOrEmpty() &&
                    edtEpfAmount.text.isNullOrEmpty() &&
                    edtProfessionalTax.text.isNullOrEmpty()

            // The button is deactivated unless every field is empty; hasNoVisibleErrors is only
            // consulted once all four are empty.
            if (!allEmpty || !activity.hasNoVisibleErrors()) {
                btnCalculate.setBackgroundResource(R.drawable.drawable_btn_deactivated)
            }

            // Hides the error of the field that was just emptied.
            when (editText) {
                edtAnnualSalaryAmount -> tvAnnualSalaryError.visibility = View.INVISIBLE
                edtProfessionalTax -> tvMonthlyProfessionalError.visibility = View.INVISIBLE
                edtBonusInterestRate -> tvCtcError.visibility = View.INVISIBLE
                edtEpfAmount -> tvMonthlyEpfError.visibility = View.INVISIBLE
            }
        }
        // Runs after every change, empty or not.
        activity.updateClearVisibility()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
