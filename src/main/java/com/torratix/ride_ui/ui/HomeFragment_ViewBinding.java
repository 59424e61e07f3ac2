/*
 * Looks up HomeFragment's eight bound views by id in the given source view and stores them in its
 * fields, then clears them on unbind. There is only the two-argument constructor, so the caller
 * must supply the fragment's inflated view. Each lookup is a required ButterKnife lookup, which
 * throws if the id is missing or the view has another type. All lookups run before any fragment
 * code uses the fields, and unbind sets them back to null so the fragment no longer points at the
 * destroyed view tree.
 */
package com.torratix.ride_ui.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.bus.BusView;
import com.torratix.ride_ui.ui.view.collection.CollectionView;
import com.torratix.ride_ui.ui.view.function.HomeFunView;
import com.torratix.ride_ui.ui.view.header.HeaderView;
import com.torratix.ride_ui.ui.view.nearby.NearbyView;
import com.torratix.ride_ui.ui.view.notice.NoticeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // The target is kept only so unbind can reach it; it is cleared again there.
        this.target = target;

        target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", ConstraintLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerView'", HeaderView.class);
        target.homeFunView = Utils.findRequiredViewAsType(source, R.id.view_function, "field 'homeFunView'", HomeFunView.class);
        target.noticeView = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'noticeView'", NoticeView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBusView = Utils.findRequiredViewAsType(source, R.id.view_bus, "field 'mBusView'", BusView.class);
        target.collectView = Utils.findRequiredViewAsType(source, R.id.view_collect, "field 'collectView'", CollectionView.class);
        target.nearbyView = Utils.findRequiredViewAsType(source, R.id.view_nearby, "field 'nearbyView'", NearbyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of quietly running again.
        this.target = null;

        target.view_root = null;
        target.headerView = null;
        target.homeFunView = null;
        target.noticeView = null;
        target.mRefreshLayout = null;
        target.mBusView = null;
        target.collectView = null;
        target.nearbyView = null;
    }
}
