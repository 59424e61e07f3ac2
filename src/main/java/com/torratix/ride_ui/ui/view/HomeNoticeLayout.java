/*
 * Hosts a notice indicator view and a scrolling marquee of notices, switching between an expanded
 * state that shows the marquee and a collapsed state that hides it. setHomeNotice chooses the
 * state from a stored timestamp in preferences, and a close click collapses the notice and stores
 * a later time so the notice stays collapsed until that time passes. Marquee item clicks are
 * mapped from the notice type to a route number and passed to the registered HomeNoticeListener.
 */
package com.torratix.ride_ui.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.RouteNavigator;
import app.listener.HomeNoticeListener;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.PrefsUtils;

import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.ui.view.MarqueeHomeLayout;
import com.torratix.dtcommon.ui.view.MarqueeView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeNoticeLayout extends RelativeLayout implements View.OnClickListener, MarqueeView.OnItemClickListener {


    @BindView(R2.id.home_notice)
    public HomeNoticeView mHomeNoticeView;
    @BindView(R2.id.marqueeLayout)
    public MarqueeHomeLayout mMarqueeLayout;

    /**
     * -1 until setHomeNotice or a close click first decides; 0 is expanded and 1 collapsed,
     * matching HomeNoticeView's state constants.
     */
    public int noticeState = -1;
    /**
     * Opacity applied to the indicator view once during initView.
     */
    public final float alpha = 0.8f;
    /**
     * Set through setHomeListener; item clicks go nowhere until then.
     */
    public HomeNoticeListener listener;
    /**
     * Last bean given to setHomeNotice; onItemClick reads its notice list.
     */
    public HomeNoticeInfo.ItemBean notice;


    public HomeNoticeLayout(Context context) {
        this(context, null);
    }

    public HomeNoticeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_ride_notice, this);
        ButterKnife.bind(this, root);
        // This layout receives both plain clicks and marquee item clicks.
        mHomeNoticeView.setOnClickListener(this);
        mMarqueeLayout.setOnMarqueeClickListener(this);
        mHomeNoticeView.setAlpha(alpha);
    }

    /**
     * Receives noticeState as its argument, so 0 (equal to View.VISIBLE) shows the marquee and 1
     * hides it.
     */
    private void setLayoutVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Showing waits 300 ms and runs on the main thread; hiding below happens at once.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (mHomeNoticeView != null)
                                mMarqueeLayout.setVisibility(View.VISIBLE);
                        }

                    });
        } else {
            if (mHomeNoticeView != null) mMarqueeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int index, View view) {
        // The event is tracked before any checks, so it is recorded even when the click leads to
        // no route.
        AppUtils.trackEvent("AdvertHomeAnnouncement");
        if (notice != null) {
            List<HomeNoticeInfo.ItemBean> notices = notice.getNotices();
            // An index at or past the list size is ignored.
            if (notices != null && index < notices.size()) {
                HomeNoticeInfo.ItemBean itemBean = notices.get(index);
                if (itemBean != null) {
                    String type = itemBean.getType();
                    // An empty or null type ends handling with no route sent.
                    if (TextUtils.isEmpty(type)) return;
                    if (listener != null) {
                        int route;
                        // Types "4" and "5" map to route 1; any other non-empty type maps to route
                        // 0.
                        switch (type) {
                            case "4":
                            case "5":
                                route = 1;
                                break;
                            default:
                                route = 0;
                                break;
                        }
                        listener.onTypeSelected(route);
                    }

                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_notice) {
            // A tap on the indicator opens the message center at index 0.
            RouteNavigator.openMessageCenterWithIndex(0);
        } else if (id == R.id.ifv_close) {
            // Close collapses the indicator and then hides the marquee through
            // setLayoutVisibility(1).
            noticeState = 1;
            if (mHomeNoticeView != null) mHomeNoticeView.setNoticeView(noticeState);
            long time = PrefsUtils.getLong("home_notice_time", 0);
            // Stored time is compared with the current time in seconds; a new value from
            // getDayEndTimestamp is written only once the stored one has passed, so repeated
            // closes keep the first value.
            if (System.currentTimeMillis() / 1000 > time) {
                PrefsUtils.putLong("home_notice_time", AppUtils.getDayEndTimestamp());
            }
            setLayoutVisibility(noticeState);
        }
    }


    public void setHomeListener(HomeNoticeListener listener) {
        this.listener = listener;
    }


    /**
     * A null bean is stored but changes no view.
     */
    public void setHomeNotice(HomeNoticeInfo.ItemBean bean) {
        this.notice = bean;
        if (bean != null) {
            mMarqueeLayout.setHomeNotice(bean);
            // Already expanded: the marquee gets the new content, but the expand animation is not
            // restarted.
            if (noticeState == 0) return;
            if (mHomeNoticeView != null) {
                long timeMills = PrefsUtils.getLong("home_notice_time", 0);
                // If the current time in seconds is past the stored time (or nothing is stored,
                // giving 0), expand and show the marquee at once; otherwise collapse and hide it.
                if ((System.currentTimeMillis() / 1000) > timeMills) {
                    noticeState = 0;
                    mHomeNoticeView.setNoticeView(noticeState);
                    if (mHomeNoticeView != null) mMarqueeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeState = 1;
                    mHomeNoticeView.setNoticeView(noticeState);
                    setLayoutVisibility(noticeState);
                }
            }
        }
    }
}
