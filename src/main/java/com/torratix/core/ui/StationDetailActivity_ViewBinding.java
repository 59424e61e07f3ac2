/*
 * Holds references to nine views of a StationDetailActivity and clears them again. The constructor
 * assigns each listed field of the activity the result of Utils.b, called with the source view, a
 * resource id, a field description and the expected view class. unbind then sets those same fields
 * to null. unbind works only once per binding, so it must follow construction and must not be
 * repeated.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.dtcommon.ui.view.MultiStateView;

public class StationDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields were assigned; it stays non-null until unbind, and null marks the
     * binding as already cleared.
     */
    private StationDetailActivity target;

    @UiThread
    public StationDetailActivity_ViewBinding(StationDetailActivity target) {
        // Uses the activity window's decor view as the source, so the activity must already have a
        // window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
        // The target is stored first so that unbind can later reach the same activity to clear its
        // fields.
        this.target = target;

        target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mIvFavourite = Utils.b(source, R.id.iv_favourit, "field 'mIvFavourite'", ImageView.class);
        target.mTvFavourite = Utils.b(source, R.id.tv_favourit, "field 'mTvFavourite'", TextView.class);
        target.mLlFavourite = Utils.b(source, R.id.ll_favourit, "field 'mLlFavourite'", LinearLayout.class);
        target.mLlRefresh = Utils.b(source, R.id.ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
        target.mLlError = Utils.b(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
        target.mRecyclerView = Utils.b(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mStateView = Utils.b(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationDetailActivity target = this.target;
        // A second unbind finds the target already null and throws, so unbind must run at most
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity even though it keeps a local copy for the clearing.
        this.target = null;

        target.mIvBack = null;
        target.mTvHeaderTitle = null;
        target.mIvFavourite = null;
        target.mTvFavourite = null;
        target.mLlFavourite = null;
        target.mLlRefresh = null;
        target.mLlError = null;
        target.mRecyclerView = null;
        target.mStateView = null;
    }
}
