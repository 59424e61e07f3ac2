/*
 * Binds each forecast day to one item_weather_day row as the list scrolls, through
 * BaseQuickAdapter's convert callback. A day that is null still fills its row: every text is blank
 * and the icon is looked up with -1.
 */
package adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.weather.R;
import com.torratix.weather.WeatherIconHelper;

import java.util.List;

/**
 * The days ahead on the weather screen, one column each: weekday, date, icon, condition and
 * temperature range.
 */
public class WeatherDaysAdapter extends BaseQuickAdapter<WeatherInfo.ItemBean.WeatherDaysBean, BaseHolder> {

    public WeatherDaysAdapter(List<WeatherInfo.ItemBean.WeatherDaysBean> data) {
        super(R.layout.item_weather_day, data);
    }

    @Override
    public void convert(BaseHolder helper, WeatherInfo.ItemBean.WeatherDaysBean item) {
        // With one null check up front, a null day leaves its row blank instead of throwing, and
        // each field then falls back on its own.
        boolean dataIsNotNull = item != null;
        helper.setText(R.id.tv_week, dataIsNotNull && !TextUtils.isEmpty(item.getWeek()) ? item.getWeek() : "");
        helper.setText(R.id.tv_date, dataIsNotNull && !TextUtils.isEmpty(item.getDate()) ? item.getDate() : "");
        helper.setText(R.id.tv_condition, dataIsNotNull && !TextUtils.isEmpty(item.getCondition()) ? item.getCondition() : "");
        // The range is built even when either bound is unset. For example, min 3 and max 12 give
        // "3~12°C".
        helper.setText(R.id.tv_temp, dataIsNotNull ? item.getTempMin() + "~" + item.getTempMax() + "°C" : "");
        helper.setImageResource(R.id.iv_icon, WeatherIconHelper.getWeatherIconSmallRes(dataIsNotNull ? item.getIcon() : -1));
    }
}
