/*
 * Draws a vertical strip of index labels and reports which label a finger is over. Each label
 * takes a band textHeight pixels tall, counted from the top. onDraw uses that band height to place
 * text and dispatchTouchEvent uses it to turn a y-coordinate into a list index, so drawing and
 * hit-testing stay aligned. Labels come from setIndex, and touches are reported to the
 * StringCallback set through setCityIndexCallback.
 */
package com.torratix.cityselect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.adapter.StringCallback;

import com.torratix.cityselect.R;

import java.util.ArrayList;

public class CityIndexView extends View {
    public ArrayList<String> indexes = new ArrayList<String>();
    public Paint paint;
    public int width;
    public float textHeight;
    public float textSize;
    public int textColor;
    public StringCallback callback;

    public CityIndexView(Context context) {
        this(context, null);
    }

    public CityIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Styled attributes override the defaults of a grey colour, 12sp text and 20dp rows.
            // The TypedArray is recycled once all three values are read.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CityIndexView);
            textColor = ta.getColor(R.styleable.CityIndexView_cityIndexViewTextColor, Color.parseColor("#999999"));
            textSize = ta.getDimension(R.styleable.CityIndexView_cityIndexViewTextSize, spToPx(12));
            textHeight = ta.getDimension(R.styleable.CityIndexView_cityIndexViewTextHeight, dpToPx(20));
            ta.recycle();
        } else {
            textColor = Color.parseColor("#999999");
            textSize = spToPx(12);
            textHeight = dpToPx(20);
        }

        // The Paint is set up once from these values, so assigning textColor or textSize later
        // does not change what is drawn.
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();
        // Division by the band height picks the label: with textHeight 60px, y = 130 gives index
        // 2. The cast truncates toward zero, so y = -10 also gives 0, and indexes past the end are
        // dropped by the range check below.
        int index = (int) (y / textHeight);
        // Both the press and every move report, so sliding along the strip keeps scrolling. The
        // callback fires on each move event, even within the same band.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (index >= 0 && index < indexes.size() && callback != null) {
                callback.onResult(indexes.get(index));
            }
        }
        // Returning true for every action consumes the whole gesture, including UP and CANCEL.
        return true;
    }

    public int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.625 is 52.5,
        // and 53.0 truncates to 53.
        return (int) (dp * scale + 0.5f);
    }

    public int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting: 12sp at 2.625 is 31.5, which rounds
        // to 32.
        return (int) (sp * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < indexes.size(); i++) {
            String text = indexes.get(i);
            float x = paint.measureText(text);
            // Centres each label, for example at x = 15 for a 10px label in a 40px view. The
            // baseline sits at the bottom of band i, (i + 1) * textHeight, which matches the y /
            // textHeight rule used for touches.
            canvas.drawText(text, (width - x) / 2, (i + 1) * textHeight, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width is needed for centring and stays 0 until the first layout calls this method.
        width = getMeasuredWidth();
    }

    public void setCityIndexCallback(StringCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies into the view's own list, so later changes to the caller's list do not show here.
     * postInvalidate schedules a redraw and may be called off the UI thread.
     */
    public void setIndex(ArrayList<String> indexes) {
        this.indexes.clear();
        this.indexes.addAll(indexes);
        postInvalidate();
    }
}
