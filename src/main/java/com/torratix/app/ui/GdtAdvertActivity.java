/*
 * Hosts a splash screen whose skip text leaves at once. It either finishes, when opened from the
 * background, or routes to the main screen with the intent's extra string. The resumed flag
 * follows onPause and onResume, and onResume calls onAdResumed only when it finds the flag already
 * set. onDestroy drops every callback and message still pending on the main-thread handler.
 */
package com.torratix.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;
import com.torratix.dtcommon.base.BaseMvpActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common.AdLaunchCallback;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import app.util2.AppUtils;

@Route(path = "/app/gdt_advert_path")
public class GdtAdvertActivity extends BaseMvpActivity<MvpPresenter> implements AdLaunchCallback {
    public static final String SKIP_AD_FORMAT = "跳过广告 %d";

    @BindView(R.id.splash_container)
    public ViewGroup mIvAdvert;
    @BindView(R.id.tv_skip)
    public TextView mTvSkip;
    @BindView(R.id.iv_tip)
    public SplashBottomView mIvTip;
    @BindView(R.id.rl_root)
    public RelativeLayout mRlRoot;

    /**
     * Route parameter. When true, finishOrNavigate just finishes.
     */
    @Autowired(name = "isfrombackground")
    public boolean fromBackground;

    /**
     * Cleared in onPause and set at the end of every onResume.
     */
    public boolean resumed = false;
    public long launchTime = 0;

    /**
     * Bound to the main looper. Everything queued on it is dropped in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference<Activity> activityRef;


    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_gdt_advert;
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkRequiredPermissions() {
        List<String> permissionsNeeded = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);

        overridePendingTransition(0, 0);
        // Skipping waits for no ad callback and leaves through the same path that onAdResumed
        // uses.
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOrNavigate();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears a reference that is set and still points to an activity.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
        }
        // A null token removes all pending callbacks and messages, so none of them run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);

    }

    public final String getAdAppId() {
        return AppConfig.getInstance().getGdtAdId();
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is read before it is set, so the first resume never navigates.
        if (resumed) {
            onAdResumed();
        }
        resumed = true;
    }

    public final void onAdResumed() {
        // From onResume this is reached only with resumed true, so that path navigates. The else
        // branch only sets the flag.
        if (resumed) {

            finishOrNavigate();
        } else {
            resumed = true;
        }
    }

    public final void finishOrNavigate() {
        if (fromBackground) {
            finish();

        } else {
            // Finishes only after the route reports arrival, so this screen stays up until the
            // navigation lands.
            RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), getIntent()
                    .getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    GdtAdvertActivity.this.finish();
                }
            });
        }
    }

    public final boolean lacksFineLocation(String[] permissions) {
        // Returns false once ACCESS_FINE_LOCATION appears. An empty array gives true.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION))
                return false;
        }
        return true;
    }

}
