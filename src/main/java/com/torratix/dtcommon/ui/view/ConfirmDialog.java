/*
 * Adapts ui.common.ConfirmDialog to the DialogClickListener callbacks by wrapping the listener in
 * an anonymous ViewClickListener, which each button click of the base dialog goes through.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.view.View;

import app.common.ViewClickListener;

import com.torratix.dtcommon.listener.DialogClickListener;

/**
 * ui.common.ConfirmDialog as the dtcommon screens call it, with onConfirm / onCancel.
 */
public class ConfirmDialog extends ui.common.ConfirmDialog {

    public ConfirmDialog(Context context, int iconResId, String title, String message, DialogClickListener listener) {
        // Passes null for the confirm text, cancel text and content view, so this constructor sets
        // only the icon, title, message and listener.
        this(context, iconResId, title, message, null, null, null, listener);
    }

    public ConfirmDialog(Context context, int iconResId, String title, String message, String confirmText,
                         String cancelText, View contentView, final DialogClickListener listener) {
        // The listener may be null: each click handler checks it before forwarding, so a dialog
        // built without one still opens and its buttons call nothing here.
        super(context, iconResId, title, message, confirmText, cancelText, contentView, new ViewClickListener() {
            @Override
            public void onPositiveClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
            }

            @Override
            public void onNegativeClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
            }
        });
    }
}
