/*
 * Button whose text size can follow a global text-size gear. Scaling happens only when the XML
 * flag alipay_dynamicTextSize is set and a TextSizeGearGetter has been installed statically;
 * setScaleSize then derives the shown size from a remembered base size. The base is captured at
 * construction and again on every public setTextSize call. Scaling is re-applied after each
 * layout, so a gear change takes effect on the next layout pass. Click listeners are passed
 * through APViewEventHelper before they are registered.
 */
package com.alipay.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.alipay.user.mobile.security.ui.R;
import com.alipay.user.mobile.ui.widget.font.TextSizeGearGetter;
import com.alipay.user.mobile.utils.DensityUtil;

/**
 * Alipay专用的Button.
 *
 */
public class APButton extends Button implements APViewInterface {
    private boolean dynamicTextSize = false;
    /**
     * Shared by every APButton instance; while it is null, no button is scaled.
     */
    private static TextSizeGearGetter textSizeGearGetter;
    /**
     * Unscaled size in pixels that gear scaling starts from; scaled sizes go through
     * super.setTextSize, so they never replace it.
     */
    private float defalutTextSize;
    public static TextSizeGearGetter getTextSizeGearGetter() {
        return textSizeGearGetter;
    }

    private void initSelfDefAttrs(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.alipay_emojiAttr);
        dynamicTextSize = typedArray.getBoolean(R.styleable.alipay_emojiAttr_alipay_dynamicTextSize,false);
        defalutTextSize = getTextSize();
        typedArray.recycle();
        setScaleSize();
    }

    private void setScaleSize() {
        if(dynamicTextSize && textSizeGearGetter != null) {
            int textGear = textSizeGearGetter.getCurrentGear();
            float targetTextSize = DensityUtil.getTextSize(DensityUtil.px2sp(getContext(), this.defalutTextSize), textGear);

            // Sizes are compared in sp, and the text is set only when they differ, so the call
            // from each onLayout does not reset an unchanged size.
            if (!DensityUtil.isValueEqule(DensityUtil.px2sp(getContext(), getTextSize()), targetTextSize)) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_SP, targetTextSize);
            }
        }
    }

    public static void setTextSizeGearGetter(TextSizeGearGetter textSizeGearGetter) {
        APButton.textSizeGearGetter = textSizeGearGetter;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setScaleSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // A caller-supplied size becomes the new base, and the current gear is then applied on top
        // of it.
        defalutTextSize = getTextSize();
        setScaleSize();
    }

    public APButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        // Reads the dynamic-size flag, records the base size and applies the gear once.
        initSelfDefAttrs(context, attrs);
        new StringBuilder().append("APButton").append(attrs).append(theme);
    }

    public APButton(Context context) {
        super(context);
        defalutTextSize = getTextSize();
        setScaleSize();
    }

    public APButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The view registers the listener returned by APViewEventHelper.wrapClickListener, not the
        // one passed in.
        super.setOnClickListener(APViewEventHelper.wrapClickListener(l));
    }

}
