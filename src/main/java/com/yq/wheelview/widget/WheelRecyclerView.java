/*
 * Vertical wheel picker built on a RecyclerView that shows 2 * itemOffset + 1 rows at a time.
 * readAttributes reads the XML styles and connects a linear layout manager, a WheelAdapter built
 * from dataList and itemOffset, and a scroll listener. During scrolling, updateItemStyles
 * recolours the visible rows by their distance from the middle. When scrolling stops, the listener
 * snaps to the nearest row, stores selectIndex and passes it to selectListener. setData refills
 * dataList and notifies the same adapter.
 */
package com.yq.wheelview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.wheelview.R;

import java.util.ArrayList;
import java.util.List;

import wheel.SelectListener;
import wheel.WheelAdapter;

public class WheelRecyclerView extends RecyclerView {

    public LinearLayoutManager layoutManager;
    public WheelAdapter adapter;
    /**
     * Comes from XML or its default, but onMeasure replaces it when the height is given exactly.
     */
    public int itemHeight;
    public int textSize;
    public int itemOffset;
    public int selectTextColor;
    public int unSelectTextColor;
    public int firstTextColor;
    public int selectIndex;
    public SelectListener selectListener;
    public ArrayList<String> dataList = new ArrayList<>();

    /**
     * Field initializers run after the RecyclerView constructor, so getContext() is already usable
     * for converting 14 sp and 30 dp.
     */
    public int defaultTextSize = spToPx(14);
    public int defaultItemHeight = dpToPx(30);
    public int defaultSelectColor = Color.parseColor("#002A40");
    /**
     * Same colour as the selected row with alpha 0x80; the edge-row colour below uses alpha 0x33.
     */
    public int defaultUnSelectColor = Color.parseColor("#80002A40");
    public int defaultFirstColor = Color.parseColor("#33002A40");

    public float fadeRatio = 0.2f;

    public WheelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelRecyclerView);
        selectTextColor = typedArray.getColor(R.styleable.WheelRecyclerView_selectTextColor, defaultSelectColor);
        unSelectTextColor = typedArray.getColor(R.styleable.WheelRecyclerView_unSelectTextColor, defaultUnSelectColor);
        firstTextColor = typedArray.getColor(R.styleable.WheelRecyclerView_firstTextColor, defaultFirstColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.WheelRecyclerView_textSize, defaultTextSize);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.WheelRecyclerView_itemHeight, defaultItemHeight);
        // A default of 2 gives five visible rows.
        itemOffset = typedArray.getInt(R.styleable.WheelRecyclerView_itemOffset, 2);
        typedArray.recycle();
        layoutManager = new LinearLayoutManager(context);
        setHasFixedSize(true);
        setLayoutManager(layoutManager);

        adapter = new WheelAdapter(dataList, itemOffset);
        setAdapter(adapter);

        addOnScrollListener(new ScrollListener());
    }

    /**
     * If the top visible row is more than half hidden, counting starts one position lower. With
     * itemHeight 30, a top of -20 exceeds 15 and shifts the count. With itemOffset 2, index 2 gets
     * the selected colour, indices 0 and 4 the edge colour, and 1 and 3 the unselected colour.
     * Positions that are not laid out return null and are skipped.
     */
    public final void updateItemStyles() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition == -1)
            return;
        Rect firstRect = new Rect();
        layoutManager.findViewByPosition(firstPosition).getHitRect(firstRect);
        boolean offScreen = Math.abs(firstRect.top) > itemHeight / 2;
        for (int index = 0; index < itemOffset * 2 + 1; index++) {
            TextView textView;
            if (offScreen){
                textView = (TextView) layoutManager.findViewByPosition(firstPosition + index + 1);//高度部分不可见的时候，就将选中项整体向上移一项
            }else{
                textView = (TextView) layoutManager.findViewByPosition(firstPosition + index);
            }
            if (textView == null)
                continue;
            if (index == itemOffset) {
                textView.setTextColor(selectTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (index == 0 || index == itemOffset * 2) {
                textView.setTextColor(firstTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                textView.setTextColor(unSelectTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * An inexact height becomes rows * itemHeight, e.g. 5 * 90 px = 450. An exact height sets
     * itemHeight instead: 400 / 5 = 80, with the remainder dropped. Width is always the spec size,
     * whatever its mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int offsetSize = (itemOffset * 2 + 1);
            height = offsetSize * itemHeight;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            itemHeight = height / (itemOffset * 2 + 1);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * A null list is ignored and the current data stays.
     */
    public void setData(List<String> data) {
        if (data == null)
            return;
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
        // New data always restarts at the top, and selectIndex restarts with it.
        selectIndex = 0;
        scrollToPosition(0);
    }

    /**
     * Changes only when scrolling goes idle or when setData runs.
     */
    public int getSelectIndex() {
        return selectIndex;
    }

    public final int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public final int spToPx(float spValue) {
        // scaledDensity includes the user's font-size setting.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    public class ScrollListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With itemHeight 30, a top of -20 and bottom of 10 scrolls up by 10 and selects the
            // next row. A top of -10 scrolls by -10 and keeps the first row. When that smooth
            // scroll ends, the state goes idle again, top is 0, and the same index is reported
            // again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition == -1)
                    return;
                Rect firstRect = new Rect();
                layoutManager.findViewByPosition(firstItemPosition).getHitRect(firstRect);
                if (Math.abs(firstRect.top) > itemHeight / 2) {//第一项高度部分不可见
                    WheelRecyclerView.this.smoothScrollBy(0, firstRect.bottom);
                    selectIndex = firstItemPosition + 1;//整体向上滚动
                } else {
                    WheelRecyclerView.this.smoothScrollBy(0, firstRect.top);
                    selectIndex = firstItemPosition;
                }
                if (selectListener != null) {
                    // An index past the end of dataList is reported with an empty string.
                    selectListener.onSelect(selectIndex, selectIndex < dataList.size() ? dataList.get(selectIndex) : "");
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll step, programmatic ones included, so styles follow the wheel
            // continuously.
            updateItemStyles();
        }
    }

    /**
     * May be null; the idle handler checks for it before reporting.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
