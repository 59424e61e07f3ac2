/*
 * Connects WeChatAuthorizeDialog's two buttons to its fields and forwards their clicks to
 * onViewClicked, which tells them apart by id. Lookups throw if a button is missing or is not a
 * Button, naming the field in the message. unbind nulls the fields, removes both listeners, and
 * throws on a second call.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class WeChatAuthorizeDialog_ViewBinding implements Unbinder {
    public WeChatAuthorizeDialog target;

    public View dialogNoView;
    public View dialogYesView;

    @UiThread
    public WeChatAuthorizeDialog_ViewBinding(WeChatAuthorizeDialog target) {
        // The decor view is the search root when only the activity is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatAuthorizeDialog_ViewBinding(final WeChatAuthorizeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_no, "field 'mDialogNo' and method 'onViewClicked'");
        target.mDialogNo = Utils.castView(view, R.id.dialog_no, "field 'mDialogNo'", Button.class);
        dialogNoView = view;
        // Debouncing drops a quick repeat tap, so one tap posts one VisibilityHolder before the
        // dialog finishes.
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
        WeChatAuthorizeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogNo = null;
        target.mDialogYes = null;

        // Listeners are removed through the views stored here, since the activity's button fields
        // were already nulled above.
        dialogNoView.setOnClickListener(null);
        dialogNoView = null;
        dialogYesView.setOnClickListener(null);
        dialogYesView = null;
    }
}
