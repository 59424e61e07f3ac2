/*
 * Provides a horizontally draggable "car reminder off" bubble whose position is held in offsetX
 * and topY rather than chosen by its parent. positionAt places the bubble so that its icon is
 * centred on a given x. moveBy then shifts it sideways, and onLayout forces every later layout
 * pass to keep that position. Tapping the close icon hides the bubble, resets its offset and
 * notifies an optional CloseClickListener.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torratix.buslinedetail.R;

public class CarRemindOffView extends LinearLayout {

    /**
     * Top edge set by positionAt; onLayout uses it in place of the top that the parent supplies.
     */
    public int topY;
    public int offsetX;
    public ImageView iconView;
    /**
     * Measured width saved in onMeasure, used to compute the right edge from offsetX.
     */
    public int width;
    public CloseClickListener closeListener;

    public CarRemindOffView(Context context) {
        this(context, null);
    }

    public CarRemindOffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarRemindOffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_car_remind_off, this);
        ImageView ivClose =  findViewById(R.id.iv_close);
        iconView = findViewById(R.id.icon);
        ivClose.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    /**
     * Resets the offset before hiding, so the next positionAt starts from a clean horizontal
     * state.
     */
    private void onCloseClick(View v){
        resetOffset();
        setVisibility(GONE);
        if(closeListener != null){
            closeListener.onClose();
        }
    }

    public void resetOffset(){
        offsetX = 0;
    }

    /**
     * Adds diff to the current offset, lays the view out again at once, and writes the new
     * position into RelativeLayout margins so that later parent layouts keep it there.
     */
    public void moveBy(int diff){
        offsetX += diff;
        layout(offsetX, getTop(), offsetX + width, getBottom());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.leftMargin = getLeft();
        p.topMargin = getTop();
        setLayoutParams(p);
    }

    public void positionAt(int x, int y){
        topY = y;
        // Offsets the view so the icon's centre lands on x. For example, with x = 300, an icon
        // left of 20 and an icon width of 40, offsetX is 300 - 20 - 20 = 260.
        offsetX = x - iconView.getLeft() - iconView.getMeasuredWidth() / 2;
        layout(offsetX, y, offsetX + width, getBottom());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.leftMargin = getLeft();
        p.topMargin = y;
        setLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Swaps the left and top the parent gave for offsetX and topY, so the bubble stays where
        // positionAt or moveBy put it.
        super.onLayout(changed, offsetX, topY, offsetX + width, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    public void setOnCloseClickListener(CloseClickListener listener) {
        this.closeListener = listener;
    }

    public interface CloseClickListener{
        void onClose();
    }
}
