/*
 * Binds the Baidu splash screen's ad container, bottom tip view and root layout into
 * BaiduAdvertActivity's fields, and clears them again on unbind. No click listeners are set here.
 */
package com.torratix.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;

import butterknife.internal.Utils;

public class BaiduAdvertActivity_ViewBinding implements Unbinder {
    public BaiduAdvertActivity target;

    @UiThread
    public BaiduAdvertActivity_ViewBinding(BaiduAdvertActivity target) {
        // Looks the views up from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiduAdvertActivity_ViewBinding(BaiduAdvertActivity target, View source) {
        this.target = target;

        // Required lookup: a layout without splash_container fails here instead of leaving
        // mIvAdvert null.
        target.mIvAdvert = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mIvAdvert'", ViewGroup.class);
        target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", SplashBottomView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaiduAdvertActivity target = this.target;
        // Throws on a second call, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdvert = null;
        target.mIvTip = null;
        target.mRlRoot = null;
    }
}
