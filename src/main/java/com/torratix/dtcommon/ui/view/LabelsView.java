/*
 * Builds a horizontal row of small rounded TextView badges from a list of strings. Each call to
 * setLabels throws away the previous badges and makes new ones. All sizes are given in dp and
 * turned into pixels with the screen density. A label whose text is a key of the colour map is
 * filled with that colour; any other label gets a grey outline.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows labels side by side (the lines of a stop). With a colour map, a label named in it gets
 * that background colour (#RRGGBB) and white text.
 */
public class LabelsView extends LinearLayout {

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, null);
    }

    public void setLabels(List<String> labels, HashMap<String, String> labelBackgrounds) {
        // Clearing first means repeated calls replace the row instead of adding to it; a null list
        // therefore leaves the row empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        // Dp values are multiplied by density and truncated to int: at density 3 the padding is
        // 12px across and 3px down, the corner radius is 6px and the right margin is 12px.
        float density = getResources().getDisplayMetrics().density;
        for (String text : labels) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(12);
            label.setSingleLine(true);
            label.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
            // The lookup uses the label text itself, so labels with the same text get the same
            // colour; a null map, a missing key or an empty value all fall through to the grey
            // style.
            String color = labelBackgrounds == null ? null : labelBackgrounds.get(text);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(2 * density);
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
                // every value in the map must be a colour string it accepts.
                background.setColor(Color.parseColor(color));
                label.setTextColor(Color.WHITE);
            } else {
                // The stroke width of 1 is in raw pixels and is not scaled by density like the
                // other sizes.
                background.setStroke(1, Color.parseColor("#CCCCCC"));
                label.setTextColor(Color.parseColor("#666666"));
            }
            label.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The margin is added after every badge, including the last one.
            params.rightMargin = (int) (4 * density);
            addView(label, params);
        }
    }
}
