package app.util2;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activities (registered by BaseApplication.onCreate): the one on top, for dialogs
 * raised outside any screen (AppUtils.getTopActivity), and whether any is started, i.e. the app is
 * in the foreground (AppUtils.isNotLoggedIn answers the opposite).
 */
public final class ActivityTracker extends ActivityCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedCount;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}
