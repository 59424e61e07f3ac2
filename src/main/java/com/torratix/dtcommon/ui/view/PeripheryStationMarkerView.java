/*
 * Draws a stop marker as a round TextView badge holding one fixed character. Its size, text size
 * and fill colour depend on whether the stop is the clicked one.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The map marker of a stop on the surroundings map: a round badge, larger and blue when the
 * stop is the one clicked.
 */
public class PeripheryStationMarkerView extends FrameLayout {

    public PeripheryStationMarkerView(Context context, boolean clicked) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Dp sizes are scaled by density and truncated: at density 2 a clicked badge is 57px
        // across and a normal one 48px.
        int size = (int) ((clicked ? 28.8f : 24f) * density);
        TextView badge = new TextView(context);
        badge.setText("站");
        // Text sizes are in sp: 13 when clicked, 11 otherwise.
        badge.setTextSize(clicked ? 13 : 11);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor(clicked ? "#008EFF" : "#4A4A4A"));
        badge.setBackground(background);
        addView(badge, new LayoutParams(size, size));
    }

    /**
     * This constructor adds no badge, so a marker inflated from XML draws nothing of its own.
     */
    public PeripheryStationMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
