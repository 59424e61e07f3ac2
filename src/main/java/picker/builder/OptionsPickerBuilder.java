/*
 * Collects settings for an options wheel picker through chained setters. Each setter writes its
 * argument into one field of a shared s7.a_2 config and returns the builder. The constructor
 * creates that config with argument 1 and stores the Context and the e_2 listener. build then
 * hands the same config instance to v7.b_2. No value is validated or defaulted here, so unset
 * fields keep whatever s7.a_2 starts them with, and calling a setter again replaces the earlier
 * value.
 */
package picker.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.contrarywind.view.WheelView;

import t7.d_2;
import t7.e_2;

/**
 * @desc 选项选择器自定义参数构建器类
 */
public class OptionsPickerBuilder {
    /**
     * Public, so callers can read or change settings directly as well as through the setters.
     */
    public s7.a_2 config;

    public OptionsPickerBuilder(Context context, e_2 listener) {
        config = new s7.a_2(1);
        config.Q = context;
        config.a = listener;
    }

    /**
     * 根据需求设置对应的参数，展示对应的UI
     */
    public OptionsPickerBuilder setTitleText(String cancelStr) {
        config.R_2 = cancelStr;
        return this;
    }

    /**
     * The three values go to m, n and o in argument order.
     */
    public OptionsPickerBuilder setOffsets(int option1, int option2, int option3) {
        config.m = option1;
        config.n = option2;
        config.o = option3;
        return this;
    }

    /**
     * The three flags go to p, q and r in argument order.
     */
    public OptionsPickerBuilder setLinkageFlags(boolean linkage1, boolean linkage2, boolean linkage3) {
        config.p = linkage1;
        config.q = linkage2;
        config.r = linkage3;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        config.g = label1;
        config.h = label2;
        config.i = label3;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        config.j0 = cyclic;
        return this;
    }

    public OptionsPickerBuilder setCancelable(boolean cancelable) {
        config.h0 = cancelable;
        return this;
    }

    public OptionsPickerBuilder setDrawArrow(boolean drawArrow) {
        config.s = drawArrow;
        return this;
    }

    /**
     * Each call overwrites both N and f, so passing a null listener clears one set earlier.
     */
    public OptionsPickerBuilder setSelectedItem(int checkednum, t7.a_2 selectedlistener) {
        config.N = checkednum;
        config.f = selectedlistener;
        return this;
    }

    /**
     * Sets only j and k and leaves l at its earlier value; use setPositionsWithThird to set l as
     * well.
     */
    public OptionsPickerBuilder setPositions(int checkedN1, int checkedN2) {
        config.j = checkedN1;
        config.k = checkedN2;
        return this;
    }

    public OptionsPickerBuilder setPositionsWithThird(int checkedN1, int checkedN2, int checkedN3) {
        config.j = checkedN1;
        config.k = checkedN2;
        config.l = checkedN3;
        return this;
    }

    @Deprecated
    public OptionsPickerBuilder setItemHeight(int item_Height) {
        config.f0 = item_Height;
        return this;
    }

    public OptionsPickerBuilder setTextSize(int titleText) {
        config.f0 = titleText;
        return this;
    }

    public OptionsPickerBuilder setSelectedItemSize(int checkedN) {
        config.j = checkedN;
        return this;
    }

    /**
     * T is chosen by the caller, because nothing in the config fixes it, and every call builds a
     * new v7.b_2 over this same config.
     */
    public <T> v7.b_2<T> build() {
        return new v7.b_2<>(config);
    }

    public OptionsPickerBuilder setSubmitTextSize(int submitText) {
        config.Z = submitText;
        return this;
    }

    public OptionsPickerBuilder setCancelTextSize(int cancelText) {
        config.U = cancelText;
        return this;
    }

    public OptionsPickerBuilder setLineSpacing(int LineSpacing) {
        config.V = LineSpacing;
        return this;
    }

    public OptionsPickerBuilder setTitle(String Title) {
        config.S = Title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(@ColorInt int dividerColor) {
        config.c0 = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int textColorOut) {
        config.W = textColorOut;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        config.Y = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        config.b0 = cancelColor;
        return this;
    }

    /**
     * Writes a0, a separate field from the e0 written by setBgColor, so each of the two colours
     * must be set on its own.
     */
    public OptionsPickerBuilder setBackgroundColor(int cancelColor) {
        config.a0 = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        config.O = decorView;
        return this;
    }

    public OptionsPickerBuilder setBgColor(@ColorInt int bgColor) {
        config.e0 = bgColor;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        config.X = textColorTitle;
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        config.l0 = dividerType;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        config.g0 = lineSpacingMultiplier;
        return this;
    }

    /**
     * The click listener goes to c and the change listener to e; both are separate from the
     * constructor's e_2 listener, which stays in a.
     */
    public OptionsPickerBuilder setConfirmListener(View.OnClickListener listener) {
        config.c = listener;
        return this;
    }

    public OptionsPickerBuilder setItemSelectChangeListener(d_2 listener) {
        config.e = listener;
        return this;
    }

    public OptionsPickerBuilder setTypeface(Typeface font) {
        config.k0 = font;
        return this;
    }

    /**
     * The label flag goes to i0, while setLabelText below stores the text itself in T.
     */
    public OptionsPickerBuilder setCenterLabel(boolean isCenterLabel) {
        config.i0 = isCenterLabel;
        return this;
    }

    public OptionsPickerBuilder setLabelText(String label) {
        config.T = label;
        return this;
    }

    public OptionsPickerBuilder setSelectedTextColor(int selectedTextColor) {
        config.d0 = selectedTextColor;
        return this;
    }

}
