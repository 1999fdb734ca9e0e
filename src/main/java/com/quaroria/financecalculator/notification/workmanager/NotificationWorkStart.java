/*
 * Runs as a WorkManager worker whose only job is to schedule NotificationWorkManager as a unique
 * periodic job every 12 hours, run only while the device has a network connection. The class name
 * of NotificationWorkManager serves both as the unique work name and as a tag, so the job can be
 * looked up or cancelled by either. Running this worker again does not add a second copy of the
 * periodic job. It reports success once the request has been handed to WorkManager.
 */
package com.quaroria.financecalculator.notification.workmanager;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public final class NotificationWorkStart extends Worker {

    public NotificationWorkStart(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Periodic runs wait until any network connection is available; no particular network type
        // is required.
        Constraints constraints =
                new Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
        // Each run is due 12 hours after the previous one, which is well above WorkManager's
        // minimum periodic interval.
        PeriodicWorkRequest notificationRequest =
                new PeriodicWorkRequest.Builder(
                        NotificationWorkManager.class,
                        12L,
                        TimeUnit.HOURS
                        )
                        .addTag(NotificationWorkManager.class.getName())
                        .setConstraints(constraints)
                        .build();
        // Keeps an already scheduled periodic notification job instead of replacing it
        WorkManager.getInstance(getApplicationContext())
                .enqueueUniquePeriodicWork(
                        NotificationWorkManager.class.getName(),
                        ExistingPeriodicWorkPolicy.KEEP,
                        notificationRequest
                );
        // Success is returned right after the enqueue call, without waiting for the scheduling
        // operation itself to finish.
        return ListenableWorker.Result.success();
    }

}
