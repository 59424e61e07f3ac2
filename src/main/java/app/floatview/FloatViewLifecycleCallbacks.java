/*
 * Keeps a floating view in step with the app's activities. Constructing an instance registers it
 * for lifecycle events. Each resumed activity either removes or reattaches the shared float view,
 * depending on which marker interface it implements. When every created activity has been
 * destroyed, the float window service is dismissed unless a stored preference keeps it in the
 * background.
 */
package app.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torratix.sdk.floatview.service.FloatWindowService;

import app.common.FloatViewExcludedPage;
import app.common.AdLaunchCallback;

import app.util2.PrefsUtils;

import com.torratix.sdk.floatview.FloatViewManager;

public class FloatViewLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities created and not yet destroyed, kept across all activities of the app.
     */
    public int activityCount;

    /**
     * The instance is kept alive only through the application's callback registration.
     */
    public static void install(Application application) {
        new FloatViewLifecycleCallbacks(application);
    }

    public FloatViewLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ++activityCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pages marked as excluded leave the float view in whatever state it already has.
        if (activity instanceof FloatViewExcludedPage) {
            return;
        }

        if (activity instanceof AdLaunchCallback) {
            FloatViewManager.getInstance().remove();
        } else {
            FloatViewManager.getInstance().reattach();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        --activityCount;

        // For example, two activities created and then both destroyed take the count from 2 to 1
        // to 0, and the window is dismissed only if "floatview_show_background" is false or unset.
        if (activityCount == 0 && !PrefsUtils.getBoolean("floatview_show_background",false)){
            FloatWindowService.getInstance().dismiss();
        }
    }

}
