/*
 * Binds the root view of a ViewEmpty to its mRoot field by resource id, failing if it is missing
 * or not a RelativeLayout. unbind clears the field once; a second call throws
 * IllegalStateException.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.Utils;

public class ViewEmpty_ViewBinding implements Unbinder {

    public ViewEmpty target;

    @UiThread
    public ViewEmpty_ViewBinding(ViewEmpty target) {
        this(target, target);
    }

    @UiThread
    public ViewEmpty_ViewBinding(ViewEmpty target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewEmpty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRoot = null;
    }
}
