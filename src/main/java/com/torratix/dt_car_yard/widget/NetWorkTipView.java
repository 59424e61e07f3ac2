/*
 * Wraps an error-state layout in a FrameLayout with hooks for a retry click and a custom message.
 * Every constructor chains to the three-argument one, which inflates the layout before any setter
 * can run, so the setters' lookups of the refresh and description views find their children.
 */
package com.torratix.dt_car_yard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torratix.dt_car_yard.R;

public class NetWorkTipView extends FrameLayout {

    public NetWorkTipView(@NonNull Context context) {
        this(context, null);
    }

    public NetWorkTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_network_err, this, true);
    }

    /**
     * Null is ignored, leaving any earlier listener in place.
     */
    public void setRefreshListener(View.OnClickListener refreshListener) {
        if (refreshListener != null) {
            findViewById(R.id.tv_refresh).setOnClickListener(refreshListener);
        }
    }

    /**
     * A null message keeps whatever text the layout already shows, while an empty string is still
     * applied.
     */
    public void setContent(String content) {
        if (content != null) {
            TextView desc = findViewById(R.id.tv_desc);
            desc.setText(content);
        }
    }
}
