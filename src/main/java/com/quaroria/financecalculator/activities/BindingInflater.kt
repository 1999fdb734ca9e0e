package com.quaroria.financecalculator.activities

import android.view.LayoutInflater
import databinding.ActivityGratutiyCalculatorBinding

/**
 * Inflates the screen's binding for BaseActivity. The private constructor leaves the companion
 * instance as the only one.
 */
internal class BindingInflater private constructor(): Function1<LayoutInflater, ActivityGratutiyCalculatorBinding> {

    override fun invoke(p1: LayoutInflater): ActivityGratutiyCalculatorBinding {
        return ActivityGratutiyCalculatorBinding.inflate(p1)
    }

    companion object{
        val inflater = BindingInflater()
    }

}
