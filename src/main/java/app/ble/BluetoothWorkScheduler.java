/*
 * Schedules and cancels recurring background work that runs BluetoothWorker. Start and stop use
 * the same unique name and tag, so one stop call cancels work however it was started.
 */
package app.ble;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valriren.talnotia.bluetooth.BluetoothWorker;

import java.util.concurrent.TimeUnit;

public final class BluetoothWorkScheduler {

    public static void startBluetoothWork(Context context) {
        // Every constraint is relaxed, so network, battery and charging state never hold the work
        // back.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)
                .build();

        // WorkManager raises periodic intervals below its 15-minute minimum, so the two minutes
        // here become about 15.
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(BluetoothWorker.class, 2, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .addTag("bluetooth_work")
                        .build();

        // REPLACE cancels any work already queued under this name before adding the new request,
        // so repeated start calls never stack copies.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "bluetooth_background_work",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest
        );
    }

    public static void stopBluetoothWork(Context context) {
        // Cancels by tag and by unique name. Cancelling with no work does nothing.
        WorkManager.getInstance(context).cancelAllWorkByTag("bluetooth_work");
        WorkManager.getInstance(context).cancelUniqueWork("bluetooth_background_work");
    }
}
