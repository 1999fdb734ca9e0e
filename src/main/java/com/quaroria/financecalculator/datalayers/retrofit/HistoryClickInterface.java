/*
 * Declares a one-method callback that receives a single string.
 */
package com.quaroria.financecalculator.datalayers.retrofit;

public interface HistoryClickInterface {

    void historyClick(String text);

}
