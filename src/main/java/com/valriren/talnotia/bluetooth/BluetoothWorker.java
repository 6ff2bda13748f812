/*
 * Background work step that starts BluetoothService as a foreground service only when it is not
 * already running and the app is not in the foreground. It reports success in every case,
 * including when nothing was started.
 */
package com.valriren.talnotia.bluetooth;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valriren.talnotia.SApplication;

public class BluetoothWorker extends Worker {

    public BluetoothWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ActivityManager manager = (ActivityManager) getApplicationContext()
            .getSystemService(Context.ACTIVITY_SERVICE);
        boolean isServiceRunning = false;

        // On recent Android versions this list covers only the calling app's own services, which
        // is all the class-name match needs.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BluetoothService.class.getName().equals(service.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }
        if (!isServiceRunning && !SApplication.getApplication().isAppForeground()) {
            // 启动蓝牙前台服务
            Intent serviceIntent = new Intent(getApplicationContext(),
                BluetoothService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // This only adds an intent extra, and BluetoothService's onStartCommand does not
                // read its intent.
                serviceIntent.putExtra("foregroundServiceType", ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            }

            getApplicationContext().startForegroundService(serviceIntent);
        }
        // 返回工作结果
        return Result.success();
    }
}
