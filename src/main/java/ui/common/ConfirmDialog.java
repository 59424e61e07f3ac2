/*
 * Builds the question dialog in onCreate from fields fixed at construction: each part of the
 * layout is filled or hidden according to what was passed in. Both buttons close the dialog before
 * calling the listener. The short constructor leaves the button texts and the extra view null, so
 * the layout's own labels and message area are used.
 */
package ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.dtcommon.R;

import app.common.ViewClickListener;

/**
 * The app's two-button question dialog: an optional icon (a drawable id; -1 for none), a title, a
 * message (or a view in its place) and a cancel and a confirm button. The cancel button reports
 * onPositiveClick, the confirm button onNegativeClick (the callers rely on that order); both close
 * the dialog.
 */
public class ConfirmDialog extends Dialog {

    public final int iconResId;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final View contentView;
    public final ViewClickListener listener;

    public ConfirmDialog(Context context, int iconResId, String title, String message, ViewClickListener listener) {
        this(context, iconResId, title, message, null, null, null, listener);
    }

    public ConfirmDialog(Context context, int iconResId, String title, String message, String confirmText,
                         String cancelText, View contentView, ViewClickListener listener) {
        super(context, R.style.style_dialog_confirm);
        this.iconResId = iconResId;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.contentView = contentView;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ImageView icon = findViewById(R.id.iv_icon);
        // Both 0 and -1 fail the first test. A positive id must also name a drawable or mipmap
        // resource, so a string or colour id hides the icon instead of being loaded as an image.
        if (iconResId > 0 && isDrawable(iconResId)) {
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title; the message
        // below follows the same rule.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (contentView != null) {
            FrameLayout content = findViewById(R.id.fl_content);
            // A view can have only one parent, and addView throws if it still has one, so a view
            // reused from an earlier dialog is detached first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            content.addView(contentView);
            // The extra view takes the message's place, so the message stays hidden even when it
            // is non-empty.
            messageView.setVisibility(View.GONE);
        }
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);
        // Null or empty button texts keep the labels from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the listener runs, even
                // if the listener throws.
                dismiss();
                if (listener != null) {
                    listener.onPositiveClick(v);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNegativeClick(v);
                }
            }
        });
    }

    private boolean isDrawable(int resId) {
        try {
            // An unknown id makes getResourceTypeName throw, and the catch turns that into false.
            return "drawable".equals(getContext().getResources().getResourceTypeName(resId))
                    || "mipmap".equals(getContext().getResources().getResourceTypeName(resId));
        } catch (Exception e) {
            return false;
        }
    }
}
