package com.quaroria.financecalculator.activities

import android.view.LayoutInflater
import app.binding.GratuityCalculatorBinding

/**
 * Inflates the screen's binding for BaseActivity. The private constructor leaves the companion
 * instance as the only one.
 */
internal class BindingInflater private constructor(): Function1<LayoutInflater, GratuityCalculatorBinding> {

    override fun invoke(p1: LayoutInflater): GratuityCalculatorBinding {
        return GratuityCalculatorBinding.inflate(p1)
    }

    companion object{
        val inflater = BindingInflater()
    }

}
