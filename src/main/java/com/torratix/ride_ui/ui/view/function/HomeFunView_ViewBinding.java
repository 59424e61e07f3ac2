/*
 * Binds HomeFunView's grid by finding the required RecyclerView under the root view and clears the
 * field on unbind. A missing or wrongly typed view fails at once. The one-argument form uses the
 * target as root, and a second unbind throws IllegalStateException because target is nulled first.
 */
package com.torratix.ride_ui.ui.view.function;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;

public class HomeFunView_ViewBinding implements Unbinder {
    public HomeFunView target;

    @UiThread
    public HomeFunView_ViewBinding(HomeFunView target) {
        this(target, target);
    }

    @UiThread
    public HomeFunView_ViewBinding(HomeFunView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFunView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
