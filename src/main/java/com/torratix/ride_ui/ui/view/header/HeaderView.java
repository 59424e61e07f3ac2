/*
 * Header strip for the home screen, showing the current temperature with a weather icon, a search
 * bar, and a message button with an unread dot. Once the view is attached, it observes two
 * LiveData streams from HeaderViewModel: an unread flag drives the dot, and weather info drives
 * updateWeather. Each onPrepare asks the view model to reload both. Clicks are routed by view id
 * to an analytics event plus a navigation call. When TalkBack is on, several views get spoken
 * descriptions, and the weather views are not made clickable.
 */
package com.torratix.ride_ui.ui.view.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.torratix.dtcommon.ui.view.DtSearchBarNew;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride.ride_service.bean.SimpleWeatherInfo;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ui.point.DtPointView;

import app.analytics.RouteNavigator;

import headermodel.HeaderViewModel;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * Its view fields are filled in by HeaderView_ViewBinding from the view_home_header layout, so
 * they are only usable between binding and unbind.
 */
public class HeaderView extends BaseDynamicView {

    @BindView(R2.id.tv_temp)
    public TextView mTvTemp;
    @BindView(R2.id.dtSearchBar)
    public DtSearchBarNew mDtSearchBar;
    @BindView(R2.id.ifv_right)
    public ImageView ivRight;
    @BindView(R2.id.ll_weather)
    public LinearLayout llWeather;
    @BindView(R2.id.iv_weather)
    public ImageView ivWeather;
    @BindView(R2.id.view_right_point)
    public DtPointView rightPoint;

    /**
     * Looked up again by every loader method, so loads work whether or not onViewAttached has run
     * yet.
     */
    public HeaderViewModel viewModel;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_header;
    }

    @Override
    public void onViewCreated() {
        ivRight.setOnClickListener(this);
        // With TalkBack on, the temperature and weather views get no click listener, while the
        // message button and search bar stay clickable in both modes.
        if (!AppUtils.isTalkBackEnabled()) {
            mTvTemp.setOnClickListener(this);
            llWeather.setOnClickListener(this);
        }
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mDtSearchBar, "搜索框，查公交，搜线路");
        }
        mDtSearchBar.setOnClickListener(this);
    }

    @Override
    public void onViewAttached() {
        viewModel = getViewModel(HeaderViewModel.class);

        // The Boolean is unboxed in setRightPointVisible, so this LiveData must not post null.
        viewModel.getHasUnreadLiveData().observe(owner, hasUnread -> setRightPointVisible(hasUnread));

        // The unread load is started only after the observer above is registered, so its result
        // reaches the dot.
        getUserUnreadMessage();

        viewModel.getWeatherLiveData().observe(owner, new Observer<SimpleWeatherInfo>() {
            @Override
            public void onChanged(@Nullable SimpleWeatherInfo info) {
                updateWeather(info);
            }
        });
        // The dot is hidden from accessibility because the button's description already covers it,
        // and the search bar is made non-editable so a tap only opens the search screen.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessible(rightPoint, false);
            mDtSearchBar.setEditEnable(false);
            AccessibilityUtils.setContentDescription(ivRight, "按钮,消息通知");
        }
    }

    @Override
    public void onPrepare() {
        getUserUnreadMessage();
        getWeatherInfo();
    }

    /**
     * A tap on either the weather row or the temperature text goes to the weather page; ids with
     * no branch are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ll_weather || id == R.id.tv_temp) {
            AppUtils.trackEvent("HomePageWeather");
            RouteNavigator.openWeather();
        } else if (id == R.id.ifv_right) {
            AppUtils.trackEvent("MoreVCMyMessageCenter");
            RouteNavigator.openMessageCenterWithIndex(0);
        } else if (id == R.id.dtSearchBar) {
            AppUtils.trackEvent("HomePageSearch");
            RouteNavigator.openHomeSearch(false);
        }

    }

    /**
     * Reassigns viewModel from getViewModel before loading, which keeps this safe if onPrepare
     * runs before onViewAttached.
     */
    private void getUserUnreadMessage() {
        viewModel = getViewModel(HeaderViewModel.class);
        viewModel.loadUnreadMessage();
    }

    /**
     * 天气
     */
    private void getWeatherInfo() {
        viewModel = getViewModel(HeaderViewModel.class);
        viewModel.loadWeather();
    }

    /**
     * 更新天气
     *
     * @param info 天气信息
     */
    public final void updateWeather(SimpleWeatherInfo info) {
        // A null info leaves whatever was shown last.
        if (info == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the row's space, so the header layout does not shift
        // when the temperature is hidden.
        llWeather.setVisibility(info.isShowTvTemp() ? VISIBLE : INVISIBLE);
        // TextUtils.isEmpty also treats null as empty; for example, temp "23" shows "23°C", while
        // a null temp shows nothing.
        mTvTemp.setText(!TextUtils.isEmpty(info.getTemp())
                ? info.getTemp() + "°C"
                : "");
        // The spoken text uses a fallback word when the condition is null, then moves focus to the
        // temperature so TalkBack reads it out.
        if (AppUtils.isTalkBackEnabled()) {
            String content = "当前天气" +
                    (info.getCondition() == null ? "未知" : info.getCondition()) +
                    ",温度为" + info.getTemp() + "摄氏度";
            AccessibilityUtils.setContentDescription(mTvTemp, content);
            mTvTemp.requestFocus();
            mTvTemp.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        int weatherAttr = info.getDrawableId();
        // A drawable id of 0 means there is no icon, so the previous image is kept.
        if (weatherAttr != 0) {
            Drawable drawableWeather = AppUtils.getAppContext().getResources().getDrawable(weatherAttr);
            ivWeather.setImageDrawable(drawableWeather);
        }
    }

    /**
     * 右上角的消息提示点
     */
    private void setRightPointVisible(Boolean visible) {
        rightPoint.setVisibility(visible ? VISIBLE : GONE);
    }

}
