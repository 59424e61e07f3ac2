/*
 * Lists stops for selection and shows each stop's name in one text view, or an empty string when
 * the name can't be read.
 */
package app.busline2;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.error_correction.R;

import java.util.ArrayList;

public class StationSelectAdapter extends BaseQuickAdapter<StopsBean, BaseHolder> {
    public StationSelectAdapter(ArrayList<StopsBean> stopIdResultList) {
        super(R.layout.item_select_station,stopIdResultList);
    }

    @Override
    public void convert(BaseHolder holder, StopsBean item) {
        // Falls back to an empty string when the item, its route stop or the stop name is null or
        // empty, so a recycled row never keeps an earlier stop's name.
        String stopName = "";
        if(item != null){
            RouteStopBean routeStopBean = item.getRouteStop();
            if(routeStopBean !=null){
                if(!TextUtils.isEmpty(routeStopBean.getStopName())){
                    stopName = routeStopBean.getStopName();
                }
            }
        }
        holder.setText(R.id.tv_station,stopName);
    }
}
