/*
 * Inflates the tip layout into itself and keeps references to the text and close views. Clicking
 * the close view hides the bubble and then calls the optional OnCloseClickListener. setText
 * replaces the shown text, and the bubble never shows itself again; that is left to the caller.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torratix.dtcommon.R;

/**
 * The bubble above the ride-code button that shows the current ride offer (main screen, bus line
 * detail): its text and a close button that hides it and tells the listener.
 */
public class PayTipView extends LinearLayout {

    /**
     * Public fields, so callers can reach the views and the listener directly;
     * setOnCloseClickListener writes the same field.
     */
    public TextView mTvTip;
    public View mIvClose;
    public OnCloseClickListener onCloseClickListener;

    public PayTipView(Context context) {
        this(context, null);
    }

    public PayTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's views to this LinearLayout, so the findViewById lookups below
        // search this view's own subtree.
        inflate(context, R.layout.layout_pay_tip_view, this);
        mTvTip = findViewById(R.id.tv_pay_tip);
        mIvClose = findViewById(R.id.iv_pay_tip_close);
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding comes before the callback, so the listener already sees the bubble as
                // GONE.
                setVisibility(GONE);
                // Without a listener, a close click only hides the bubble.
                if (onCloseClickListener != null) {
                    onCloseClickListener.onClose();
                }
            }
        });
    }

    public void setText(String text) {
        mTvTip.setText(text);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.onCloseClickListener = listener;
    }

    public interface OnCloseClickListener {
        void onClose();
    }
}
