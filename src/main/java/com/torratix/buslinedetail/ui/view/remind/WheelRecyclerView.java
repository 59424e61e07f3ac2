/*
 * Turns a vertical RecyclerView into a wheel picker that shows itemOffset*2+1 rows, sizes itself
 * from that row count, and snaps to a row boundary when scrolling stops. XML attributes are read
 * once in the constructor; the same pass creates the layout manager, the adapter and the scroll
 * listener. Each scroll event recolours the visible rows around the middle. Each idle state snaps
 * the first visible row, stores selectedIndex and reports it to the select listener. Row clicks
 * from the adapter are forwarded to the remind listener.
 */
package com.torratix.buslinedetail.ui.view.remind;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

import java.util.ArrayList;
import java.util.List;

import listener.OnRemindClickListener;
import listener.OnWheelSelectListener;

public class WheelRecyclerView extends RecyclerView {

    public LinearLayoutManager linearLayoutManager;
    public int selectColor;
    public int unselectColor;
    public int firstColor;
    public WheelAdapter adapter;

    public ArrayList<String> dataList = new ArrayList<>();
    public int itemHeight;
    public int textSize;
    public int itemOffset;
    public int selectedIndex;

    /**
     * Field initializers run after the super constructor, so getContext() is usable here, and
     * these defaults are ready before readAttributes reads the attributes.
     */
    public int defaultTextSize = spToPx(14);
    public int defaultItemHeight = dpToPx(30);
    public int defaultSelectColor = Color.parseColor("#002A40");
    public int defaultUnselectColor = Color.parseColor("#80002A40");
    public int defaultFirstColor = Color.parseColor("#33002A40");;

    public float dimAlpha = 0.2f;

    public OnWheelSelectListener selectListener;
    public OnRemindClickListener remindClickListener;

    public WheelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attributes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributes, R.styleable.WheelRecyclerView);
        selectColor = typedArray.getColor(R.styleable.WheelRecyclerView_selectTextColor, defaultSelectColor);
        unselectColor = typedArray.getColor(R.styleable.WheelRecyclerView_unSelectTextColor, defaultUnselectColor);
        firstColor = typedArray.getColor(R.styleable.WheelRecyclerView_firstTextColor, defaultFirstColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.WheelRecyclerView_textSize, defaultTextSize);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.WheelRecyclerView_itemHeight, defaultItemHeight);
        itemOffset = typedArray.getInt(R.styleable.WheelRecyclerView_itemOffset, 2);
        // The TypedArray has to be recycled once the attribute values are read.
        typedArray.recycle();

        linearLayoutManager = new LinearLayoutManager(context);
        setHasFixedSize(true);
        setLayoutManager(linearLayoutManager);
        adapter = new WheelAdapter(dataList, itemOffset);
        setAdapter(adapter);
        addOnScrollListener(new WheelScrollListener());
        // The listener field is checked at click time, so setRemindClickListener can be called
        // after construction.
        adapter.setClickListener(new OnRemindClickListener() {
            @Override
            public void onRemindClick(int pos) {
                if (remindClickListener != null) {
                    remindClickListener.onRemindClick(pos);
                }
            }
        });
    }

    public class WheelScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == SCROLL_STATE_IDLE) {
                int pos = linearLayoutManager.findFirstVisibleItemPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                View item = linearLayoutManager.findViewByPosition(pos);
                Rect rect = new Rect();
                item.getHitRect(rect);
                // This picks the nearest row boundary. For example, with itemHeight 60 and
                // rect.top -35, 35 > 30, so the view scrolls by rect.bottom (25) and the next row
                // becomes first. With rect.top -20, it scrolls back by -20 and pos stays selected.
                if (Math.abs(rect.top) > itemHeight / 2) {
                    smoothScrollBy(0, rect.bottom);
                    selectedIndex = pos + 1;
                } else {
                    smoothScrollBy(0, rect.top);
                    selectedIndex = pos;
                }
                if (selectListener != null) {
                    // An index at or past the end of dataList is reported with an empty string
                    // instead of a value.
                    selectListener.onSelect(selectedIndex, selectedIndex < dataList.size() ? dataList.get(selectedIndex) : "");
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateItemStyles();
        }
    }

    /**
     * Recolours the itemOffset*2+1 rows counted from the first visible one. The middle row gets
     * selectColor, the two outermost rows get firstColor and the rest get unselectColor. With
     * itemOffset 2, i = 0..4: rows 0 and 4 are faint, 1 and 3 are unselected, and 2 is selected.
     */
    public final void updateItemStyles() {
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        Rect rect = new Rect();
        View v = linearLayoutManager.findViewByPosition(pos);
        v.getHitRect(rect);
        // This is the same half-row threshold the idle snap uses, so the highlighted row matches
        // the row the wheel will settle on.
        boolean isBottomInScreen = Math.abs(rect.top) > itemHeight / 2;
        for (int i = 0; i < itemOffset * 2 + 1; i++) {
            TextView tv;
            //判断底部元素是否完全进入屏幕
            if (isBottomInScreen) {
                //屏幕中展示的第一个元素真实位置改变了
                tv = (TextView) linearLayoutManager.findViewByPosition(pos + i + 1);
            } else {
                tv = (TextView) linearLayoutManager.findViewByPosition(pos + i);
            }
            // Rows beyond the adapter's end have no view and are skipped.
            if (tv == null) {
                continue;
            }
            if (i == itemOffset) {
                tv.setTextColor(selectColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (i == 0 || i == itemOffset * 2) {
                tv.setTextColor(firstColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                tv.setTextColor(unselectColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        // Without an exact height, the view is sized to fit the rows: with the defaults that is 5
        // × 30dp = 150dp. With an exact height, itemHeight is derived instead (300px / 5 = 60px),
        // which also changes the snap threshold. Width is always taken from the spec size,
        // whatever its mode.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            height = (itemOffset * 2 + 1) * itemHeight;
        } else {
            itemHeight = height / (itemOffset * 2 + 1);
        }
        setMeasuredDimension(width, height);
    }

    public void setData(List<String> list) {
        if (list == null) {
            return;
        }
        // The list object given to the adapter is refilled in place rather than replaced. The
        // selection is then reset to the top.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        selectedIndex = 0;
        scrollToPosition(0);
    }

    public final int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    public void setSelectListener(OnWheelSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * pos must currently have a view, because its hit rect is read directly. Scrolling by its top
     * aligns that row with the top edge. selectedIndex is updated later by the idle callback, not
     * here.
     */
    public void setSelectLocation(int pos) {
        Rect rect = new Rect();
        View item = linearLayoutManager.findViewByPosition(pos);
        item.getHitRect(rect);
        smoothScrollBy(0, rect.top);
    }

    public View getItemViewAt(int position){
        return linearLayoutManager.findViewByPosition(position);
    }

    public void setRemindClickListener(OnRemindClickListener listener){
        this.remindClickListener = listener;
    }
}
