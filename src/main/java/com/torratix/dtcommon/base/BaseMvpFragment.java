/*
 * Base fragment for MVP screens that keeps its inflated view for the whole life of the fragment.
 * onCreate attaches the presenter. The first onCreateView inflates initLayout, binds views, makes
 * the host status bar transparent, pads the header, and runs initView, initOnClick and, when the
 * fragment is visible to the user, refreshData. Later onCreateView calls reuse that view.
 * refreshData also runs when setUserVisibleHint reports that the fragment has become visible. Two
 * independent loading dialogs are offered, each with its own show and dismiss methods.
 */
package com.torratix.dtcommon.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import app.util2.AppUtils;
import app.util2.Logger2;

import com.torratix.dtcommon.R;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import ui.common.LoadingDialog;

public abstract class BaseMvpFragment<T extends MvpPresenter> extends RxFragment implements View.OnClickListener, BaseView {

    /**
     * Set in the first onCreateView and null before that.
     */
    public WeakReference<Activity> mActivity;
    public T mPresenter;
    public Unbinder mBind;
    public View rootView;

    //初始化presenter
    public abstract T initPresenter();

    //初始化view
    public abstract void initView();


    //xml
    public abstract int initLayout();

    //点击事件
    public abstract void initOnClick();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // rootView survives onDestroyView and is cleared only in onDestroy, so inflation and the
        // init hooks run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(initLayout(), null);
            mBind = ButterKnife.bind(this, rootView);
            mActivity = new WeakReference<>(getActivity());
            notchCompact();
            initView();
            initOnClick();
            if (getUserVisibleHint()) {
                refreshData();
            }
        } else {
            // A reused view is still attached to its old container. It must be detached first,
            // because adding a view that already has a parent throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
        }
        if (rootView != null) {
            rootView = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Valid only between the first onCreateView and onDestroy, while rootView is set.
     */
    public <V extends View> V findViewById(int id) {
        return rootView.findViewById(id);
    }

    private void notchCompact() {
        // This changes the host activity's window, so the status bar becomes transparent for the
        // whole activity, not just this fragment.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        View header = rootView.findViewById(R.id.layout_header);
        if (header != null) {
            int statusBarHeight = AppUtils.getStatusBarHeight(AppUtils.getAppContext());
            if (statusBarHeight != -1) {
                header.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    public boolean isActivityNull() {
        return mActivity == null || mActivity.get() == null;
    }


    /**
     * Page start and end are reported under the same fixed name, whatever the subclass.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RoutePage");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RoutePage");
    }

    @Override
    public void onClick(View v) {
    }


    public void setDialogCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(onCancelListener);
        }
    }

    private LoadingDialog loadingDialog;

    public void showDialog() {
        // Uses loadingDialog, which is separate from mLoadingDialog; dismissDialog closes only
        // this one. mActivity must already be set, which means onCreateView has run.
        if (mActivity.get() != null && !mActivity.get().isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(mActivity.get());
            loadingDialog.show();
        }
    }

    public abstract void refreshData();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger2.logDebug("BridgeWebViewClient", "setUserVisibleHint isVisibleToUser : " + isVisibleToUser + ",isVisible():" + isVisible());
        // isVisible() is false before the view exists, so a hint that arrives early does nothing
        // here. onCreateView covers that case by checking getUserVisibleHint.
        if (isVisibleToUser && isVisible()) {
            refreshData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && mActivity.get() != null && !mActivity.get().isFinishing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LoadingDialog mLoadingDialog;

    /**
     * Works on mLoadingDialog, which dismissLoading closes. Does nothing before onCreateView or
     * while the activity is finishing.
     */
    public void showLoading() {
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = new LoadingDialog(mActivity.get());
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
