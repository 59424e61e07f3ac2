/*
 * Gathers settings for a date and time wheel picker in the same way: each chained setter writes
 * one field of an s7.a_2 config created with argument 2, and build wraps that config in a v7.c_2.
 * The constructor keeps the Context in Q and the g_2 listener in b, not in a, which is where the
 * options builder keeps its listener. The two builders do not map settings to fields in the same
 * way. For example, setCyclic writes h0 here while OptionsPickerBuilder.setCyclic writes j0, so
 * field assignments cannot be copied from one builder to the other.
 */
package picker.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

import t7.f_2;
import t7.g_2;
import v7.c_2;

public class TimePickerBuilder {
    public s7.a_2 config;

    public TimePickerBuilder(Context context, g_2 listener) {
        config = new s7.a_2(2);
        config.Q = context;
        config.b = listener;
    }

    public TimePickerBuilder setTitleText(String cancelStr) {
        config.R_2 = cancelStr;
        return this;
    }

    /**
     * The array reference is stored as given, so changing its elements afterwards changes what the
     * config holds.
     */
    public TimePickerBuilder setType(boolean[] type) {
        config.t = type;
        return this;
    }

    /**
     * The six offsets go in order to H, I, J, K, L and M, matching year, month, day, hour, minute
     * and second.
     */
    public TimePickerBuilder setItemOffsets(int year,int month,int day,int hour,int min,int sec){
        config.H=year;
        config.I=month;
        config.J=day;
        config.K=hour;
        config.L=min;
        config.M=sec;
        return this;
    }


    /**
     * The labels follow the same order into B through G.
     */
    public TimePickerBuilder setLabels(String year,String month,String day,String hour,String min,String sec){
        config.B=year;
        config.C=month;
        config.D=day;
        config.E=hour;
        config.F=min;
        config.G=sec;
        return this;
    }

    /**
     * Each call overwrites both N and f together.
     */
    public TimePickerBuilder setSelectedItem(int checkedNum, t7.a_2 listener){
        config.N=checkedNum;
        config.f=listener;
        return this;
    }

    /**
     * The start and end dates are stored as given in v and w; nothing here checks that the start
     * comes before the end.
     */
    public TimePickerBuilder setDateRange(Calendar startDate, Calendar endDate){
        config.v=startDate;
        config.w=endDate;
        return this;
    }


    /**
     * The change callback goes to d, while the g_2 listener from the constructor stays in b.
     */
    public TimePickerBuilder setSelectChangeCallback(f_2 timeSelectChangeListener){
        config.d=timeSelectChangeListener;
        return this;
    }

    public TimePickerBuilder setItemHeight(int item_Height){
        config.Y=item_Height;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(@ColorInt int textColorCenter){
        config.d0 =textColorCenter;
        return this;
    }
    public TimePickerBuilder setTextColorOut(int textColorOut){
        config.W =textColorOut;
        return this;
    }
    public TimePickerBuilder setBackgroundColor(int bgColorWheel){
        config.a0=bgColorWheel;
        return this;
    }

    public TimePickerBuilder setLabelText(String label){
        config.T=label;
        return this;
    }

    /**
     * Stored in c, the same field that the options builder's setConfirmListener fills.
     */
    public TimePickerBuilder setSubmitListener(View.OnClickListener listener){
        config.c=listener;
        return this;
    }


    public TimePickerBuilder setBgColor(@ColorInt int bgColor){
        config.e0=bgColor;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle){
        config.X =textColorTitle;
        return this;
    }


    public TimePickerBuilder setCyclic(boolean cyclic){
        config.h0 =cyclic;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType){
        config.l0 =dividerType;
        return this;
    }
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier){
        config.g0 =lineSpacingMultiplier;
        return this;
    }


    public TimePickerBuilder setTitleBgColor(@ColorInt int titleBgColor){
        config.c0 =titleBgColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color){
        config.b0 =color;
        return this;
    }


    /**
     * The label flag goes to A here, not to i0 as in the options builder, and i0 is written by
     * isDialog instead.
     */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel){
        config.A=isCenterLabel;
        return this;
    }
    public TimePickerBuilder isDialog(boolean isDialog){
        config.i0 = isDialog;
        return this;
    }
    @Deprecated
    public TimePickerBuilder setTextSize(int textSize){
        config.f0=textSize;
        return this;
    }
    public TimePickerBuilder setDividerColor(@ColorInt int dividerColor){
        config.f0=dividerColor;
        return this;
    }
    public TimePickerBuilder setDecorView(ViewGroup decorView){
        config.O=decorView;
        return this;
    }

    public TimePickerBuilder setDrawArrow(boolean drawArrow){
        config.z=drawArrow;
        return this;
    }

    /**
     * The initial date goes to u, separate from the v and w range set by setDateRange.
     */
    public TimePickerBuilder setDate(Calendar date){
        config.u=date;
        return this;
    }

    public TimePickerBuilder setDecorPosition(int decorPosition){
        config.P=decorPosition;
        return this;
    }

    /**
     * The submit, cancel and title sizes go to Z, U and V respectively.
     */
    public TimePickerBuilder setSubmitTextSize(int size){
        config.Z=size;
        return this;
    }

    public TimePickerBuilder setCancelTextSize(int size){
        config.U=size;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size){
        config.V=size;
        return this;
    }
    public TimePickerBuilder setTitle(String Title){
        config.S =Title;
        return this;
    }

    public TimePickerBuilder setCancelable(boolean cancelable){
        config.j0 =cancelable;
        return this;
    }

    /**
     * Each call returns a new c_2 over this same config.
     */
    public c_2 build(){
        return new c_2(config);
    }
}
