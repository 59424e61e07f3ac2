/*
 * Inflates a fixed layout into itself when constructed so it can be placed as a single view; the
 * shorter constructors chain down to the three-argument one, which does the inflation.
 */
package com.torratix.dt_car_yard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torratix.dt_car_yard.R;

public class RecommendView extends FrameLayout {
    public RecommendView(Context context) {
        this(context,null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Children attach to this FrameLayout directly, with no extra wrapper in between.
     */
    public final void inflateLayout(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend,this,true);
    }
}
