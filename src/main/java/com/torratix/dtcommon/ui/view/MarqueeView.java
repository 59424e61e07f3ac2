/*
 * Shows a rotating list of notices as one-line rows in a ViewFlipper, with the scroll direction,
 * flip interval and animation duration read from XML attributes. Callers pass either a notice list
 * (setNoticeList) or a long string that is cut into width-sized chunks (setTextAfterLayout). Both
 * paths end in a posted startFlipping, which rebuilds the children from the shared notices list
 * and index. An in-animation listener then moves index forward at the end of each flip and fills
 * the next row with createItemView. index is also stored as each row's tag, which is how click
 * callbacks learn the position.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.HomeNoticeInfo;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.ListUtils;

public class MarqueeView extends ViewFlipper {

    public final static int ALIGN_START = 0;
    public final static int ALIGN_CENTER = 1;
    public final static int ALIGN_END = 2;

    public final static int DIRECTION_BOTTOM = 0;
    public final static int DIRECTION_TOP = 1;
    public final static int DIRECTION_RIGHT = 2;
    public final static int DIRECTION_LEFT = 3;

    /**
     * Position in notices of the row built most recently; it advances and wraps in onAnimationEnd.
     */
    public int index;
    public int interval = 3000;
    /**
     * True only when the XML set an animation duration, so that setAnimations overrides the
     * durations in the anim resources only in that case.
     */
    public boolean hasAnimDuration = false;
    public int animDuration = 1000;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    public boolean hasDirection = false;
    public int direction = DIRECTION_BOTTOM;
    @AnimRes
    public int inAnimResId = com.sunfusheng.marqueeview.R.anim.anim_bottom_in;
    @AnimRes
    public int outAnimResId = com.sunfusheng.marqueeview.R.anim.anim_top_out;

    public List<HomeNoticeInfo.ItemBean> notices = new ArrayList<>();
    public View currentItemView = null;
    public OnItemClickListener itemClickListener;
    public OnViewRemoveListener viewRemoveListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle, defStyle, 0);
        interval = typedArray.getInteger(com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle_mvInterval, interval);
        // hasValue is read before getInteger because the default alone could not tell an unset
        // attribute from one set to 1000.
        hasAnimDuration = typedArray.hasValue(com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        int gravityType = typedArray.getInt(com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle_mvGravity, ALIGN_START);
        switch (gravityType) {
            case ALIGN_START:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case ALIGN_CENTER:
                gravity = Gravity.CENTER;
                break;
            case ALIGN_END:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        hasDirection = typedArray.hasValue(com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle_mvDirection);
        direction = typedArray.getInt(com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle_mvDirection, direction);
        // Each direction pairs an incoming animation with an outgoing one on the opposite side,
        // e.g. DIRECTION_TOP enters from the top and leaves at the bottom; without the attribute
        // the pair is bottom-in and top-out.
        if (hasDirection) {
            switch (direction) {
                case DIRECTION_BOTTOM:
                    inAnimResId = com.sunfusheng.marqueeview.R.anim.anim_bottom_in;
                    outAnimResId = com.sunfusheng.marqueeview.R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP:
                    inAnimResId = com.sunfusheng.marqueeview.R.anim.anim_top_in;
                    outAnimResId = com.sunfusheng.marqueeview.R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT:
                    inAnimResId = com.sunfusheng.marqueeview.R.anim.anim_right_in;
                    outAnimResId = com.sunfusheng.marqueeview.R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT:
                    inAnimResId = com.sunfusheng.marqueeview.R.anim.anim_left_in;
                    outAnimResId = com.sunfusheng.marqueeview.R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimResId = com.sunfusheng.marqueeview.R.anim.anim_bottom_in;
            outAnimResId = com.sunfusheng.marqueeview.R.anim.anim_top_out;
        }
        // The TypedArray is recycled only after every attribute has been read, and setFlipInterval
        // then applies the interval from XML or the default of 3000 ms.
        typedArray.recycle();
        setFlipInterval(interval);
    }

    public final void setAnimations(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        if (hasAnimDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        if (hasAnimDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }

    /**
     * Needs at least one notice, because notices.get(0) is read at once; this is met when it is
     * called through setNoticeList or setContentText.
     */
    public final void startFlipping(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        removeAllViews();
        clearAnimation();

        index = 0;
        addView(createItemView(notices.get(index)));
        // With a single notice no animations are loaded and flipping is not started, so that one
        // row stays still.
        if (notices.size() > 1) {
            setAnimations(inAnimResId, outAnimResId);
            startFlipping();
        }
        // A listener is attached only if an in-animation is set, which drives the cycle of
        // building the next row.
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (viewRemoveListener != null) {
                        // Reports the row view and title last set up by createItemView and
                        // onAnimationEnd, before index moves on.
                        viewRemoveListener.onViewRemove(currentItemView, notices.get(index).getTitle());
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Wraps around: with 3 notices, index goes 0, 1, 2 and then back to 0.
                    index++;
                    if (index >= notices.size()) {
                        index = 0;
                    }
                    View itemView = createItemView(notices.get(index));
                    // createItemView can hand back a child that is already attached, and adding it
                    // a second time would throw, so only a newly inflated row is added.
                    if (itemView.getParent() == null) {
                        addView(itemView);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public final LinearLayout createItemView(final HomeNoticeInfo.ItemBean item) {
        // reuse the child that will be shown next, if there is one
        int nextChildIndex = (getDisplayedChild() + 1) % 3;
        LinearLayout mFlContainer = (LinearLayout) getChildAt(nextChildIndex);
        if (mFlContainer == null) {
            mFlContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_marqueen, this, false);
        }

        LinearLayout mLlContent = mFlContainer.findViewById(R.id.rl_content);
        ImageView iconView = mFlContainer.findViewById(R.id.iv_icon);
        ImageView rightIv = mFlContainer.findViewById(R.id.iv_right);
        ImageView dotIv = mFlContainer.findViewById(R.id.iv_dot);
        TextView tvContent = mFlContainer.findViewById(R.id.tv_content);
        TextView tvAction = mFlContainer.findViewById(R.id.tv_action);
        // Rows of type "6" show the content as action text and load a remote icon, while all other
        // rows show the fixed horn icon and the right-hand arrow.
        if (item.getType().equals("6")) {
            tvAction.setVisibility(View.VISIBLE);
            rightIv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getContent())) {
                tvAction.setVisibility(View.GONE);
            } else {
                tvAction.setText(item.getContent());
                tvAction.setVisibility(View.VISIBLE);
            }

            // preload() loads the image without a view target, so the listener itself puts the
            // drawable into iconView and sizes the icon to the image's intrinsic width.
            Glide.with(getContext()).load(item.getHomeImage()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // When loading fails, the icon falls back to the built-in drawable at a fixed
                    // 23 dp width; returning false lets Glide carry on with its usual failure
                    // handling.
                    iconView.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(23.0F), LinearLayout.LayoutParams.MATCH_PARENT));
                    Glide.with(getContext()).load(R.drawable.icon_notice_laba).into(iconView);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    int width = resource.getIntrinsicWidth();
                    iconView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                    iconView.setImageDrawable(resource);
                    // Returning true tells Glide the resource has been handled here.
                    return true;
                }
            }).preload();
        } else {
            iconView.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(23.0F), LinearLayout.LayoutParams.MATCH_PARENT));
            tvAction.setVisibility(View.GONE);
            rightIv.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.icon_notice_laba).into(iconView);
        }
        tvContent.setText(item.getTitle());
        dotIv.setVisibility(View.GONE);
        mLlContent.setOnClickListener(v -> dispatchItemClick(v));
        // The tag holds the notice position that getPosition later reads from the displayed child.
        mFlContainer.setTag(index);
        currentItemView = mFlContainer;

        return mFlContainer;
    }

    private void dispatchItemClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick(getPosition(), view);
    }

    public void setNoticesWithDefaultAnim(List<HomeNoticeInfo.ItemBean> notices) {
        setNoticeList(notices, inAnimResId, outAnimResId);
    }

    public void setNoticeList(List<HomeNoticeInfo.ItemBean> notices, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        // An empty list, or one that ListUtils.isDifferent finds no different from the current
        // list, returns early without restarting the flipper.
        if (ListUtils.isEmpty(notices)) return;
        if (!ListUtils.isDifferent(this.notices, notices)) return;

        setNotices(notices);
        postStartFlipping(inAnimResId, outAnimResId);
    }

    public void setTextWithDefaultAnim(String text) {
        setTextAfterLayout(text, inAnimResId, outAnimResId);
    }

    public void setTextAfterLayout(final String text, @AnimRes final int inAnimResId, @AnimRes final int outAnimResId) {
        if (TextUtils.isEmpty(text)) return;

        // Waits for a layout pass so that getWidth is non-zero when setContentText measures the
        // view; the listener removes itself, so it runs only once per call.
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MarqueeView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setContentText(text, inAnimResId, outAnimResId);
            }
        });
    }

    public final void setContentText(String text, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        int length = text.length();
        int width = ListUtils.pxToDp(getContext(), getWidth());
        if (width == 0)
            throw new RuntimeException("Please set the width of MarqueeView !");
        // Allows one character per 14 dp of width. Example: 280 dp gives size 20, so a
        // 45-character text yields 45/20 + 1 = 3 lines: [0,20), [20,40) and [40,45).
        int size = width / 14;

        List<String> lines = new ArrayList<>();
        if (length <= size) {
            lines.add(text);
        } else {
            int lineSize = length / size + (length % size == 0 ? 0 : 1);
            for (int i = 0; i < lineSize; i++) {
                lines.add(text.substring(i * size, Math.min((i + 1) * size, length)));
            }
        }


        if (notices == null) {
            notices = new ArrayList<>();
        }
        // Clears and refills the current list object in place. After setNotices this is the
        // caller's own list. Each line becomes a plain notice (not type "6") titled with it.
        notices.clear();
        for (String line : lines) {
            HomeNoticeInfo.ItemBean item = new HomeNoticeInfo.ItemBean();
            item.setType("");
            item.setTitle(line);
            notices.add(item);
        }
        postStartFlipping(inAnimResId, outAnimResId);
    }

    /**
     * Posting defers startFlipping to the view's message queue, so it runs after the current call
     * stack on the UI thread.
     */
    public final void postStartFlipping(@AnimRes final int inAnimResId, @AnimRes final int outAnimResId) {
        post(new Runnable() {
            @Override
            public void run() {
                startFlipping(inAnimResId, outAnimResId);
            }
        });
    }

    public List<HomeNoticeInfo.ItemBean> getNotices() {
        return notices;
    }

    public void setNotices(List<HomeNoticeInfo.ItemBean> notices) {
        // Stores the caller's list object itself, which later calls to setContentText clear and
        // refill.
        this.notices = notices;
    }

    public int getPosition() {
        // Reads the position tag that createItemView stored on the displayed child.
        return (int) getCurrentView().getTag();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnViewRemoveListener(OnViewRemoveListener listener) {
        this.viewRemoveListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnViewRemoveListener {
        void onViewRemove(View view, String data);
    }
}
