package com.quaroria.financecalculator.datalayers.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Room data access for the history table; the suspend functions run off the caller's thread.
 */
@Dao
interface HistoryDao {

    /**
     * Newest first by date; the returned LiveData re-runs the query whenever historyTb changes.
     */
    @Query("SELECT * FROM historyTb ORDER BY date DESC")
    fun getAllHistory(): LiveData<List<HistoryDbModel>>

    /**
     * Blocking read; the argument is matched as one whole headerName value.
     */
    @Query("SELECT * FROM historyTb WHERE headerName IN (:titles) ORDER BY date DESC")
    fun getAllHistoryByNames(titles: String): List<HistoryDbModel>

    /**
     * Blocking read; a null title matches nothing and gives false.
     */
    @Query("SELECT COUNT(*) > 0 FROM historyTb WHERE headerName = :title")
    fun doesTitleExist(title: String): Boolean

    /**
     * Null ids in the list match no row.
     */
    @Query("DELETE FROM historyTb WHERE id IN (:ids)")
    suspend fun deleteRecords(ids: List<Int>)

    @Insert
    suspend fun addHistory(historyDbModel: HistoryDbModel)

    @Query("Delete from historyTb where id = :id")
    suspend fun deleteRecord(id: Int)

    /**
     * Blocking read; gives the number of rows whose headerName equals title, 0 for null.
     */
    @Query("SELECT COUNT(*) FROM historyTb WHERE headerName = :title")
    fun titleCount(title: String): Int

    /**
     * Deletes at most one row per call, the oldest candidate; call it repeatedly to trim more than one.
     */
    @Query("DELETE FROM historyTb WHERE id = (SELECT id FROM historyTb WHERE id NOT IN (SELECT id FROM historyTb WHERE headerName = :specificTitle UNION ALL SELECT id FROM historyTb ORDER BY id DESC LIMIT 20) AND headerName = :specificTitle ORDER BY id LIMIT 1)")
    suspend fun removeOldData(specificTitle: String)
}
