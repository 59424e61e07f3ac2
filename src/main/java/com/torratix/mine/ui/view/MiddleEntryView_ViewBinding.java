/*
 * Assigns the five child views of MiddleEntryView by id. The single-argument constructor uses the
 * view itself as the lookup root. Each lookup throws if its id is missing or has the wrong type.
 * unbind clears the fields and throws if called a second time.
 */
package com.torratix.mine.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.mine.R;
import com.torratix.ui.point.DtPointView;

public class MiddleEntryView_ViewBinding implements Unbinder {
    public MiddleEntryView target;

    @UiThread
    public MiddleEntryView_ViewBinding(MiddleEntryView target) {
        this(target, target);
    }

    @UiThread
    public MiddleEntryView_ViewBinding(MiddleEntryView target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mIvSurprised = Utils.findRequiredViewAsType(source, R.id.iv_surprised, "field 'mIvSurprised'", ImageView.class);
        target.mRightPoint = Utils.findRequiredViewAsType(source, R.id.view_right_point, "field 'mRightPoint'", DtPointView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiddleEntryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mIvSurprised = null;
        target.mRightPoint = null;
    }
}
