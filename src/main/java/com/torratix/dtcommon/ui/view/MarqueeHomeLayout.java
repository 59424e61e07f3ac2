/*
 * Shows home-screen notices in a scrolling marquee view and hides itself when there is nothing to
 * show. Construction inflates the layout, binds the marquee and root views, reads the optional
 * marquee_type attribute and installs one remove callback on the marquee view. Callers then feed
 * data through setHomeNotice and attach click and remove listeners. Removal events pass through
 * that callback, which forwards them to the current listener and remembers the last removed text.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.HomeNoticeInfo;

import java.util.List;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class MarqueeHomeLayout extends ConstraintLayout {

    public static final int TYPE_PLAIN = 0, TYPE_CLOSABLE = 1;
    @BindView(R2.id.marqueeView)
    public MarqueeView mMarqueeView;
    @BindView(R2.id.root)
    public ConstraintLayout mRoot;
    public int marqueeType = TYPE_PLAIN;
    public MarqueeView.OnViewRemoveListener viewRemoveListener;
    public BuslineNoticeInfo.ItemBean notice;
    public String removedText;

    public MarqueeHomeLayout(Context context) {
        this(context, null);

    }

    public MarqueeHomeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MarqueeHomeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * All three constructors end here; with no attribute set, as from the one-argument
     * constructor, marqueeType keeps TYPE_PLAIN.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_marquee_textview, this);
        // Binding has to follow the inflate, because the marquee and root fields are looked up
        // among the inflated children and stay null until then.
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            marqueeType = ta.getInt(R.styleable.MarqueeLayout_marquee_type, TYPE_PLAIN);
            ta.recycle();
        }
        // Installed once here, so setOnViewRemoveListener only swaps the field this callback
        // reads; the removed text is stored even when no listener is set.
        mMarqueeView.setOnViewRemoveListener((itemView, removedText) -> {
            if (viewRemoveListener != null) {
                viewRemoveListener.onViewRemove(itemView, removedText);
            }
            MarqueeHomeLayout.this.removedText = removedText;
        });
        if (AppUtils.isTalkBackEnabled()) {
            mMarqueeView.setFlipInterval(8000);
            AccessibilityUtils.setAccessibilityEnabled(mMarqueeView, false);
        }
    }

    public void setHomeNotice(HomeNoticeInfo.ItemBean itemBean) {
        // A null item and an item with a null or empty notice list both collapse the view to GONE;
        // an item with two notices makes it VISIBLE and hands both to the marquee view.
        if (itemBean == null) {
            setVisibility(GONE);
            return;
        }
        List<HomeNoticeInfo.ItemBean> notices = itemBean.getNotices();
        boolean disable = notices == null || notices.isEmpty();
        if (disable) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mMarqueeView.setNoticesWithDefaultAnim(notices);
        }
    }

    public void setOnMarqueeClickListener(MarqueeView.OnItemClickListener listener) {
        mMarqueeView.setOnItemClickListener(listener);
    }

    public void setOnViewRemoveListener(MarqueeView.OnViewRemoveListener listener) {
        viewRemoveListener = listener;
    }

    public interface ViewRemoveListener {
        void onViewRemoved(View textView, String removedText);
    }
}
