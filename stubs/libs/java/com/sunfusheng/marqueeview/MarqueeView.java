/*
 * Stand-in for com.sunfusheng:marqueeview (no registry serves it): a ViewFlipper that shows a list
 * of texts one after the other. Only the members this app calls; the animations and attributes
 * (R.anim.anim_*, R.styleable.MarqueeViewStyle) are in src/main/res.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /** Told which item view and text leave the screen when the next one comes in. */
    public interface OnViewRemoveListener {
        void onViewRemove(View itemView, String removedText);
    }

    private final List<CharSequence> texts = new ArrayList<>();
    private int textColor = 0xff333333;
    private float textSizeSp = 14;
    private int position;
    private OnItemClickListener onItemClickListener;
    private OnViewRemoveListener onViewRemoveListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int interval = 3000;
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
            // Only mvInterval is read from the XML attributes here. The library's MarqueeView also
            // takes text size, text color and animation settings from its attributes, and this
            // stub ignores them; use setTextColor and setTextSize instead.
            interval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
            a.recycle();
        }
        setFlipInterval(interval);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_top_out));
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float sp) {
        textSizeSp = sp;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnViewRemoveListener(OnViewRemoveListener listener) {
        onViewRemoveListener = listener;
    }

    public List<? extends CharSequence> getMessages() {
        return texts;
    }

    /** Shows the texts in turn, flipping when there is more than one. */
    public void startWithList(List<? extends CharSequence> messages) {
        stopFlipping();
        removeAllViews();
        texts.clear();
        position = 0;
        if (messages == null || messages.isEmpty()) {
            return;
        }
        texts.addAll(messages);
        addView(createTextView(texts.get(0)));
        if (texts.size() > 1) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    position = (position + 1) % texts.size();
                    View old = getChildAt(0);
                    if (getChildCount() > 1) {
                        if (onViewRemoveListener != null && old instanceof TextView) {
                            onViewRemoveListener.onViewRemove(old, String.valueOf(((TextView) old).getText()));
                        }
                        removeViewAt(0);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startFlipping();
        }
    }

    @Override
    public void showNext() {
        if (texts.size() > 1) {
            addView(createTextView(texts.get((position + 1) % texts.size())));
        }
        super.showNext();
    }

    private TextView createTextView(CharSequence text) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSizeSp);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        final int index = texts.indexOf(text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, textView);
                }
            }
        });
        return textView;
    }
}
