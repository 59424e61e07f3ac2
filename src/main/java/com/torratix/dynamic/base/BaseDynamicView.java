/*
 * Base for custom ConstraintLayout views that inflate their own layout, bind ButterKnife fields
 * and follow the host activity's lifecycle. The constructor binds the context, inflates
 * getLayoutId() into this view, binds fields and then calls onViewCreated. getLayoutId therefore
 * runs during the super constructor, before a subclass's own fields are set. The context must be a
 * FragmentActivity that is also a LifecycleOwner. The view registers itself as an observer, so
 * subclasses can override the annotated empty hooks to react to lifecycle events. It also keeps
 * one LoadingDialog per view and hands out ViewModels scoped to the activity.
 */
package com.torratix.dynamic.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import app.rx.BaseViewModel;

import ui.common.LoadingDialog;

public abstract class BaseDynamicView extends ConstraintLayout implements LifecycleObserver, View.OnClickListener {
    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    public final String tag = getClass().getSimpleName();
    public LifecycleOwner owner;
    public LoadingDialog dialog;
    public int style;
    public FragmentActivity activity;

    public BaseDynamicView(Context context) {
        this(context, null);
    }

    public BaseDynamicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Order matters: fields can only be bound after the layout is inflated, and onViewCreated runs
     * last so that bound fields are ready.
     */
    private void initLayout(Context context) {
        bindContext(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        onViewCreated();
    }


    public final void bindContext(Context context) {
        // Any context that is not a LifecycleOwner, such as an application context, makes
        // construction throw.
        if (!(context instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("context must be LifecycleOwner");
        }
        this.owner = (LifecycleOwner) context;
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        // The view is already registered as an observer when this second check runs.
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalArgumentException("context must be Activity");
        }
        this.activity = (FragmentActivity) context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreat() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    public void onPrepare() {

    }

    public void dismissDialog() {
        // The dialog is dismissed and released only while it is showing and the activity is not
        // finishing; otherwise the reference is kept.
        if (dialog != null && dialog.isShowing() && isActivityAlive()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @CallSuper
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onViewAttached();
    }

    @Override
    @CallSuper
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {

    }

    public void showDialog() {
        // When the activity is finishing nothing happens. Otherwise any dialog still showing is
        // dismissed first, so a new dialog replaces it on each call.
        if (isActivityAlive()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new LoadingDialog(activity);
            dialog.show();
        }
    }

    public void toggleDialog(boolean isShow) {
        if (isShow) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    public void setMarginTop(int marginTop) {
        // The cast requires a LinearLayout parent and layout params already set; any other parent
        // type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = marginTop;
        setLayoutParams(layoutParams);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public <K extends BaseViewModel> K getViewModel(Class<K> clazz) {
        // Scoped to the activity, so the activity and every view in it that asks for the same
        // class get one shared instance.
        return ViewModelProviders.of(getActivity()).get(clazz);
    }

    public <K extends BaseViewModel> K getViewModel(String key, Class<K> clazz) {
        // The key keeps separate instances of the same ViewModel class within the activity.
        return ViewModelProviders.of(getActivity()).get(key, clazz);
    }

    public abstract int getLayoutId();

    public void setStyle(int style) {
        // Zero and negatives are rejected, so the field's default of 0 can only mean no style has
        // been set.
        if (style <= 0) {
            throw new IllegalArgumentException("style must above zero");
        }
        this.style = style;
    }

    public abstract void onViewAttached();

    public void onViewCreated() {
    }

    public boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Callback for a tap on a child item, with the item's data and its position.
     */
    public interface ItemListener<T> {
        void onChildClick(View v, T data, int position);
    }

    /**
     * Told when an item of a list inside the view is tapped, with the item and its position.
     */
    public interface OnItemActionListener<T> {
        void onItemAction(View view, T data, int position);
    }
}
