/*
 * Base activity for the MVP screens. onCreate registers the activity in BaseApplication's list,
 * locks portrait orientation, attaches the presenter from initPresenter and sets initLayout. The
 * overridden setContentView then binds ButterKnife views, pads the header and calls initView and
 * initOnClick. onDestroy reverses this: it dismisses the dialog, detaches the presenter and pops
 * the activity. A static flag shared by all subclasses refreshes the global config on first start.
 * Analytics and push calls run only once the show_agreement preference is true.
 */
package com.torratix.dtcommon.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.analytics.AppConfig;
import app.analytics.SplashManager;
import app.core.AppManager;
import app.data.AppConfigManager;
import app.rx.BaseView;
import app.rx.MvpPresenter;
import app.util2.AppUtils;
import app.util2.ImeLeakFixer;
import app.util2.PrefsUtils;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.ActivityStack;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;

import ui.common.LoadingDialog;

public abstract class BaseMvpActivity<T extends MvpPresenter> extends RxAppCompatActivity implements View.OnClickListener, BaseView {

    private Unbinder unbinder;
    public Bundle savedInstanceState;
    public T mPresenter;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching popActivity call is at the end of onDestroy.
        BaseApplication.getInstance().pushActivity(ActivityStack.APP_ACTIVITY, this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.savedInstanceState = savedInstanceState;
        // The presenter is created and attached before setContentView, so initView and initOnClick
        // can already use mPresenter.
        this.mPresenter = initPresenter();
        this.mPresenter.attachView(this);

        // 设置布局
        setContentView(initLayout());

        // show_agreement defaults to false, so push start-up is skipped until that preference is
        // set.
        if (PrefsUtils.getBoolean("show_agreement", false)) {
            //友盟
            PushAgent.getInstance(this).onAppStart();
        }
    }

    /**
     * Static, so it is shared by every subclass instance. Once any activity has started, later
     * starts skip the config refresh until onStop resets the flag.
     */
    private static boolean isActive;

    @Override
    public void onStart() {
        super.onStart();
        if (!isActive) {
            isActive = true;

            //刷新全局Config
            refreshAppGlobalConfig();
            // The splash timeout check runs only when the AppConfig flag is off.
            if (!AppConfig.getInstance().isFlagEnabled()) {
                SplashManager.getInstance().checkSplashTimeout();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is reset only when AppUtils.isNotLoggedIn() holds. Otherwise the next start
        // does not refresh the config.
        if (AppUtils.isNotLoggedIn())
            isActive = false;
    }

    /**
     * Every setContentView call, not just the one in onCreate, rebinds the views and runs initView
     * and initOnClick again.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // Binding must follow super.setContentView, because ButterKnife looks the views up in the
        // layout just set.
        unbinder = ButterKnife.bind(this);

        notchCompact();

        initView();
        initOnClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics come in pairs, gated on the same preference: onPageStart and onResume
        // here, onPageEnd and onPause in onPause.
        if (PrefsUtils.getBoolean("show_agreement", false)) {
            //友盟
            MobclickAgent.onPageStart("BaseMvpActivity");
            MobclickAgent.onResume(this);
        }
        // Reapplied on every resume. Subclasses return true from navigationTransparent to get the
        // transparent variant.
        statusBarColor(navigationTransparent());
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed while the window still exists, before super.onDestroy tears the
        // activity down.
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroy();

        ImeLeakFixer.install(BaseApplication.getInstance());
        // Removes this activity from the application's list after teardown. If finishActivities
        // already cleared the list, nothing is removed.
        BaseApplication.getInstance().popActivity(ActivityStack.APP_ACTIVITY, this);
    }

    private void refreshAppGlobalConfig() {
        new AppConfigManager().fetchConfig();
    }

    //初始化presenter
    public abstract T initPresenter();

    //初始化view
    public abstract void initView();

    //点击事件
    public abstract void initOnClick();

    //xml
    public abstract int initLayout();

    @Override
    public void onPause() {
        super.onPause();

        if (PrefsUtils.getBoolean("show_agreement", false)) {
            //友盟
            MobclickAgent.onPageEnd("BaseMvpActivity");
            MobclickAgent.onPause(this);
        }
    }


    // 手动设置每个Activity状态栏的颜色
    public void statusBarColor(boolean isTransparent) {
        int color = AppManager.getInstance().getResourceColor(this, R.color.statusBarColor);
        AppManager.getInstance().applyStatusBar(this, color, isTransparent);
    }

    //判断是否需要侵染式状态栏
    public boolean navigationTransparent() {
        return false;
    }


    // 顶部栏留出状态栏高度
    public void notchCompact() {
        // When present, layout_header must be a ConstraintLayout, or this cast throws. A height of
        // -1 leaves the padding untouched. Otherwise the top padding equals the status bar height
        // (e.g. 24 px), which pushes the header content below the bar.
        ViewGroup header = (ConstraintLayout) findViewById(R.id.layout_header);
        if (header != null) {
            int statusBarHeight = AppUtils.getStatusBarHeight(this);
            if (statusBarHeight != -1) {
                header.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }


    public boolean isShowDialog() {

        // Returns false once the activity is finishing, even if the dialog is still on screen.
        return loadingDialog != null && loadingDialog.isShowing() && !isFinishing();
    }

    private LoadingDialog loadingDialog;

    public void showInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) AppUtils.getAppContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager
                    .HIDE_IMPLICIT_ONLY);
        }
    }


    public void setDialogCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Affects only the current dialog. Each showDialog call creates a new one, so set the
        // listener after showing.
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(onCancelListener);
        }
    }

    /**
     * At most one dialog exists: one that is already showing is dismissed before a new one
     * replaces it in loadingDialog.
     */
    public void showDialog() {
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            WeakReference<Activity> weakReference = new WeakReference<Activity>(this);
            loadingDialog = new LoadingDialog(weakReference.get());
            loadingDialog.show();
        }
    }

    public void showDialog(String text) {
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            WeakReference<Activity> weakReference = new WeakReference<Activity>(this);
            loadingDialog = new LoadingDialog(weakReference.get(), text);
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        try {
            // Skipped while the activity is finishing. Any exception thrown while dismissing is
            // printed rather than rethrown.
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, so fontScale becomes 1 and the system
        // text size setting does not affect this activity's resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        try {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    public void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) AppUtils.getAppContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so v must be attached to a window.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * Walks the tree depth first, dropping background callbacks and image drawables, then removes
     * the children. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException.
     */
    public void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
