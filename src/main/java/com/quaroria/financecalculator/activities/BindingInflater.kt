/*
 * Provides one shared function object that inflates GratuityCalculatorBinding from a
 * LayoutInflater, for the gratuity activity's base class constructor.
 */
package com.quaroria.financecalculator.activities

import android.view.LayoutInflater
import app.binding.GratuityCalculatorBinding

internal class BindingInflater private constructor(): Function1<LayoutInflater, GratuityCalculatorBinding> {

    override fun invoke(inflater: LayoutInflater): GratuityCalculatorBinding {
        return GratuityCalculatorBinding.inflate(inflater)
    }

    companion object{
        val inflater = BindingInflater()
    }

}
