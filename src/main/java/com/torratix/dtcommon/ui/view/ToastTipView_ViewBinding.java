/*
 * Binds the icon, tip text and container views of a ToastTipView to its fields by resource id,
 * failing at once if any is missing or of another type. unbind releases them; because target is
 * nulled first, a second unbind throws IllegalStateException. The one-argument constructor uses
 * the view itself as the search root.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.Utils;

public class ToastTipView_ViewBinding implements Unbinder {

    public ToastTipView target;

    @UiThread
    public ToastTipView_ViewBinding(ToastTipView target) {
        this(target, target);
    }

    @UiThread
    public ToastTipView_ViewBinding(ToastTipView target, View source) {
        this.target = target;

        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToastTipView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvTip = null;
        target.mIv = null;
        target.mRlContainer = null;
    }
}
