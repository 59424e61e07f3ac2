/*
 * ButterKnife binding that finds the two text views by id in a source view and stores them in the
 * target's fields. unbind clears those fields and may be called only once.
 */
package com.torratix.app.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.app.R;

import butterknife.internal.Utils;

public class SplashBottomView_ViewBinding implements Unbinder {
    public SplashBottomView target;

    @UiThread
    public SplashBottomView_ViewBinding(SplashBottomView target) {
        // The view searches its own subtree, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public SplashBottomView_ViewBinding(SplashBottomView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
        target.appCopyright = Utils.findRequiredViewAsType(source, R.id.app_copyright, "field 'appCopyright'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashBottomView target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appName = null;
        target.appCopyright = null;
    }
}
