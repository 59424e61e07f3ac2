/*
 * Binds and clears the four view fields of MiddleEntryView. The constructor looks each view up by
 * id under the source view and assigns it, and ButterKnife's required lookup fails if a view is
 * missing or has the wrong type. unbind nulls the fields once.
 */
package com.torratix.dtcommon.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

public class MiddleEntryView_ViewBinding implements Unbinder {
    private MiddleEntryView target;

    @UiThread
    public MiddleEntryView_ViewBinding(MiddleEntryView target) {
        // The single-argument form uses the view itself as the lookup root.
        this(target, target);
    }

    @UiThread
    public MiddleEntryView_ViewBinding(MiddleEntryView target, View source) {
        this.target = target;

        target.mIvIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mIvSurprised = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_surprised, "field 'mIvSurprised'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiddleEntryView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mIvSurprised = null;
    }
}
