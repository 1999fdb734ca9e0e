/*
 * Supplies the function that inflates the all-calculators screen binding from a LayoutInflater,
 * passed to the activity's base class.
 */
package com.quaroria.financecalculator.activities

import android.view.LayoutInflater
import app.binding.ActivityAllCalculatorsBinding

internal object ActivityBindingInflater : (LayoutInflater) -> ActivityAllCalculatorsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAllCalculatorsBinding {
        return ActivityAllCalculatorsBinding.inflate(inflater)
    }
}
