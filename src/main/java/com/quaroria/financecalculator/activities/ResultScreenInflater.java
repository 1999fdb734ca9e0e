/*
 * Supplies the base activity with a function that inflates ResultScreenBinding from a
 * LayoutInflater, through one shared stateless instance created in the static initializer.
 */
package com.quaroria.financecalculator.activities;

import android.view.LayoutInflater;

import app.binding.ResultScreenBinding;

import kotlin.jvm.functions.Function1;

final class ResultScreenInflater
implements Function1<LayoutInflater, ResultScreenBinding> {
    /**
     * This single instance is passed to the ResultScreenActivity constructor and holds no state.
     */
    public static final ResultScreenInflater INSTANCE;

    static {
        INSTANCE = new ResultScreenInflater();
    }

    @Override
    public final ResultScreenBinding invoke(LayoutInflater layoutInflater) {
        return ResultScreenBinding.inflate(layoutInflater);
    }
}
