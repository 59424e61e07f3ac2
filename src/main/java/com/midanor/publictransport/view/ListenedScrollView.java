/*
 * A ScrollView that reports touch start, every scroll offset change and the end of post-lift
 * motion to one OnScrollListener. Touch down and reaching the top both fire onScrollStart. Lift or
 * cancel fires onScrollStateChanged with 0 and starts polling the scroll position through the
 * handler. The handler and onTouchEvent share scrollY and scrolling. Polling repeats every 5 ms
 * while the position changes, and calls onScrollEnd(true) once the position holds still after
 * moving.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ListenedScrollView extends ScrollView {

    private static String TAG;

    /**
     * init statics
     */
    static {
        initStatics();
    }

    private int scrollY;
    /**
     * Created with the default constructor, so it is bound to the looper of the thread that
     * constructs the view and runs its polls there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentScrollY = getScrollY();

            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (scrollY != currentScrollY) {
                scrollY = currentScrollY;
                handler.sendMessageDelayed(handler.obtainMessage(0), 5);
                scrolling = true;
            } else {
                // When onTouchEvent saw the UP, scrolling is false, so a first poll with no
                // movement reports nothing. onScrollEnd needs a poll that saw the position change.
                if (scrolling && scrollListener != null) {
                    scrolling = false;
                    scrollListener.onScrollEnd(true);
                }
            }
        }
    };
    private boolean scrolling;
    private OnScrollListener scrollListener;

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static void initStatics() {
        TAG = ListenedScrollView.class.getSimpleName();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
            // A top offset of 0 means the content is back at the top, which is also reported as a
            // start.
            if (t == 0) {
                scrollListener.onScrollStart();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollListener != null) {
                    scrollListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Polling starts on every lift, replacing any poll still pending, whatever
                // scrolling was left as by earlier MOVE events. The first poll runs after 10 ms.
                handler.removeMessages(0);
                scrollY = getScrollY();
                handler.sendMessageDelayed(handler.obtainMessage(0), 10);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(this, 0);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // onTouchEvent runs inside super.dispatchTouchEvent, after the UP branch there has
            // already recorded scrollY and queued the first poll.
            scrolling = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrolling = false;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public interface OnScrollListener {
        void onScrollStateChanged(ListenedScrollView scrollView, int scrollState);

        void onScrollChanged2(int l, int t, int oldl, int oldt);

        void onScrollStart();

        void onScrollEnd(boolean last);
    }
}
