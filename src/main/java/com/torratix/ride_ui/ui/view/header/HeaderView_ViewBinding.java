/*
 * Connects HeaderView's six public view fields to views in its inflated layout, and clears them
 * again. The constructor looks each view up by its R.id and casts it to the field's type, and
 * unbind nulls the fields. Calling unbind twice is an error.
 */
package com.torratix.ride_ui.ui.view.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtSearchBarNew;
import com.torratix.ride_ui.R;
import com.torratix.ui.point.DtPointView;


public class HeaderView_ViewBinding implements Unbinder {
    public HeaderView target;

    @UiThread
    public HeaderView_ViewBinding(HeaderView target) {
        // Uses the HeaderView itself as the root to search for the child views.
        this(target, target);
    }

    @UiThread
    public HeaderView_ViewBinding(HeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent from
        // source or the view has another type.
        target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
        target.mDtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'mDtSearchBar'", DtSearchBarNew.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ifv_right, "field 'ivRight'", ImageView.class);
        target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
        target.rightPoint = Utils.findRequiredViewAsType(source, R.id.view_right_point, "field 'rightPoint'", DtPointView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderView target = this.target;
        // The first unbind clears target, so any later call throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTemp = null;
        target.mDtSearchBar = null;
        target.ivRight = null;
        target.llWeather = null;
        target.ivWeather = null;
        target.rightPoint = null;
    }
}
