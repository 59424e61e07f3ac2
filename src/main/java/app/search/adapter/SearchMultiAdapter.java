/*
 * Binds mixed search results in one list. Line rows (type 2) and place rows (type 4) share the POI
 * layout, while station rows (type 3) have their own. convert fills the title, icon-font glyph,
 * detail and divider from whichever bean the item type selects. Station rows gather route names
 * from all their stops, remove duplicates and sort them into a label view. Taps on a station's
 * come-here button go to the listener set through setListener.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.ui.view.LabelsView;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.homesearch.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import listener.OnItemActionListener;

public class SearchMultiAdapter extends BaseMultiItemQuickAdapter<SearchMultiBean, BaseHolder> {
    /**
     * May be null; come-here taps are dropped until setListener supplies one.
     */
    public OnItemActionListener listener;
    public SearchMultiAdapter(@Nullable List<SearchMultiBean> data) {
        super(data);

        // 2: line, 3: station, 4: poi
        addItemType(2, R.layout.home_search_item_poi);
        addItemType(3, R.layout.home_search_item_station);
        addItemType(4, R.layout.home_search_item_poi);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseHolder helper, SearchMultiBean item) {
        // Any other type binds nothing.
        switch (item.getItemType()) {
            case 3:
                bindStation(helper, item);
                break;
            case 2:
                RouteBean lineItem = item.getLineItem();
                // A null bean leaves the whole row unbound, divider included.
                if (lineItem != null) {
                    StringBuilder detail = new StringBuilder();
                    // Detail shows only when both ends exist; origin "A" and terminal "B" give
                    // "A-B", otherwise the view is hidden.
                    if (!TextUtils.isEmpty(lineItem.getOrigin()) && !TextUtils.isEmpty(lineItem.getTerminal())) {
                       detail.append(lineItem.getOrigin()).append("-"). append(lineItem.getTerminal());


                        helper.setText(R.id.tv_station_detail, detail)
                                .setVisible(R.id.tv_station_detail, true);
                    } else {
                        helper.setVisible(R.id.tv_station_detail, false);
                    }
                    // Line rows reuse the POI layout, so the icon view is switched to the line
                    // glyph.
                    helper.setText(R.id.tv_station, lineItem.getRouteName())
                            .setText(R.id.ifv_station, R.string.iconfont_search_line);

                    helper.setVisible(R.id.dtdivider, item.isShowDivider());
                }

                break;
            case 4:
                PoiItem poiItem = item.getPoiItem();
                if (poiItem != null) {
                    helper.setText(R.id.tv_station, poiItem.getTitle())
                            .setText(R.id.ifv_station,R.string.iconfont_search_pos);
                    // Province, city, district and snippet are joined with no separator, skipping
                    // empty parts. If all are empty, the detail is still shown, just blank.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(poiItem.getProvinceName())) {
                        sb.append(poiItem.getProvinceName());
                    }
                    if (!TextUtils.isEmpty(poiItem.getCityName())) {
                        sb.append(poiItem.getCityName());
                    }
                    if (!TextUtils.isEmpty(poiItem.getAdName())) {
                        sb.append(poiItem.getAdName());
                    }
                    if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                        sb.append(poiItem.getSnippet());
                    }
                    helper.setText(R.id.tv_station_detail, sb)
                            .setVisible(R.id.tv_station_detail, true);

                    helper.setVisible(R.id.dtdivider, item.isShowDivider());
                }

                break;
            default:
                break;
        }
    }

    //站点显示
    public final void bindStation(BaseHolder helper, SearchMultiBean item) {
        // Declared final so the click listener below can capture it.
        final SearchStopInfo.ItemsBean station = item.getStationItem();
        if (station != null) {
            // The HashSet drops route names shared by several stops, so two stops both served by
            // "5" give one "5" label. Null stops, route lists and routes are skipped.
            Set<String> set = new HashSet<>();
            for (int i = 0; i < station.getStops().size(); i++) {
                StopBean stopBean = station.getStops().get(i);
                if (stopBean != null && stopBean.getRouteInfos() != null) {
                    List<RouteBean> datas = stopBean.getRouteInfos();
                    for (int j = 0; j < datas.size(); j++) {
                        RouteBean routeBean = datas.get(j);
                        if (routeBean != null) {
                            set.add(routeBean.getRouteName());
                        }
                    }
                }
            }

            helper.setVisible(R.id.tv_come_here,true);
            helper.setText(R.id.tv_station, station.getName()).setText(R.id.ifv_station, R.string.iconfont_search_station);
            helper.setVisible(R.id.dtdivider, item.isShowDivider());
            // Here the detail view is a LabelsView, hidden when no route name was found.
            helper.setVisible(R.id.tv_station_detail, !set.isEmpty());

            LabelsView labelsView = helper.getView(R.id.tv_station_detail);
            List<String> routeNameList = sortedRouteNames(set);
            labelsView.setLabels(routeNameList);

            // A new listener is set on every bind, so a tap reports the station bound to this row
            // now, not one from an earlier, recycled bind.
            helper.getView(R.id.tv_come_here).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes both the tapped view and the whole station item.
                        listener.onItemAction(view, station);
                    }
                }
            });
        }
    }

    /**
     * Copies through a TreeSet using natural String order, so names sort by characters, not
     * numbers. For example, {"10","2","1"} becomes ["1","10","2"].
     */
    public final List<String> sortedRouteNames(Set<String> set) {
        Set<String> sortedSet = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        sortedSet.addAll(set);
        return new ArrayList<>(sortedSet);
    }
}
