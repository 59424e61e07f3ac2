/*
 * Fragment base that wires a presenter and ButterKnife-bound views across the lifecycle. onCreate
 * builds and attaches the presenter. onCreateView inflates initLayout and calls initView, then
 * initOnClick. onActivityCreated stores the host activity and then calls initData. A loading
 * dialog tied to that activity is also provided.
 */
package com.torratix.dtcommon.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.trello.rxlifecycle3.components.support.RxFragment;

import ui.common.LoadingDialog;

public abstract class BaseFragmentMvpNoVp<T extends MvpPresenter> extends RxFragment implements View.OnClickListener,BaseView {
    public T mPresenter;
    public FragmentActivity activity;
    public View rootView;
    public Unbinder unbinder;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is set only here, so it is null during initView and initOnClick. initData is
        // the first hook that can rely on it.
        activity = (FragmentActivity) getActivity();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // 关键点一，调用attachView()方法
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the layout's root element are
        // not resolved against the container.
        rootView = inflater.inflate(initLayout(),null);
        unbinder = ButterKnife.bind(this, rootView); // 这里设置绑定
        initView();
        initOnClick();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder!=null){
            unbinder.unbind();
        }
        if (mPresenter!=null){
            mPresenter.detachView();
        }
    }


    /**
     * present的初始化
     */
    public abstract T createPresenter();

    public abstract void initOnClick();

    public abstract void initView();

    public abstract void initData();

    public abstract int initLayout();

    public View findViewWithId(int id){
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    public LoadingDialog loadingDialog;

    /**
     * Does nothing before onActivityCreated or while the activity is finishing. A dialog that is
     * already showing is dismissed and replaced, so only one exists at a time.
     */
    public void showLoadingDialog() {
        if (activity!=null&&!activity.isFinishing()){
            if (loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }

    }

    public void dismissLoadingDialog(){
        // The field is cleared after dismissing, so a second call does nothing.
        if (loadingDialog!=null&&loadingDialog.isShowing()&&!activity.isFinishing()){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
