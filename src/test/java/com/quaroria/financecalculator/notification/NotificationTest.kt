/*
 * Runs the app's notification paths under Robolectric and inspects what reached the shadow
 * NotificationManager: the reminder worker, the worker that schedules it, and the FCM push
 * service. runWork enqueues a worker through the real WorkManager and spins the main looper until
 * that work reaches a finished state, so each test reads posted only afterwards. posted is a
 * getter, so every read returns all notifications posted so far in the test.
 */
package com.quaroria.financecalculator.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.config.AppConfig
import com.common.module.storage.AppPref
import com.google.firebase.messaging.RemoteMessage
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.activities.SplashActivity
import com.quaroria.financecalculator.notification.push.service.FCMIntentService
import com.quaroria.financecalculator.notification.workmanager.NotificationWorkManager
import com.quaroria.financecalculator.notification.workmanager.NotificationWorkStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val posted: List<Notification>
        get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Enqueues the worker as the app does and runs the main looper until it has finished. */
    private fun runWork(worker: Class<out androidx.work.ListenableWorker>): WorkManager {
        val workManager = WorkManager.getInstance(app)
        // A plain one-time request with no constraints, so it can run at once.
        val id: UUID = OneTimeWorkRequest.Builder(worker).build().also { workManager.enqueue(it) }.id
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds in all.
        // get() blocks on the future until the state is read.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // isFinished covers SUCCEEDED, FAILED and CANCELLED, so a failed worker also ends the
            // wait; the assertions afterwards catch that case.
            if (workManager.getWorkInfoById(id).get()?.state?.isFinished == true) return workManager
            Thread.sleep(25)
        }
        // Reached only if the work is still unfinished after every round.
        throw AssertionError("work did not finish")
    }

    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    @Test
    fun reminderWorkerPostsTheAppReminderThatOpensTheSplash() {
        runWork(NotificationWorkManager::class.java)

        // single() throws if no notification or more than one was posted, so the worker must post
        // exactly one.
        val notification = posted.single()
        assertEquals(app.getString(R.string.app_name), notification.text(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.notification_description), notification.text(Notification.EXTRA_TEXT))
        // The content intent records the intent it wraps. The extra defaults to false here, so a
        // missing extra fails the check.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra(AppConfig.launchedFromNotification, false))
    }

    @Test
    fun reminderWorkerPostsNothingOnceAdsAreRemoved() {
        // Set under this literal key before the work runs; with it true the worker is expected to
        // post nothing at all.
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
        runWork(NotificationWorkManager::class.java)
        assertTrue(posted.isEmpty())
    }

    @Test
    fun startWorkerLeavesTheTwelveHourReminderEnqueued() {
        val workManager = runWork(NotificationWorkStart::class.java)
        // The reminder is looked up as unique work named after NotificationWorkManager's class
        // name. single() requires exactly one such request, and ENQUEUED means it is waiting
        // rather than running or done.
        val reminders = workManager.getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get()
        assertEquals(WorkInfo.State.ENQUEUED, reminders.single().state)
    }

    @Test
    fun pushServiceShowsNotificationMessagesAndIgnoresDataOnlyOnes() {
        // create() runs the service's onCreate, giving a live instance whose handler can be called
        // directly.
        val service = Robolectric.buildService(FCMIntentService::class.java).create().get()
        // A bundle with only a custom key makes a data-only RemoteMessage, which carries no
        // notification part, and nothing may be posted for it.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("offer", "1") }))
        assertTrue(posted.isEmpty())

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // gcm.n.e set to 1 marks the bundle as a notification message for RemoteMessage;
            // gcm.n.title and gcm.n.body become its title and body.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Sale")
            putString("gcm.n.body", "Today only")
        }))
        val notification = posted.single()
        assertEquals("Sale", notification.text(Notification.EXTRA_TITLE))
        assertEquals("Today only", notification.text(Notification.EXTRA_TEXT))
        // The push channel id is the package name with PUSH appended.
        assertEquals(app.packageName + "PUSH", notification.channelId)
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
