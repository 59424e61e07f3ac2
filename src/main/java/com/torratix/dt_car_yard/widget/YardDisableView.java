/*
 * Wraps a fixed layout in a FrameLayout that exposes one click hook, for its change-yard text;
 * each constructor chains to the three-argument one, which inflates the layout into this view so
 * the hook's lookup finds that text.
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


public class YardDisableView extends FrameLayout {


    public YardDisableView(@NonNull Context context) {
        this(context, null);
    }

    public YardDisableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YardDisableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Inflates with attachToRoot true so the children become this view's own.
     */
    public final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_yard_disable, this, true);
    }

    /**
     * A null listener is skipped, so an existing handler stays attached.
     */
    public void setChangeYardListener(View.OnClickListener changeYardListener) {
        if (changeYardListener != null) {
            findViewById(R.id.tv_change_yard).setOnClickListener(changeYardListener);
        }
    }
}
