/*
 * A plain View that sets the shadow_bottom drawable resource as its background during
 * construction. Every constructor chains to the three-argument one, so the view gets the shadow
 * whether it is inflated from XML or built in code.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torratix.dtcommon.R;

/**
 * 投影布局
 */
public class ShadowView extends View {

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setShadowBackground(context);
    }


    /**
     * 设置阴影背景
     */
    public final void setShadowBackground(Context context) {
        setBackgroundResource(R.drawable.shadow_bottom);
    }

}
