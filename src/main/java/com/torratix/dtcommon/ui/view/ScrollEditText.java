/*
 * An EditText that scrolls its own text while sitting inside a scrolling parent. While its text
 * can still scroll, it asks the parent not to intercept touches. It hands touches back once a
 * scroll reaches the top or bottom edge, or when the text fits and nothing has scrolled. Each
 * ACTION_DOWN in dispatchTouchEvent resets the gesture state, onScrollChanged sets it, and
 * onTouchEvent reads it. A released Back key is also reported to a listener before the input
 * method sees it.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {

    public static final int SCROLL_THRESHOLD = 20;
    /**
     * Set when a scroll lands exactly on the top or bottom edge; while false, every touch event
     * asks the parent not to intercept.
     */
    public boolean mScrolledToEdge = false;
    /**
     * True once any scroll has happened during the current gesture.
     */
    public boolean mScrolled = false;
    /**
     * Raw Y of the first ACTION_MOVE in the gesture; 0 means it is not yet recorded.
     */
    public float mDownY = 0f;
    /**
     * Pixels by which the laid-out text plus total padding exceed the view height, recomputed on
     * each measure; zero or negative when the text fits.
     */
    public int mScrollOverflow;
    public OnInputShowingClickBackListener mBackClickListener;

    public ScrollEditText(Context context) {
        this(context, null);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (mBackClickListener != null) {
            // Only the key release fires the callback, so one press and release gives one call;
            // the event still goes to super, so normal Back handling continues.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                mBackClickListener.onBackClick();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Resetting here starts each gesture with the parent blocked from intercepting again until
        // an edge is reached.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mScrolledToEdge = false;
            mScrolled = false;
            mDownY = 0f;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The layout exists only after super.onMeasure; e.g. layout 600, paddings 20 and 20,
        // height 400 gives an overflow of 240.
        int scrollHeight = getLayout().getHeight();
        int paddingTop = getTotalPaddingTop();
        int paddingBottom = getTotalPaddingBottom();
        mScrollOverflow = scrollHeight + paddingTop + paddingBottom - getHeight();
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        mScrolled = true;
        // The bottom edge is the layout height minus the visible height; e.g. height 400 with
        // compound paddings 20 and 20 gives 360 visible, so 600 of text hits bottom at vert 240.
        int visibleHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (vert == getLayout().getHeight() - visibleHeight ||// bottom
                vert == 0) { // top
            // At an edge the parent may intercept again, so the outer container can take over the
            // scroll.
            getParent().requestDisallowInterceptTouchEvent(false);
            mScrolledToEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnVal = super.onTouchEvent(event);
        if (!mScrolledToEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mDownY == 0f) {
                mDownY = event.getRawY();
            }
            int visibleHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
            // The text fits with no room to scroll: if nothing scrolled in this gesture, the
            // gesture is released back to the parent.
            if (getLayout().getHeight() - visibleHeight <= 0) {
                if (!mScrolled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return returnVal;
    }

    public void setOnInputShowingClickBackListener(OnInputShowingClickBackListener listener) {
        mBackClickListener = listener;
    }

    public interface OnInputShowingClickBackListener {
        void onBackClick();
    }
}
