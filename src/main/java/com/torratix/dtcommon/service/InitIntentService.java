/*
 * Runs one init callback on the IntentService worker thread inside a foreground service. start
 * stores the callback in a static field and starts the service. onCreate puts the service in the
 * foreground, and onHandleIntent runs the callback once per process, guarded by the static
 * initialized flag. onDestroy clears the callback.
 */
package com.torratix.dtcommon.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.util2.Logger2;

public class InitIntentService extends IntentService {

    public static final String CHANNEL_ID = "InitIntentService";

    public static final String TAG = "InitIntentService";

    public static InitCallback callback;

    public static boolean initialized;

    public InitIntentService() {
        super("InitIntentService");
    }

    public interface InitCallback {
        /**
         * 在线程中初始化
         */
        void onInit();
    }

    public static void start(Context context, InitCallback initCallback) {
        // A null callback means the service is not started and initialized stays unchanged.
        if(initCallback == null){
            return;
        }
        callback = initCallback;
        Intent intent = new Intent(context.getApplicationContext(), InitIntentService.class);
        if (isOreoOrLater()) {
            // On Android O and later, a service started this way must call startForeground shortly
            // after, which onCreate does.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(nm != null) {
            if (isOreoOrLater()) {
                // On O and later the channel has to exist before a notification with CHANNEL_ID
                // can be posted.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "init", NotificationManager.IMPORTANCE_DEFAULT);
                nm.createNotificationChannel(channel);
            }
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID).build());
        }
        Logger2.logWarn(TAG, "onCreate");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Once set, this flag makes later starts in the same process return without calling any
        // newly stored callback.
        if(initialized){
            return;
        }
        // The callback is read into a local first, because onDestroy clears the static field.
        InitCallback initCallback = callback;
        if (initCallback != null) {
            initCallback.onInit();
        }
        // The flag is set even when the callback was null, so a later start will not run a
        // callback either.
        initialized = true;
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger2.logWarn("onStart", "pid : " + android.os.Process.myPid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
        Logger2.logWarn(TAG, "onDestroy");
    }
}
