/*
 * Opens the bus-line detail for the RouteBean stored as the clicked view's tag. Clicks within one
 * second of the last accepted click are ignored.
 */
package bus;

import android.view.View;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.RouteBean;

import java.util.Calendar;

import app.analytics.RouteNavigator;

/**
 * 路线点击监听
 */
public class RouteClickListener implements View.OnClickListener {
    /**
     * Time of the last accepted click in milliseconds; starting at 0 lets the first click through.
     */
    public long lastClickTime = 0L;
    public static final int CLICK_INTERVAL_MS = 1000;

    @Override
    public void onClick(View v) {
        long curTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict: with lastClickTime at 5000, a click at 6000 is ignored and one
        // at 6001 is accepted. The time is recorded even when the tag turns out to be null.
        if (curTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = curTime;
            RouteBean routeBean = (RouteBean) v.getTag();
            if (routeBean != null) {
                BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
                info.setAction("com.midanor.publictransport.HOME_LINE");
                info.setBuslineId(routeBean.getRouteId());
                info.setBuslineName(routeBean.getRouteName());
                info.setRouteNo(routeBean.getRouteNo());
                info.setDirection(routeBean.getDirection());
                RouteNavigator.openBusLineDetail(info);
            }
        }
    }
}
