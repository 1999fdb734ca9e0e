/*
 * Gives the app one shared Room database named "historyDb" for the history table. It is built
 * lazily on first request, and double-checked locking makes every caller get the same instance.
 */
package com.quaroria.financecalculator.datalayers.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [HistoryDbModel::class], version = 1, exportSchema = false)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyDao() : HistoryDao
    companion object {
        @Volatile
        private var INSTANCE: HistoryDatabase? = null

        fun getInstance(context: Context):HistoryDatabase {
            // This fast path skips the lock, and @Volatile lets other threads see an instance once
            // it is set.
            if (INSTANCE !=null) {
                return INSTANCE!!
            }
            synchronized(this) {
                // A thread that waited here finds the instance the first one built.
                if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context, HistoryDatabase::class.java,"historyDb").build()
                return INSTANCE!!
            }
        }
    }
}
