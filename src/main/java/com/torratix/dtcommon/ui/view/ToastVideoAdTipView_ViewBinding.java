/*
 * Binds the tip text and container views of a ToastVideoAdTipView to its fields by resource id,
 * failing at once if either is missing or has another type. unbind clears both fields, and because
 * target is nulled first, calling it a second time throws IllegalStateException.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.Utils;

public class ToastVideoAdTipView_ViewBinding implements Unbinder {

    public ToastVideoAdTipView target;

    @UiThread
    public ToastVideoAdTipView_ViewBinding(ToastVideoAdTipView target) {
        this(target, target);
    }

    @UiThread
    public ToastVideoAdTipView_ViewBinding(ToastVideoAdTipView target, View source) {
        this.target = target;

        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToastVideoAdTipView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvTip = null;
        target.mRlContainer = null;
    }
}
