/*
 * Connects a GlobalDialog's views and clicks to its fields. The constructor looks each view up by
 * id, casts it, stores it in the target, and sets click listeners that forward to onViewClicked;
 * unbind undoes all of it. The one-argument constructor uses the activity's decor view as the
 * search root. A required view that is missing or of the wrong type makes the lookup throw, with
 * the quoted field and method names in the message.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class GlobalDialog_ViewBinding implements Unbinder {
    public GlobalDialog target;

    /**
     * Both views are kept so unbind can remove the listeners set here.
     */
    public View dialogNoView;
    public View dialogYesView;

    @UiThread
    public GlobalDialog_ViewBinding(GlobalDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlobalDialog_ViewBinding(final GlobalDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_no, "field 'mDialogNo' and method 'onViewClicked'");
        target.mDialogNo = Utils.castView(view, R.id.dialog_no, "field 'mDialogNo'", Button.class);
        dialogNoView = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap on No posts one
        // event rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_yes, "field 'mDialogYes' and method 'onViewClicked'");
        target.mDialogYes = Utils.castView(view, R.id.dialog_yes, "field 'mDialogYes'", Button.class);
        dialogYesView = view;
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
        GlobalDialog target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvText = null;
        target.mDialogNo = null;
        target.mDialogYes = null;

        dialogNoView.setOnClickListener(null);
        dialogNoView = null;
        dialogYesView.setOnClickListener(null);
        dialogYesView = null;
    }
}
