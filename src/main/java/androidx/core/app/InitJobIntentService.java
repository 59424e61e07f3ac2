/*
 * Runs one init callback as background work. enqueueWork keeps the callback in a static field and
 * schedules the work under a fixed job id, onHandleWork reads that field and calls onInit, and
 * onDestroy clears it. A SecurityException while dequeuing is swallowed and treated as an empty
 * queue.
 */
package androidx.core.app;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

import com.torratix.dtcommon.service.InitIntentService;

public class InitJobIntentService extends JobIntentService {

    private static final int JOB_ID = 1000;

    private static InitIntentService.InitCallback mInitCallback;

    /**
     * 出队时可能抛出SecurityException，此时忽略并返回null
     */
    @Override
    JobIntentService.GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static void enqueueWork(Context context, Intent work, InitIntentService.InitCallback initCallback) {
        // A null callback schedules nothing and leaves any earlier stored callback in place.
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
            initCallback.onInit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInitCallback = null;
    }
}
