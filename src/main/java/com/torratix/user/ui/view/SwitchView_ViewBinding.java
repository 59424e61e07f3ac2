/*
 * Assigns SwitchView's title and switch fields from the source view by id, with type checks, and
 * nulls them in unbind. A second unbind throws, since target is then null.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.user.R;

import butterknife.internal.Utils;

public class SwitchView_ViewBinding implements Unbinder {
    public SwitchView target;

    @UiThread
    public SwitchView_ViewBinding(SwitchView target) {
        // Searches from the view itself.
        this(target, target);
    }

    @UiThread
    public SwitchView_ViewBinding(SwitchView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switchs, "field 'mSwitch'", Switch.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SwitchView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.mSwitch = null;
    }
}
