/*
 * Holds the history table's name, which HistoryDao_Impl's SQL spells out literally.
 */
package com.quaroria.financecalculator.datalayers.database;

public final class HistoryDaoKt {
    public static final String TABLE_NAME = "historyTb";
}
