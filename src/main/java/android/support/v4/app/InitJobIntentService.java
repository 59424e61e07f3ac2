package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.torratix.dtcommon.service.InitIntentService;

public class InitJobIntentService extends android.support.v4.app.JobIntentService {

    private static final int JOB_ID = 1000;

    private static InitIntentService.InitCallback mInitCallback;

    /**
     * 出队时可能抛出SecurityException，此时忽略并返回null
     */
    @Override
    android.support.v4.app.JobIntentService.GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static void enqueueWork(Context context, Intent work, InitIntentService.InitCallback initCallback) {
        if (initCallback == null) {
            return;
        }
        mInitCallback = initCallback;
        enqueueWork(context, InitJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        InitIntentService.InitCallback initCallback = mInitCallback;
        if (initCallback != null) {
            initCallback.initialize();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInitCallback = null;
    }
}
