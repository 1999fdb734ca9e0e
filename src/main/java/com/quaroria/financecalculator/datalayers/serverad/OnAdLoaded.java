/*
 * Declares a one-method callback that reports a boolean load result.
 */
package com.quaroria.financecalculator.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean isLoaded);
}
