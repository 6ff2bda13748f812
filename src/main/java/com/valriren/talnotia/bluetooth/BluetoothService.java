/*
 * Keeps the app running in the foreground during a Bluetooth device session. onCreate registers a
 * notification channel, posts a notification whose text depends on the device type, and holds a
 * partial wake lock for up to thirty minutes. onDestroy releases the lock and removes the
 * notification.
 */
package com.valriren.talnotia.bluetooth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.ui.main.MainActivity;

import app.ble.BleDeviceManager;

public class BluetoothService extends Service {

    public PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating a channel whose ID already exists does not add a second one, so running this on
        // every onCreate is fine.
        NotificationChannel channel = new NotificationChannel(
                "ble_service_channel",
                "睡眠时代",
                NotificationManager.IMPORTANCE_DEFAULT
        );

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        LogUtils.i("startForeground start ");

        String title;
        String content;

        // Device type is read only here, so the text stays fixed until the service is created
        // again. Type 2 gets the stimulation-therapy wording; any other value gets the
        // sleep-monitoring wording.
        if (BleDeviceManager.getInstance().getDeviceType() == 2) {
            title = "正在进行经颅微电流刺激疗法";
            content = "为了保证经颅微电流刺激疗法效果，请勿关闭";
        } else {
            title = "正在进行睡眠监测";
            content = "为了保证更加准确的睡眠监测数据质量，请勿关闭";
        }


        Intent notificationIntent = new Intent(this, MainActivity.class); // 主活动
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 创建通知
        Notification notification = new NotificationCompat.Builder(this, "ble_service_channel")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent) // 设置PendingIntent
                .build();

        LogUtils.i("show notification start ");
        // The notification ID must be nonzero. Posting it here in onCreate meets the deadline the
        // system sets after BluetoothWorker calls startForegroundService.
        startForeground(1, notification);

        // 获取 WakeLock，保持 CPU 运行
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "BluetoothService:WakeLock"); // 使用 PARTIAL_WAKE_LOCK
        // 30 * 60 * 1000 = 1,800,000 ms; after that the lock releases itself even if onDestroy
        // never runs.
        wakeLock.acquire(30 * 60 * 1000L); // 最多持有 30 分钟
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The intent is never read, so the null intent delivered on a sticky restart and any extras it
     * carries have no effect.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 返回START_STICKY以保持服务在后台运行
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // 释放 WakeLock
        if (wakeLock != null && wakeLock.isHeld()) {
            // The timeout may already have released the lock, and releasing a lock that is not
            // held throws, hence the isHeld check above.
            wakeLock.release();
        }
        // 停止前台服务
        stopForeground(true);
        super.onDestroy();
    }
}
