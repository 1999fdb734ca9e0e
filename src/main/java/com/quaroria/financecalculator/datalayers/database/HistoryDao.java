package com.quaroria.financecalculator.datalayers.database;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

import java.util.List;

import lang.Unit;

/**
 * Room data access for the history table; methods taking a Continuation are suspending, and their
 * Object result is either Unit or a suspension marker.
 */
public interface HistoryDao {

    /**
     * Newest first by date; the returned LiveData re-runs the query whenever historyTb changes.
     */
    LiveData<List<HistoryDbModel>> getAllHistory();

    /**
     * Blocking read; the argument is matched as one whole headerName value.
     */
    List<HistoryDbModel> getAllHistoryByNames(String titles);

    /**
     * Blocking read; a null title matches nothing and gives false.
     */
    boolean doesTitleExist(String title);

    /**
     * Null ids in the list match no row.
     */
    Object deleteRecords(List<Integer> titlesID, Continuation<? super Unit> dContinuation);

    Object addHistory(HistoryDbModel savedNameDbModel, Continuation<? super Unit> dContinuation);

    Object deleteRecord(int id, Continuation<? super Unit> dContinuation);

    /**
     * Blocking read; gives the number of rows whose headerName equals title, 0 for null.
     */
    int tileCount(String title);

    /**
     * Deletes at most one row per call; call it repeatedly to trim more than one.
     */
    Object removeOldData(String specificTitle, Continuation<? super Unit> dContinuation);
}
