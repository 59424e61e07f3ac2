/*
 * Renders one calendar cell per Date and shows its day of month. Days found in the sign-in list
 * get a different look. The host fills signCalendars through setSignCalendars. Each bind in
 * convert then compares the cell's date with every entry by local year, month and day, and picks
 * the text color and background from any match. A null date shows an empty label, the default
 * color and the unsigned background. setSignCalendars does not refresh the list itself, so cells
 * only change when they are bound again.
 */
package app.carbon.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.dtcommon.bean.CarbonCalendarInfo;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util2.AppUtils;

public class CarbonCalendarAdapter extends BaseQuickAdapter<Date, BaseHolder> {

    /**
     * Gives a two-digit day; for example, the 5th gives "05". formatDayNumber then strips the
     * leading zero.
     */
    public SimpleDateFormat dayFormat  = new SimpleDateFormat("dd", Locale.CHINA);
    /**
     * Sign-in records, each read through getSignDate as epoch milliseconds. setSignCalendars
     * replaces the whole list.
     */
    public ArrayList<CarbonCalendarInfo.ItemBean.SignCalendarsBean> signCalendars = new ArrayList<>();

    public CarbonCalendarAdapter(@Nullable List<Date> data) {
        super(R.layout.item_carbon_calendar, data);
    }

    @Override
    public void convert(BaseHolder helper, Date item) {
        helper.setText(R.id.tv_date,formatDayNumber(item));
        helper.setTextColor(R.id.tv_date, this.getDateColor(item));
        ((ImageView) helper.getView(R.id.iv_bg)).setImageResource(this.getBackgroundRes(item));
    }
    /**
     * Returns a resolved color int, not a resource id. It uses the signed color when any record
     * falls on the same local calendar day as the date, and the default color otherwise. The loop
     * has no early exit, so duplicate entries give the same result.
     */
    public final int getDateColor(Date darte) {
        int colorRes = R.color.C333333;
        if(darte == null) {
            return  AppUtils.getAppContext().getResources().getColor(colorRes);
        }
        for (CarbonCalendarInfo.ItemBean.SignCalendarsBean signCalendarsBean : signCalendars) {
            // Both Calendars use the device's default time zone. A record and a cell therefore
            // match when they share a local date, whatever the hour.
            Calendar calendarLocal = Calendar.getInstance();
            calendarLocal.setTimeInMillis(signCalendarsBean.getSignDate());
            Calendar calendarOnline = Calendar.getInstance();
            calendarOnline.setTime(darte);
            //签到时间和本地时间同一天
            if (calendarLocal.get(Calendar.YEAR) == calendarOnline.get(Calendar.YEAR)
                    && calendarLocal.get(Calendar.MONTH) == calendarOnline.get(Calendar.MONTH)
                    && calendarLocal.get(Calendar.DAY_OF_MONTH) == calendarOnline.get(Calendar.DAY_OF_MONTH)) {
                colorRes = R.color.CFFFFFF;
            }
        }
        return AppUtils.getAppContext().getResources().getColor(colorRes);
    }

    /**
     * Returns a drawable resource id. Unlike getDateColor, this also reads the matched record's
     * reward. An accumulated reward above zero picks the extra background; otherwise the plain
     * signed one is used. If several records share the day, the last one in the list decides.
     */
    public final int getBackgroundRes(Date darte) {
        int bgRes = R.drawable.shape_carbon_calendar_unsign_bg;
        if(darte == null) {
            return bgRes;
        }
        for (CarbonCalendarInfo.ItemBean.SignCalendarsBean signCalendarsBean : signCalendars) {
            Calendar calendarLocal = Calendar.getInstance();
            calendarLocal.setTimeInMillis(signCalendarsBean.getSignDate());
            Calendar calendarOnline = Calendar.getInstance();
            calendarOnline.setTime(darte);
            //签到时间和本地时间同一天
            if (calendarLocal.get(Calendar.YEAR) == calendarOnline.get(Calendar.YEAR)
                    && calendarLocal.get(Calendar.MONTH) == calendarOnline.get(Calendar.MONTH)
                    && calendarLocal.get(Calendar.DAY_OF_MONTH) == calendarOnline.get(Calendar.DAY_OF_MONTH)) {
                bgRes = signCalendarsBean.getAccumulatedReward() > 0 ?
                        R.drawable.carbon_calendar_extra_bg : R.drawable.shape_carbon_calendar_signed_bg;
            }
        }
        return bgRes;
    }

    /**
     * Example: 3 March formats as "03" and becomes "3". The 10th, 20th and 30th don't start with
     * "0", so they stay as they are. A null date gives an empty string.
     */
    public final String formatDayNumber(Date date){
        String dayNum = "";
        if (date != null) {
            dayNum = dayFormat.format(date);
            if (!TextUtils.isEmpty(dayNum)) {
                dayNum = dayNum.startsWith("0") ? dayNum.replace("0","") : dayNum;
            }
        }
        return dayNum;
    }

    /**
     * Null is ignored and keeps the previous records, while an empty list clears them. Entries are
     * copied into the adapter's own list.
     */
    public void setSignCalendars(List<CarbonCalendarInfo.ItemBean.SignCalendarsBean> signCalendars) {
        if(signCalendars == null) {
            return;
        }
        this.signCalendars.clear();
        this.signCalendars.addAll(signCalendars);
    }
}
