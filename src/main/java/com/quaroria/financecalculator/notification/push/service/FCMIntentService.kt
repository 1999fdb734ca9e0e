package com.quaroria.financecalculator.notification.push.service

import android.content.Intent
import app.config.showScheduledNotification
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaroria.financecalculator.activities.SplashActivity
import com.quaroria.financecalculator.application.BaseApplication
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {

    private var channelId: String? = null
    private var notificationId: Int = 0

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"
        try {
            // Epoch seconds modulo Int.MAX_VALUE fit in an Int, so each second gets its own ID and
            // earlier notifications are not replaced. For example, 1700000000 stays 1700000000.
            notificationId = (Date().time / 1000L % Integer.MAX_VALUE).toInt()

        } catch (e: Exception) {
            e.printStackTrace()
            // Random ID in 10..9008.
            notificationId = Random().nextInt(8999) + 10
        }
        sendOtherNotification(message)
    }

    private fun sendOtherNotification(message: RemoteMessage) {
        // Messages without a notification payload show nothing.
        if (message.notification == null) {
            return
        }
        val title: String? = message.notification?.title
        val body: String? = message.notification?.body


        var openSplash = true
        try {
            // Defaults to true if the application class fails to load or throws.
            openSplash = BaseApplication.canOpenSplash()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty intent is used when the splash screen must not be opened
        val splashIntent: Intent = if (openSplash) {
            Intent(applicationContext, SplashActivity::class.java)
        } else {
            Intent()
        }

        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) == false) {
            // Local copy of the mutable property lets the null check smart-cast it.
            val channelId = channelId
            if (body != null && title != null && channelId != null) {

                showScheduledNotification(
                    this,
                    channelId,
                    notificationId,
                    title,
                    body,
                    splashIntent
                )
            }
        }
    }


}
