/*
 * CheckBox whose label size can follow the global text-size gear, using the same scheme as
 * APButton with its own static TextSizeGearGetter. Each constructor that receives attributes reads
 * alipay_dynamicTextSize and records the base size. setScaleSize then rescales from that base
 * after every layout and after each public setTextSize. Click listeners are wrapped by
 * APViewEventHelper.
 */
package com.alipay.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.user.mobile.security.ui.R;
import com.alipay.user.mobile.ui.widget.font.TextSizeGearGetter;
import com.alipay.user.mobile.utils.DensityUtil;

public class APCheckBox extends CheckBox implements APViewInterface {
    private boolean dynamicTextSize = false;
    /**
     * Separate from APButton's getter, so it must be installed here on its own; while it is null,
     * no check box is scaled.
     */
    private static TextSizeGearGetter textSizeGearGetter;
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
            // The target is computed from the stored base, not from the current size, so running
            // this on every layout gives the same result each time instead of compounding the
            // scaling.
            float targetTextSize = DensityUtil.getTextSize(DensityUtil.px2sp(getContext(), this.defalutTextSize), textGear);

            // Skips the call when the current size in sp already equals the target, which avoids
            // re-setting the text after every layout.
            if (!DensityUtil.isValueEqule(DensityUtil.px2sp(getContext(), getTextSize()), targetTextSize)) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_SP, targetTextSize);
            }
        }
    }

    public static void setTextSizeGearGetter(TextSizeGearGetter textSizeGearGetter) {
        APCheckBox.textSizeGearGetter = textSizeGearGetter;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setScaleSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The new size becomes the base that later gear changes scale from.
        defalutTextSize = getTextSize();
        setScaleSize();
    }

    public APCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSelfDefAttrs(context,attrs);
    }

    public APCheckBox(Context context) {
        super(context);
        defalutTextSize = getTextSize();
        setScaleSize();
    }

    public APCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unlike the other two constructors' paths, this one also reads the flag, so styled
        // instances still scale.
        initSelfDefAttrs(context,attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is wrapped by APViewEventHelper before it is registered.
        super.setOnClickListener(APViewEventHelper.wrapClickListener(l));
    }

}
