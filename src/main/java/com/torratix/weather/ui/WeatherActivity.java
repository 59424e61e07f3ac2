/*
 * Shows the current weather and a row of daily forecasts, with pull-to-refresh. initView asks the
 * presenter for data and builds the list adapter with an inflated header holding the
 * current-conditions views. The presenter answers through showWeather or onError. showWeather
 * fills the header, picks the background and illustration from the icon code and update hour, and
 * refills the weatherDays list behind the adapter. Pulling down requests the data again, and each
 * callback ends the refresh.
 */
package com.torratix.weather.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.weather.R;
import com.torratix.weather.R2;
import com.torratix.weather.WeatherIconHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util2.AppUtils;

import adapter.WeatherDaysAdapter;

import presenter.WeatherContract;
import presenter.WeatherPresenter;

/**
 * 天气页面
 *
 */
@Route(path = "/weather/weather_path")
public class WeatherActivity extends BaseMvpActivity<WeatherPresenter> implements WeatherContract.WeatherView, PtrHandler {

    @BindView(R2.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R2.id.iv_cartoonbus)
    public ImageView mIvCartoonBus;
    @BindView(R2.id.recy)
    public RecyclerView mRecy;
    @BindView(R2.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;

    /**
     * These header views are not bound by ButterKnife; initView looks them up in the inflated
     * header, and showWeather needs them set.
     */
    public TextView tvCity;
    public TextView tvRefreshTime;
    public ImageView ivIcon;
    public TextView tvTemp;
    public TextView tvAirQuality;
    public TextView tvHumidity;
    public WeatherDaysAdapter adapter;
    /**
     * Backing list handed to the adapter; showWeather clears and refills it in place, so the
     * adapter keeps the same instance.
     */
    public ArrayList<WeatherInfo.ItemBean.WeatherDaysBean> weatherDays;

    public WeatherActivity() {
        weatherDays = new ArrayList<>();
    }

    @Override
    public boolean navigationTransparent() {
        return true;
    }

    @Override
    public WeatherPresenter initPresenter() {
        return new WeatherPresenter(this);
    }

    @Override
    public void initView() {
        // The request starts before the header views are assigned. showWeather writes to those
        // views, so its result has to arrive after initView returns.
        mPresenter.init();
        mPresenter.getWeatherInfo();
        mRecy.setHasFixedSize(true);
        adapter = new WeatherDaysAdapter(weatherDays);
        // The view is inflated against the RecyclerView's parent for layout params and left
        // unattached, because the adapter adds it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.item_weather_header, (ViewGroup) mRecy.getParent(), false);
        adapter.addHeaderView(view);
        tvCity = view.findViewById(R.id.tv_city);
        tvRefreshTime = view.findViewById(R.id.tv_refresh_time);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTemp = view.findViewById(R.id.tv_temp);
        tvAirQuality = view.findViewById(R.id.tv_airQuality);
        tvHumidity = view.findViewById(R.id.tv_humidity);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_weather;
    }

    @Override
    public void initOnClick() {
        mPtrFrame.setPtrHandler(this);
    }

    @OnClick({R2.id.ifv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showWeather(WeatherInfo weatherInfo) {
        // Ends any running refresh first, so a null response still stops the pull-to-refresh
        // indicator.
        hideRefresh();
        if (null == weatherInfo) {
            return;
        }
        WeatherInfo.ItemBean item = weatherInfo.getItem();
        if (item == null) {
            return;
        }
        int icon = item.getIcon();
        // Passes true whatever the hour, so the header icon is always the _90 drawable.
        ivIcon.setImageResource(WeatherIconHelper.getWeatherIconRes(icon, true));
        String airQuality = item.getAirQuality();
        String temp = item.getTemp();
        String humidity = item.getHumidity();
        tvAirQuality.setText(!TextUtils.isEmpty(airQuality) ? "空气指数 " + airQuality : "");
        tvTemp.setText(!TextUtils.isEmpty(temp) ? temp + "°C" : "");
        tvHumidity.setText(!TextUtils.isEmpty(humidity) ? "湿度 " + humidity + "%" : "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        long updateTime = item.getUpdateTime();
        // format takes the long as epoch milliseconds. For example, an update at 19:05 local time
        // gives "19:05" here and "19" below, which isDayHour treats as night.
        String refreshTime = simpleDateFormat.format(updateTime);
        //更新时间的小时，用于区分白天和夜间
        String hourStr = new SimpleDateFormat("HH").format(updateTime);
        mClRoot.setBackgroundResource(WeatherIconHelper.getWeatherBackground(icon, hourStr, true));
        mIvCartoonBus.setImageResource(WeatherIconHelper.getWeatherBackground(icon, hourStr, false));
        tvRefreshTime.setText(!TextUtils.isEmpty(refreshTime) ? refreshTime + " 更新" : "");
        tvCity.setText(item.getCityName());
        //逐日天气
        List<WeatherInfo.ItemBean.WeatherDaysBean> days = item.getWeatherDays();
        // With a null list, the previous days and adapter stay as they were. An empty list clears
        // the row, and the span count still stays at one.
        if (days != null) {
            weatherDays.clear();
            weatherDays.addAll(days);
            // The span count equals the number of days (at least one), so all days sit in one row.
            mRecy.setLayoutManager(new GridLayoutManager(AppUtils.getAppContext(), Math.max(1, weatherDays.size())));
            mRecy.setAdapter(adapter);
        }


    }

    @Override
    public void onError() {
        hideRefresh();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The result comes back through showWeather or onError, and both call hideRefresh.
        mPresenter.getWeatherInfo();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Allows the pull only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    public final void hideRefresh() {
        // Guarded because showWeather and onError also run after the first load, when no refresh
        // is in progress.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }
}
