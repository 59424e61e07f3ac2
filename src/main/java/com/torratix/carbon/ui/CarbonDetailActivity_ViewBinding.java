/*
 * Connects the detail activity's ten layout view fields to their views and clears them on unbind.
 * emptyFrame, adapter and the paging fields are not touched here; the activity sets those itself.
 * unbind may run only once per instance.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.Utils;

public class CarbonDetailActivity_ViewBinding implements Unbinder {
    public CarbonDetailActivity target;

    @UiThread
    public CarbonDetailActivity_ViewBinding(CarbonDetailActivity target) {
        // With no root given, views are searched from the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarbonDetailActivity_ViewBinding(CarbonDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, and names
        // the field in the message. A layout that lacks any of these ten ids therefore cannot
        // bind.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mRecyDetail = Utils.findRequiredViewAsType(source, R.id.recy_detail, "field 'mRecyDetail'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarbonDetailActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null drops the activity's references to its views.
        target.mIfvBack = null;
        target.btnShop = null;
        target.tvDate = null;
        target.ivCalendar = null;
        target.mTvHeaderTitle = null;
        target.mTvCoin = null;
        target.mTvHeaderRight = null;
        target.mRecyDetail = null;
        target.mPtrFrame = null;
        target.mStateView = null;
    }
}
