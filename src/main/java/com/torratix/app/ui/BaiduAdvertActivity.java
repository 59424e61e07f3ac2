/*
 * Shows a Baidu splash ad and then leaves the screen, either by finishing when it was opened from
 * the background or by routing to the main screen. When the app targets SDK 23 or above, it first
 * checks the phone state, storage and coarse location permissions, and requests any missing ones
 * with code 1000 before the ad is shown. The resumed flag, set in onResume and cleared in onPause,
 * holds navigation back until the activity is in front again if the ad is dismissed while another
 * screen covers it.
 */
package com.torratix.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.baidu.mobads.AdSettings;
import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;
import com.torratix.dtcommon.base.BaseMvpActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.common.AdLaunchCallback;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

import app.util2.AppUtils;
import app.util2.Logger2;

@Route(path = "/app/baidu_advert_path")
public class BaiduAdvertActivity extends BaseMvpActivity<MvpPresenter> implements AdLaunchCallback {

    @BindView(R.id.splash_container)
    public ViewGroup mIvAdvert;
    @BindView(R.id.iv_tip)
    public SplashBottomView mIvTip;
    @BindView(R.id.rl_root)
    public RelativeLayout mRlRoot;

    /**
     * Route parameter. When true, next() just finishes instead of opening the main screen.
     */
    @Autowired(name = "isfrombackground")
    public boolean fromBackground;

    /**
     * False while paused. theNextStepAfterAdShowing also sets it when the ad is dismissed during a
     * pause, and onResume then reads that as a pending navigation.
     */
    public boolean resumed = false;

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_baidu_advert;
    }

    // 通过反射调用 checkSelfPermission 检测权限
    public static boolean hasPermission(Context context, String permission) {
        // If the reflective lookup or the call throws, the exception is printed and the permission
        // counts as granted.
        try {
            Method checkSelfPermission = Context.class.getMethod("checkSelfPermission", String.class);
            int grantResult = (Integer) checkSelfPermission.invoke(context, permission);
            return grantResult == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestRequiredPermissions() {
        // Each permission not yet granted is added. An empty list means all three are already
        // held.
        List<String> permissionsNeeded = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // 权限齐全时展示广告, 否则申请缺少的权限
        if (permissionsNeeded.size() == 0) {
            showAd();

        } else {
            String[] permissions = new String[permissionsNeeded.size()];
            permissionsNeeded.toArray(permissions);
            // onRequestPermissionsResult matches request code 1000 before it shows the ad.
            requestPermissions(permissions, 1000);
        }
    }

    public final void showAd() {
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdPresent() {
                Logger2.logInfo("RSplashActivity", "onAdPresent");
            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo("RSplashActivity", "onAdDismissed");
                // Dismissal can arrive while paused, so navigation goes through the resumed check
                // instead of calling next() directly.
                theNextStepAfterAdShowing();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                Logger2.logInfo("RSplashActivity", errorMsg);
                // A failed ad leaves at once, without waiting for onResume.
                next();
            }

            @Override
            public void onAdClick() {
                Logger2.logInfo("RSplashActivity", "onAdClick");
            }

            @Override
            public void onAdEvent() {

            }
        };
        AdSettings.m(false);
        // 展示开屏广告
        new SplashAd(this, mIvAdvert, listener, AppConfig.getInstance().getBaiduAdId(), true);
    }

    public final void next() {
        // When opened from the background, finishing returns to the screen underneath.
        if (fromBackground) {
            finish();

        } else {
            // The intent's extra string is passed on. This screen finishes only when the route
            // reports arrival, so it stays up until the navigation lands.
            RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), getIntent()
                    .getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    BaiduAdvertActivity.this.finish();

                }
            });
        }
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);

        overridePendingTransition(0, 0);
        // Stays 0 if the package lookup fails, which takes the branch that shows the ad with no
        // permission request.
        int sdkVersion = 0;
        try {
            sdkVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime permission requests are made only when the app targets API 23 (M) or higher.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
        } else {
            showAd();

        }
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

        // The ad is shown when the request code is 1000 and the returned list has no
        // ACCESS_FINE_LOCATION, whatever grantResults hold. Otherwise the user is sent to this
        // app's settings page and the screen finishes.
        if (requestCode == 1000 && lacksFineLocation(permissions)) {
            showAd();

        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: the ad is clicked and another screen opens, so onPause clears resumed. The ad
        // is dismissed in the meantime, which sets resumed back to true. Returning here then finds
        // it true and calls next().
        if (resumed) {
            theNextStepAfterAdShowing();
        }
        resumed = true;
    }

    public final void theNextStepAfterAdShowing() {

        Logger2.logDebug("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        // When the activity is in front, it leaves at once. When paused, it only sets the flag, so
        // the next onResume does the leaving.
        if (resumed) {
            next();
        } else {
            resumed = true;
        }
    }

    public final boolean lacksFineLocation(String[] permissions) {
        // Returns false as soon as ACCESS_FINE_LOCATION is found. An empty array returns true.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION))
                return false;
        }
        return true;
    }
}
