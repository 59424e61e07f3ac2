/*
 * Small tip view that inflates its own layout into itself and keeps the icon and text children for
 * callers.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.homemap.R;

public class MapPeripheryTipView extends LinearLayout {

    /**
     * Children of the inflated layout, set by initViews; icon is not touched elsewhere in this
     * class.
     */
    public ImageView icon;
    public TextView text;

    public MapPeripheryTipView(Context context) {
        this(context, null);
    }

    public MapPeripheryTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapPeripheryTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_map_periphery_tip, this);
        icon = findViewById(R.id.icon);
        text = findViewById(R.id.text);
    }

    /**
     * Null or empty text is ignored, so the previous text stays; this method cannot clear it.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text.setText(text);
        }
    }
}
