/*
 * Wraps a fixed layout in a FrameLayout so it can sit in other layouts as one view: each
 * constructor chains to the three-argument one, which inflates the layout, and callers then attach
 * a click handler to its auth text through setGoAuthListener.
 */
package com.torratix.dt_car_yard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torratix.dt_car_yard.R;

public class AuthTipView extends FrameLayout {

    public AuthTipView(@NonNull Context context) {
        this(context, null);
    }

    public AuthTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Attaches the inflated children directly to this view, so findViewById on this view reaches
     * them.
     */
    public final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_un_auth, this, true);
    }

    /**
     * A null listener is ignored rather than clearing an existing one, so a handler once set stays
     * attached.
     */
    public void setGoAuthListener(View.OnClickListener goAuthListener) {
        if (goAuthListener != null) {
            findViewById(R.id.tv_auth).setOnClickListener(goAuthListener);
        }
    }
}
