/*
 * Connects NotificationDialog's views. The title view goes into mTvTitle, while the confirm button
 * is looked up only to forward its clicks to onViewClicked, so it gets no field on the activity.
 * unbind clears the title field and removes that listener, and a second call throws.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class NotificationDialog_ViewBinding implements Unbinder {
    public NotificationDialog target;

    /**
     * Held only so unbind can detach the click listener.
     */
    public View dialogYesView;

    @UiThread
    public NotificationDialog_ViewBinding(NotificationDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_yes, "method 'onViewClicked'");
        dialogYesView = view;
        // Debouncing drops rapid repeat taps, so a double tap does not call onViewClicked twice in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        dialogYesView.setOnClickListener(null);
        dialogYesView = null;
    }
}
