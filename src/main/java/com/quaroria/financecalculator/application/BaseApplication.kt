package com.quaroria.financecalculator.application

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.quaroria.financecalculator.datalayers.database.HistoryDatabase

class BaseApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        holder.context = this
    }

    /**
     * WorkManager asks for this on first use, since no start-up provider initialises it here.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * A new id per notification, so a reminder does not replace the one before it.
     */
    fun getNotificationId(): Int = (System.currentTimeMillis() / 1000 % Int.MAX_VALUE).toInt()

    class ContextHolder {
        lateinit var context: Context
    }

    companion object {
        @JvmField
        val holder = ContextHolder()

        @JvmStatic
        fun canOpenSplash(): Boolean = true

        @JvmStatic
        fun getDatabase(): HistoryDatabase = HistoryDatabase.getInstance(holder.context)
    }
}
