/*
 * Serves as the base for self-inflating dynamic sections hosted directly by a FragmentActivity.
 * The constructor chain ends in inflateLayout, which records the activity, registers the view as
 * an observer of the activity's lifecycle, inflates the subclass layout into itself, binds fields
 * and calls onInflated. Each time the view attaches to a window, onViewAttached runs so subclasses
 * can fetch activity-scoped view models. The class also keeps one loading dialog at a time and
 * offers empty lifecycle and refresh hooks for subclasses to override.
 */
package com.torratix.mine.ui.view;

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
     * Zero until setStyle is called, since setStyle accepts only positive values.
     */
    public int style;
    public LifecycleOwner lifecycleOwner;
    public LoadingDialog loadingDialog;
    public FragmentActivity activity;
    public final String TAG = getClass().getSimpleName();

    public BaseDynamicView(Context context) {
        this(context, null);
    }

    public BaseDynamicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * The context must be bound first so that activity and lifecycleOwner are set before
     * onInflated runs. Fields are bound only after inflation, because the child views must exist
     * by then.
     */
    public final void inflateLayout(Context context) {
        bindContext(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        onInflated();
    }

    public final void bindContext(Context context) {
        // The context must be both a LifecycleOwner and a FragmentActivity. A wrapped context such
        // as a ContextThemeWrapper fails the checks and throws.
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        } else {
            throw new IllegalArgumentException("context must be LifecycleOwner");
        }
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            throw new IllegalArgumentException("context must be Activity");
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onInflated() {

    }

    public abstract int getLayoutId();


    @Override
    @CallSuper
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, not only the first, so a view that is removed and re-added repeats
        // its subclass setup.
        onViewAttached();
    }

    @Override
    @CallSuper
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public abstract void onViewAttached();


    @Override
    public void onClick(View v) {

    }


    public void setDialogVisible(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    public void showDialog() {
        // An existing visible dialog is dismissed and replaced rather than reused, so only one is
        // shown at a time. If the activity is finishing, nothing is shown.
        if (isActivityAlive()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        // When the dialog is not showing or the activity is finishing, the field keeps its old
        // dialog and nothing is dismissed.
        if (loadingDialog != null && loadingDialog.isShowing() && isActivityAlive()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * The model is scoped to the activity, so all views and fragments of that activity asking for
     * the same class share one instance.
     */
    public <K extends BaseViewModel> K getViewModel(Class<K> modelClass) {
        return ViewModelProviders.of(getActivity()).get(modelClass);
    }

    /**
     * The name acts as the store key, which allows several instances of the same class within one
     * activity.
     */
    public <K extends BaseViewModel> K getNamedViewModel(String name, Class<K> modelClass) {
        return ViewModelProviders.of(getActivity()).get(name, modelClass);
    }

    public void setMarginTop(int marginTop) {
        // The parent must lay this view out with LinearLayout params; other parent types make this
        // cast throw.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) BaseDynamicView.this.getLayoutParams();
        layoutParams.topMargin = marginTop;
        BaseDynamicView.this.setLayoutParams(layoutParams);
    }

    public void setStyle(int style) {
        if (style <= 0){
            throw new IllegalArgumentException("style must above zero");
        }
        this.style = style;
    }

    public void refresh() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreat() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {

    }

    /**
     * Item click callback for subclasses that show lists; it receives the clicked view, its item
     * and the item's position.
     */
    public interface ItemClickListener<T> {
        void onItemClick(View v, T t, int position);
    }
}
