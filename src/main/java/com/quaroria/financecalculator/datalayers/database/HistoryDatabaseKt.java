/*
 * Keeps the history database's name as one shared string constant.
 */
package com.quaroria.financecalculator.datalayers.database;

public final class HistoryDatabaseKt {
    public static final String DATABASE_NAME = "historyDb";
}
