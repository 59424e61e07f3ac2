/*
 * Shows the real-time section of a bus-line detail screen. It inflates its layout, hosts a
 * BuslineRealTimeView inside a frame, and manages a favorite toggle keyed by route id and stop
 * name. busBean is the shared state: updateBus() creates or overwrites it, and the favorite click,
 * setNameTags() and updateCollectionState() read it, so favorite actions do nothing until
 * updateBus() has received a non-empty route id. A listener set through
 * setBuslineDetailClickListener() handles both "more buses" taps and the inner view's no-bus taps.
 * Other setters adjust titles, margins and accessibility labels, and the getters report the bottom
 * view's position for layout elsewhere.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;
import com.torratix.ui.iconfont.IconFontView;

import app.api2.FavoriteManager;
import app.bean.CollectionChangedEvent;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import bus.StopListener;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class BuslineRealTimeGroup extends LinearLayout {
    @BindView(2840)
    public LinearLayout mCollection;
    @BindView(3005)
    public IconFontView mIfvCollection;
    @BindView(3006)
    public IconFontView mIfvCollectionTwo;
    @BindView(2981)
    public ConstraintLayout mGroupView;
    @BindView(2841)
    public TextView mTvCollection;
    @BindView(3248)
    public FrameLayout mRealTime;
    @BindView(2979)
    public View mGroupBottomView;
    @BindView(3396)
    public TextView mTitleRight;
    @BindView(3393)
    public TextView mTitle;
    @BindView(3395)
    public TextView mTitleLeft;
    @BindView(3397)
    public TextView mTvMore;
    @BindView(3142)
    public LinearLayout mLiMore;
    /**
     * Created in initView() and owned by this group; setData() and the no-bus listener are passed
     * straight through to it.
     */
    public BuslineRealTimeView realTimeView;
    /**
     * Stays null until updateBus() gets a non-empty route id.
     */
    public BusBean busBean;
    public FavoriteManager favouriteManager;
    /**
     * May be null, and callers of it check for that before use.
     */
    public StopListener clickListener;

    public BuslineRealTimeGroup(Context context) {
        this(context, null);
    }

    public BuslineRealTimeGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineRealTimeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each group has its own manager; it is queried at click time and in
        // updateCollectionState().
        favouriteManager = new FavoriteManager();
        initView(context);
    }

    public void initView(Context context) {
        // Passing this as the root attaches the inflated children to this view, and the bind then
        // fills the annotated fields from them.
        ButterKnife.bind(this, View.inflate(context, R.layout.layout_busline_real_time, this));
        // The inner view gets the application context, not this view's context, and a fixed height
        // of 64 dp.
        realTimeView = new BuslineRealTimeView(AppUtils.getAppContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(64));
        realTimeView.setLayoutParams(layoutParams);
        mRealTime.addView(realTimeView);
        // The tap is always tracked, and the listener is notified only if one has been set.
        mLiMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent("RouteDetailMoreBus");
                if (null != clickListener) {
                    clickListener.onMoreBusClick();
                }
            }
        });

        mCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without route data there is nothing to key a favorite on, so the tap is ignored.
                if (null == busBean)
                    return;
                Logger2.logInfo("collectionEvent", "触发收藏");
                // The favorite state is read fresh on each tap, so the branch follows the stored
                // state rather than the icon shown.
                if (favouriteManager.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
                    Logger2.logInfo("collectionEvent", "点击取消收藏");
                    AppUtils.trackEvent("RouteDetailCollectDelete");
                    // A result of -1 skips the toast, and the accessibility label is still
                    // updated.
                    if (favouriteManager.removeFavorite(busBean.getRouteId(), busBean.getStopName()) != -1) {
                        AppUtils.showToastMessage(AppUtils.getAppContext().getString(R.string.cancel_favourit));
                    }
                    //取消收藏
                    if (AppUtils.isTalkBackEnabled()) {
                        AccessibilityUtils.setAccessibilityLabel(mCollection, "按钮,取消收藏");
                    }
                } else {
                    Logger2.logInfo("collectionEvent", "点击收藏");
                    AppUtils.trackEvent("RouteDetailCollectAdd");
                    if (favouriteManager.addFavorite(busBean) != -1) {
                        AppUtils.showToastMessage("收藏成功");
                    }
                    //收藏
                    if (AppUtils.isTalkBackEnabled()) {
                        AccessibilityUtils.setAccessibilityLabel(mCollection, "按钮,收藏");
                    }
                }
                // Passing null keeps the current stop name while it re-renders the icons and posts
                // a CollectionChangedEvent.
                updateCollectionState(null);
            }
        });
        // When TalkBack is on, the more button gets a spoken label and the real-time frame is made
        // non-focusable.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityLabel(mLiMore, "按钮,更多车辆");
            AccessibilityUtils.setFocusableState(mRealTime, false);
        }
    }

    /**
     * Does nothing before updateBus(); its parameters come in the reverse order of updateBus()'s
     * tag arguments.
     */
    public void setNameTags(String tagRouteNo, String tagRoute) {
        if (null == busBean)
            return;
        busBean.setRoutNameTag(tagRoute);
        busBean.setRouteNoNameTag(tagRouteNo);
    }

    /**
     * Returns the bottom view's x position within the window, or 0 when that field is null, for
     * example after unbinding.
     */
    public int getGroupViewLeftX() {
        int[] location = new int[2];
        if (mGroupBottomView != null) {
            mGroupBottomView.getLocationInWindow(location);
            return location[0];
        }
        return 0;
    }

    /**
     * Subtracts the bottom view's window y from the group's screen top plus height; for example, a
     * top of 100, a height of 300 and a bottom y of 350 give 50.
     */
    public int getGroupViewPaddingHeight() {
        int[] groupLocation = new int[2];
        int[] bottomLocation = new int[2];
        getLocationOnScreen(groupLocation);
        if (mGroupBottomView != null) {
            mGroupBottomView.getLocationInWindow(bottomLocation);
            return groupLocation[1] + getHeight() - bottomLocation[1];
        }
        return 0;
    }

    /**
     * The right edge is the window x plus the measured width, so an x of 20 and a width of 200
     * give 220; the result is only meaningful after measuring.
     */
    public int getGroupViewRightX() {
        int[] location = new int[2];
        if (mGroupBottomView != null) {
            mGroupBottomView.getLocationInWindow(location);
            return location[0] + mGroupBottomView.getMeasuredWidth();
        }
        return 0;
    }

    public void refreshCollection(String stopName) {
        updateCollectionState(stopName);
    }


    /**
     * The event is posted on every call, even when busBean is null. A non-empty stopName replaces
     * the stored one, while null or an empty name keeps it. The first icon shows when the stop is
     * not a favorite, and the second icon shows when it is.
     */
    public final void updateCollectionState(String stopName) {
        EventBus.getDefault().post(new CollectionChangedEvent());
        if (null == busBean)
            return;
        if (!TextUtils.isEmpty(stopName)) {
            busBean.setStopName(stopName);
        }
        if (!favouriteManager.isFavorite(busBean.getRouteId(), busBean.getStopName())) {
            mIfvCollection.setVisibility(View.VISIBLE);
            mIfvCollectionTwo.setVisibility(View.GONE);
            mTvCollection.setText(AppUtils.getAppContext().getString(R.string.favourit));
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setAccessibilityLabel(mCollection, "按钮,收藏");
            }
        } else {
            mIfvCollection.setVisibility(View.GONE);
            mIfvCollectionTwo.setVisibility(View.VISIBLE);
            mTvCollection.setText(AppUtils.getAppContext().getString(R.string.favourit));
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setAccessibilityLabel(mCollection, "按钮,取消收藏");
            }
        }
    }

    /**
     * A null or empty routeId leaves everything unchanged, and a non-numeric one makes parseLong
     * throw NumberFormatException. An existing busBean is reused and every field is overwritten
     * before the favorite state is refreshed.
     */
    public void updateBus(String routeId, String routeName, String tagRoute, String tagRouteNo, String terminal, String stopName, int direction, long routeNo, int type) {
        if (TextUtils.isEmpty(routeId))
            return;
        if (null == busBean) {
            busBean = new BusBean();
        }
        busBean.setRouteId(Long.parseLong(routeId));
        busBean.setRouteName(routeName);
        busBean.setRoutNameTag(tagRoute);
        busBean.setRouteNoNameTag(tagRouteNo);
        busBean.setTerminal(terminal);
        busBean.setStopName(stopName);
        busBean.setRouteNo(routeNo);
        busBean.setDirection(direction);
        busBean.setType(type);
        updateCollectionState(null);
    }

    /**
     * The same listener serves the more button and the inner view's no-bus taps.
     */
    public void setBuslineDetailClickListener(StopListener listener) {
        clickListener = listener;
        realTimeView.setOnNoBusClickListener(listener);

    }

    /**
     * A carNum of 0 hides the left title, the more button and the right title and gives the title
     * an 18 dp margin. Any other value shows them with a 6 dp margin and caps the count at 2, so 5
     * vehicles display as 2. The cast requires mTitle's parent to be a ConstraintLayout.
     */
    public void setCarNum(int carNum) {
        if (null != mTitleLeft) {
            mTitleLeft.setVisibility(0 == carNum ? GONE : VISIBLE);
        }
        if (null != mTitleRight) {
            mLiMore.setVisibility(0 == carNum ? GONE : VISIBLE);
            mTitleRight.setVisibility(0 == carNum ? GONE : VISIBLE);
            mTitleRight.setText(String.format(AppUtils.getAppContext().getString(R.string.busline_detail_recent_vehicles), Math.min(carNum, 2)));
        }

        if (null != mTitle) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTitle.getLayoutParams();
            if (0 == carNum) {
                layoutParams.leftMargin = AppUtils.dpToPx(18);
            } else {
                layoutParams.leftMargin = AppUtils.dpToPx(6);
            }
            mTitle.setLayoutParams(layoutParams);
        }
    }

    public void setFocusState(boolean isFocus) {
        AccessibilityUtils.setFocusableState(mCollection, isFocus);
        AccessibilityUtils.setFocusableState(mLiMore, isFocus);
        AccessibilityUtils.setFocusableState(mGroupView, isFocus);
        AccessibilityUtils.setFocusableState(mCollection, isFocus);
    }

    public void setAccessibleContent(String accessibleContent){
        AccessibilityUtils.setAccessibilityLabel(mGroupView,accessibleContent);
    }

    /**
     * Under TalkBack, the group's spoken label is built around the same title text.
     */
    public void setTitleData(String titleData) {
        if (mTitle != null) {
            mTitle.setText(titleData);
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setAccessibilityLabel(mGroupView, "距," + titleData + "站最近有");
            }
        }
    }

    /**
     * The list is handed over as is, and rendering depends on BuslineRealTimeView.
     */
    public void setData(ArrayList<BuslineRealTimeInfo> buslineRealTimeInfos) {
        realTimeView.setData(buslineRealTimeInfos);
    }


}
