package com.quaroria.financecalculator.notification.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.config.createSplashIntent
import app.config.showScheduledNotification
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.application.BaseApplication

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override  fun doWork(): Result {
        val  channelId = context.packageName + "ANDROID"
        val  splashIntent: Intent = createSplashIntent(context)
        val  title: String = context.resources.getString(R.string.app_name)
        val  body: String = context.resources.getString(R.string.notification_description)
        // Notifications are shown only while REMOVE_ADS_KEY is false or unset.
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) == false) {
            // The cast throws ClassCastException unless the application is a BaseApplication.
            showScheduledNotification(context, channelId, (applicationContext as BaseApplication).getNotificationId(), title, body, splashIntent)
        }
        // Success is returned even when nothing was shown, so no retry is scheduled.
        return Result.success()
    }

}
