/*
 * Butter Knife binder for the position-picker activity. It looks up six views by id in a root
 * view, checks each one's type and assigns it to the activity's public field. unbind clears those
 * fields and the stored target. It may run only once per binding.
 */
package com.torratix.selectposition.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.selectposition.R;
import com.torratix.ui.iconfont.IconFontView;

public class SelectPositionActivity_ViewBinding implements Unbinder {
    public SelectPositionActivity target;

    @UiThread
    public SelectPositionActivity_ViewBinding(SelectPositionActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPositionActivity_ViewBinding(SelectPositionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
        target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPositionActivity target = this.target;
        // A second unbind throws, because the target is nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mIfvLocation = null;
        target.mTvOk = null;
        target.mTvPosition = null;
    }
}
