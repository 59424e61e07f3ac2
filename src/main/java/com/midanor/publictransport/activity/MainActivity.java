/*
 * Main screen that hosts pages in a NoScrollViewPager fed by a FragmentAdapter, with a RadioGroup
 * of tab buttons and a currentIndex for the selected page. It also handles version checks with
 * optional and forced update dialogs, runtime permissions, and location updates through
 * LocationCallback2. It subscribes to RefreshEvent through EventBus. The static accessors let
 * helper classes call the private selectTab, reach the container and the home and mine views, and
 * set the static exit flag.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ali.fixHelper;
import com.midanor.publictransport.adapter.FragmentAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.bean.VersionInfo;
import com.midanor.publictransport.event.RefreshEvent;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.callback.LocationCallback2;
import com.midanor.publictransport.utils.UpdateManager;
import com.midanor.publictransport.view.BottomSheetDialog;
import com.midanor.publictransport.view.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements
        LocationCallback2, ActivityView {


    private FrameLayout container;
    private NoScrollViewPager viewPager;
    private RadioGroup tabGroup;

    private FragmentAdapter pagerAdapter;

    private View homeView;
    private View mineView;

    // 记录当前位于哪个 Fragment
    private int currentIndex = 0;

    private String currentVersion;
    /**
     * Static, so every MainActivity instance shares it and it lasts for the whole process; it
     * starts false and is not reset when a new instance is created.
     */
    private static boolean isExiting = false;

    /**
     * Together with updateDialog, holds the state for the version-update flow started by
     * checkVersion.
     */
    private UpdateManager updateManager;
    private BottomSheetDialog updateDialog;

    private Handler handler;
    private BottomSheetDialog loadingDialog2;

    private RadioButton tabButton;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{892, 893, 894, 895, 896, 897, 898, 899, 900, 901, 902, 903, 904, 905, 906, 907, 908,
                909, 910, 911, 912, 913, 914, 915, 916, 917, 918, 919, 920, 921, 922, 923});
    }

    // accessors used by the listener classes
    static View access$4500(MainActivity activity) {
        return activity.homeView;
    }

    /**
     * Lets another class call the private selectTab with a page index.
     */
    static void access$5000(MainActivity activity, int index) {
        activity.selectTab(index);
    }

    /**
     * Takes no instance because the field is static; it stores the flag and returns the same
     * value.
     */
    static boolean access$5800(boolean exiting) {
        MainActivity.isExiting = exiting;
        return exiting;
    }

    static FrameLayout access$6600(MainActivity activity) {
        return activity.container;
    }

    static View access$6700(MainActivity activity) {
        return activity.mineView;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();


    private native void selectTab(int index);

    @Override
    public native void initListeners();


    @Override
    public native void onRequestFinish();

    private native void initViewPager();

    private native void initTabs();

    @Override
    public native void onLocationFailed();

    /**
     * Same ActivityView callback that other screens implement with (type, hint); here its
     * parameters are named versionCode and filePath.
     */
    @Override
    public native void onRequestResult(int versionCode, String filePath);

    /**
     * final here only stops the parameter from being reassigned inside the method.
     */
    @Override
    public native void onRequestError(final int errorMsg);


    private native void showUpdateDialog(final String url, final VersionInfo versionInfo);


    /**
     * Same parameters as showUpdateDialog, matching the URL and VersionInfo that the
     * MainActivity$3 constructor takes.
     */
    private native void showForceUpdateDialog(final String url, final  VersionInfo versionInfo);


    private native void checkVersion();

    @Override
    public native void onRequestStart();

    @Override
    public native void initToolbar();

    private native void initLocation();


    private native void startLocation();

    private native void stopLocation();

    private native void requestPermissions();


    @Override
    protected native void onDestroy();


    @Override
    public native void onClick(View v);


    /**
     * Called on an existing instance instead of creating a new one when the activity is relaunched
     * with a reusing launch mode; getIntent still returns the old intent unless setIntent is
     * called.
     */
    @Override
    protected native void onNewIntent(Intent intent);


    @Override
    public native void onBackPressed();



    @Override
    public native void onLocationChanged(LocationInfo locationInfo);

    public native void onLocationResult(String address);

    /**
     * grantResults lines up with permissions by index; an empty array means the request was
     * interrupted before the user answered.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults);


    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);


    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    /**
     * Lifecycle order is onStart, then onResume; later onPause, and finally onDestroy.
     */
    @Override
    protected native void onStart();

    /**
     * EventBus calls this only while the object is registered, and subscriber methods must be
     * public. With no threadMode given, delivery happens on the posting thread, whatever the
     * method name says.
     */
    @Subscribe
    public native void onEventMainThread(RefreshEvent event);

}
