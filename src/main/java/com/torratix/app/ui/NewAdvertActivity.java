/*
 * Hosts a full-screen page with a skip label and a container frame, and moves the user on through
 * navigateToNext. When started from background it just finishes. Otherwise it opens the main
 * screen with the "extra" string from its launching intent and finishes when routing arrives.
 * Tapping skip reaches that step, and so do some resumes, as set out in onResume. Back and Home
 * key presses are swallowed, and transitions are set to zero animation in both initView and
 * finish.
 */
package com.torratix.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.app.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;

import app.analytics.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

import app.rx.MvpPresenter;

import app.util2.AppUtils;

@Route(path = "/app/new_advert_path")
public class NewAdvertActivity extends BaseMvpActivity<MvpPresenter> {
    @BindView(R2.id.skip_view)
    public TextView skipView;
    @BindView(R2.id.splash_container)
    public FrameLayout adContainer;

    /**
     * Filled by RouteNavigator.injectTarget in initView from the route extra of that name; decides
     * whether navigateToNext only finishes or opens the main screen.
     */
    @Autowired(name = "isfrombackground")
    public boolean isFromBackground;
    /**
     * Cleared in onPause and set at the end of onResume, so it is true only from the end of
     * onResume until the next onPause.
     */
    public boolean resumed = false;
    /**
     * Bound to the main looper; onDestroy clears every pending callback and message on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean navigated = false;
    public boolean pendingFlag = false;
    public boolean navigateOnResume;
    public boolean enabled = true;
    public static final String skipFormat = "跳过 %d";
    public long startTime = 0L;
    public int delayMillis = 2000;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_new_advert;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public void initView() {
        // Injection runs first so isFromBackground is set before any click or resume can reach
        // navigateToNext.
        RouteNavigator.injectTarget(this);
        overridePendingTransition(0, 0);

        //点击跳过
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAd(NewAdvertActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes all callbacks and messages, so nothing posted to handler runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 检查权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void collectMissingPermissions() {
        final List<String> missingPermissions = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public final void navigateToNext() {
        navigated = true;
        //跳转到首页
        if(isFromBackground){
            finish();
        }else{
            // The intent's "extra" string is passed through unchanged; finishing in onArrival
            // keeps this page on screen until the main route has been reached.
            RouteNavigator.openMainWithExtra(AppUtils.getAppContext(),getIntent().getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is checked before it is set below, so onSecondResume is reached only when
        // onResume runs while the flag is still true from an earlier onResume with no onPause in
        // between.
        if (navigateOnResume) {
            navigateToNext();
        } else if (resumed) {
            onSecondResume();
        }
        // 标记已经不是第一次启动了
        resumed = true;
    }

    public static void skipAd(NewAdvertActivity activity) {
        activity.navigateToNext();
    }

    public final void onSecondResume() {
        // Called from onResume only when resumed is already true, so this branch navigates at
        // once.
        if (resumed) {
            navigateToNext(); // 直接跳转
        } else {
            resumed = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true when the array lacks ACCESS_FINE_LOCATION. For {READ_PHONE_STATE} it returns
     * true, for {READ_PHONE_STATE, ACCESS_FINE_LOCATION} it returns false, and for an empty array
     * it returns true.
     */
    public final boolean isLocationPermissionAbsent(String[] permissions) {
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back does not close this page; the user leaves
        // through skip or navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
