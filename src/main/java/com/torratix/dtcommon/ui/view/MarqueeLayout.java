/*
 * Shows bus-line or home notices as a scrolling list of titles, optionally with a close button,
 * and hides itself when there is nothing new to show. Construction inflates the layout, binds its
 * views and styles them by the marquee_type attribute. bindNotice or setHomeNotice then fill the
 * marquee, and bindNotice first skips any notice whose id is already in the local database. The
 * close icon calls dismiss, which hides the view and reports the bound notice id to the close
 * listener. A single remove callback forwards removal events to the current listener and keeps the
 * last removed text.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.greendao.entity.BuslineNoticeEntity;
import com.torratix.dtcommon.greendao.gen.BuslineNoticeEntityDao;

import java.util.ArrayList;
import java.util.List;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class MarqueeLayout extends ConstraintLayout {

    public static final int TYPE_PLAIN = 0, TYPE_CLOSABLE = 1;
    @BindView(R2.id.marqueeView)
    public com.sunfusheng.marqueeview.MarqueeView mMarqueeView;
    @BindView(R2.id.iv_close)
    public ImageView mIvClose;
    @BindView(R2.id.root)
    public ConstraintLayout mRoot;
    public int marqueeType = TYPE_PLAIN;
    public com.sunfusheng.marqueeview.MarqueeView.OnViewRemoveListener viewRemoveListener;
    public CloseListener closeListener;
    public BuslineNoticeInfo.ItemBean notice;
    public String removedText;

    public MarqueeLayout(Context context) {
        this(context, null);

    }

    public MarqueeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MarqueeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }


    public final void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_marquee_plain, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            marqueeType = ta.getInt(R.styleable.MarqueeLayout_marquee_type, TYPE_PLAIN);
            ta.recycle();
        }
        // Only TYPE_CLOSABLE shows the close icon; the two colour choices below test for
        // TYPE_PLAIN, so any other value, such as 1 or an unexpected 2, gets the second background
        // and text colour.
        mIvClose.setVisibility(marqueeType == TYPE_CLOSABLE ? VISIBLE : GONE);
        mRoot.setBackgroundColor(AppUtils.getAppContext().getResources().getColor(marqueeType == TYPE_PLAIN ? R.color.C00000000 : R.color.CFFF4E0));
        mMarqueeView.setTextColor(AppUtils.getAppContext().getResources().getColor(marqueeType == TYPE_PLAIN ? R.color.ff008eff : R.color.CD39030));
        // Set up once, so later calls to setOnViewRemoveListener just replace the field read here.
        mMarqueeView.setOnViewRemoveListener((itemView, removedText) -> {
            if (viewRemoveListener != null) {
                viewRemoveListener.onViewRemove(itemView, removedText);
            }
            MarqueeLayout.this.removedText = removedText;
        });
        if (AppUtils.isTalkBackEnabled()) {
            mMarqueeView.setFlipInterval(5000);
            AccessibilityUtils.setAccessibilityEnabled(mMarqueeView, false);
        }
    }

    public boolean bindNotice(BuslineNoticeInfo.ItemBean itemBean) {
        // The notice is stored before any check, even when null or already seen, so a later
        // dismiss reports the id of whatever was bound last.
        notice = itemBean;
        if (itemBean == null) {
            setVisibility(GONE);
            return false;
        }
        int id = itemBean.getId();
        // A notice already stored locally is not shown again
        List<BuslineNoticeEntity> noticeEntities = BaseApplication.getInstance()
                .getDaoSession().getBuslineNoticeEntityDao().queryBuilder()
                .where(BuslineNoticeEntityDao.Properties.NoticeId.eq(id)).list();
        // An id already in the local table hides the view and returns false; for example, a notice
        // with id 42 saved earlier is not displayed.
        if (noticeEntities != null && !noticeEntities.isEmpty()) {
            setVisibility(GONE);
            return false;
        }
        List<BuslineNoticeInfo.ItemBean> notices = itemBean.getNotices();
        boolean disable = notices == null || notices.isEmpty();
        // Returns true only when there is at least one child notice to show; their titles go to
        // the marquee in list order.
        setVisibility(disable ? GONE : VISIBLE);
        if (!disable) {
            List<String> noticeContentList = new ArrayList<>();
            for (BuslineNoticeInfo.ItemBean item : notices) {
                noticeContentList.add(item.getTitle());
            }
            mMarqueeView.startWithList(noticeContentList);
        }
        return !disable;
    }

    public void setHomeNotice(HomeNoticeInfo.ItemBean itemBean) {
        if (itemBean == null) {
            setVisibility(GONE);
            return;
        }
        List<HomeNoticeInfo.ItemBean> notices = itemBean.getNotices();
        boolean disable = notices == null || notices.isEmpty();
        // Unlike bindNotice, there is no local-table check and the notice field is left unchanged,
        // so dismiss still reports the id from any earlier bindNotice call.
        if (disable) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            List<String> noticeContentList = new ArrayList<>();
            for (HomeNoticeInfo.ItemBean item : notices) {
                noticeContentList.add(item.getTitle());
            }
            mMarqueeView.startWithList(noticeContentList);
        }
    }

    public void setOnCloseClickListener(CloseListener listener) {
        closeListener = listener;
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Hides the view in every case; the close listener hears of it only when a notice was bound
     * and a listener is set.
     */
    public final void dismiss() {
        setVisibility(GONE);
        if (notice == null) {
            return;
        }
        if (closeListener != null) {
            closeListener.onCloseClicked(notice.getId());
        }
    }

    public void setOnMarqueeClickListener(com.sunfusheng.marqueeview.MarqueeView.OnItemClickListener listener) {
        mMarqueeView.setOnItemClickListener(listener);
    }

    public void setOnViewRemoveListener(com.sunfusheng.marqueeview.MarqueeView.OnViewRemoveListener listener) {
        viewRemoveListener = listener;
    }

    public interface CloseListener {
        void onCloseClicked(int id);
    }

    public interface ViewRemoveListener {
        void onViewRemoved(View textView, String removedText);
    }
}
