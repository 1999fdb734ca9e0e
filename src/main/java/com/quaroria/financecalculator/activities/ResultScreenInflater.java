package com.quaroria.financecalculator.activities;

import android.view.LayoutInflater;

import app.binding.ResultScreenBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A singleton Function1 that BaseActivity receives to inflate ResultScreenBinding from a
 * LayoutInflater.
 */
final class ResultScreenInflater
extends FunctionReferenceImpl
implements Function1<LayoutInflater, ResultScreenBinding> {
    public static final ResultScreenInflater INSTANCE;

    static {
        INSTANCE = new ResultScreenInflater();
    }

    ResultScreenInflater() {
        // Arity 1, owner class and name are reflective metadata only. invoke does the actual
        // inflation.
        super(1, ResultScreenBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/quaroria/financecalculator/databinding/ActivityResultScreenBinding;", 0);
    }

    @Override
    public final ResultScreenBinding invoke(LayoutInflater layoutInflater) {
        return ResultScreenBinding.inflate(layoutInflater);
    }
}
