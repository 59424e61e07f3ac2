/*
 * Renders a mixed search result list: section titles, route lines, stops, places, "more" rows,
 * history entries and placeholder rows. Each row uses the layout registered for its item type.
 * convert dispatches on that type, and stop and place rows go through bindStation, bindPoi and
 * bindPoiWithDistance. Those methods fill the text and divider and, when TalkBack is on, a spoken
 * content description. Stop rows forward taps on tv_come_here to the listener supplied through
 * setListener.
 */
package app.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.ui.view.LabelsView;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.dtcommon_search.R;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.analytics.CityLocation;
import listener.OnItemActionListener;
import app.map.LatLngUtil;

/**
 * 搜索的适配器
 *
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchMultiBean, BaseHolder> {

    /**
     * Several types share one layout: 2, 4, 15 and 17 use the place row, 3 and 16 the station row,
     * and 5 to 7 the "more" row. So the type alone decides which branch of convert fills the view.
     */
    public SearchAdapter(List<SearchMultiBean> data) {
        super(data);
        addItemType(1, R.layout.layout_search_title);
        addItemType(2, R.layout.home_search_item_poi);
        addItemType(3, R.layout.home_search_item_station);
        addItemType(4, R.layout.home_search_item_poi);
        addItemType(5, R.layout.layout_search_more);
        addItemType(6, R.layout.layout_search_more);
        addItemType(7, R.layout.layout_search_more);
        addItemType(9, R.layout.item_search_history);
        addItemType(8, R.layout.layout_search_empty);
        addItemType(11, R.layout.layout_search_default);
        addItemType(10, R.layout.item_search_cache_foot);
        addItemType(12, R.layout.item_search_cache_header);
        addItemType(13, R.layout.item_home_search_ifly_ad);
        addItemType(14, R.layout.item_transfer_search_ifly_ad);
        addItemType(15, R.layout.home_search_item_poi);
        addItemType(16, R.layout.home_search_item_station);
        addItemType(17, R.layout.home_search_item_poi);
        addItemType(18, R.layout.home_search_item_new_poi);
    }

    @Override
    public void convert(BaseHolder helper, SearchMultiBean item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_search_title, item.getTitle());
                break;
            case 2:
            case 15:
                // The detail line is set only when both origin and terminal are non-empty. For
                // example, origin A and terminal B give "A-B". Otherwise the detail view is hidden
                // and left without new text.
                RouteBean lineItem = item.getLineItem();
                if (lineItem != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(lineItem.getOrigin()) && !TextUtils.isEmpty(lineItem.getTerminal())) {
                        stringBuilder.append(lineItem.getOrigin()).append("-").append(lineItem.getTerminal());
                        helper.setText(R.id.tv_station_detail, stringBuilder);
                    } else {
                        helper.setVisible(R.id.tv_station_detail, false);
                    }
                    helper.setText(R.id.tv_station, lineItem.getRouteName()).setText(R.id.ifv_station, R.string.iconfont_search_line);
                    helper.setVisible(R.id.dtdivider, item.isShowDivider());

                    // The spoken description is built only while TalkBack is enabled. It joins the
                    // route name and both endpoints with fixed phrases.
                    if (AppUtils.isTalkBackEnabled()) {
                        AccessibilityUtils.setContentDescription(helper.getView(R.id.ll), "\u6309\u94ae,\u7ebf\u8def,"
                                + lineItem.getRouteName() + "," + lineItem.getOrigin()
                                + "\u5230" + lineItem.getTerminal() + "\u65b9\u5411");
                    }
                }
                break;
            case 3:
                // This case has no break, so type 3 falls through into the type 16 binding. Only
                // type 3 makes tv_come_here visible first.
                helper.setVisible(R.id.tv_come_here, true);
            case 16:
                bindStation(helper, item);
                break;
            case 4:
            case 17:
                bindPoi(helper, item);
                break;
            case 18:
                bindPoiWithDistance(helper, item);
                break;
            case 5:
            case 6:
            case 7:
                helper.setText(R.id.tv_more, item.getTitle());
                break;
            case 9:
                HistoryInfo.ItemsBean historyItem = item.getHistoryItem();
                if (historyItem != null) {
                    helper.setText(R.id.tv_title, historyItem.getContent());
                    helper.setVisible(R.id.dtdivider, item.isShowDivider());
                }
                break;
            case 10:
                if (AppUtils.isTalkBackEnabled()) {
                    AccessibilityUtils.setContentDescription(helper.getView(R.id.tv_station), "\u6309\u94ae,\u6e05\u7a7a\u641c\u7d22\u8bb0\u5f55");
                }
                break;
            case 11:
                if (AppUtils.isTalkBackEnabled()) {
                    AccessibilityUtils.setContentDescription(helper.getView(R.id.ll_none_past_records),
                            "\u6682\u65e0\u5386\u53f2\u8bb0\u5f55,\u60a8\u53ef\u4ee5\u641c\u7d22\u7ebf\u8def\u3001\u7ad9\u70b9\u3001\u5730\u70b9");
                }
                break;
            case 12:
                item.getHistoryItem();
                break;
            default:
                break;
        }
    }

    public final void checkAdType(BaseHolder helper, SearchMultiBean item) {
        TextUtils.isEmpty(item.getIflyAdItemInfo().getAdType());
    }


    /**
     * Returns early when the item carries no ad info. Null or empty text and source mark are
     * replaced with an empty string, so recycled views do not keep old ad text.
     */
    public final void bindIflyAd(BaseHolder helper, SearchMultiBean item) {
        if (item.getIflyAdItemInfo() == null) {
            return;
        }
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.ad_img), item.getIflyAdItemInfo().getImage(), R.drawable.trans_detail_ad);
        helper.setText(R.id.ad_text, TextUtils.isEmpty(item.getIflyAdItemInfo().getText()) ? "" : item.getIflyAdItemInfo().getText())
                .setText(R.id.ad_source_mark, TextUtils.isEmpty(item.getIflyAdItemInfo().getAdSourceMark()) ? "" : item.getIflyAdItemInfo().getAdSourceMark());
    }

    /**
     * The detail text joins province, city, ad name and snippet with no separators, skipping empty
     * parts. For example, province P, city C, an empty ad name and snippet S give "PCS". If the
     * item has no PoiItem, nothing is bound.
     */
    public final void bindPoi(BaseHolder helper, SearchMultiBean item) {
        PoiItem poiItem = item.getPoiItem();
        if (poiItem != null) {
            helper.setText(R.id.tv_station, poiItem.getTitle()).setText(R.id.ifv_station, R.string.iconfont_search_pos);
            StringBuilder stringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(poiItem.getProvinceName())) {
                stringBuilder.append(poiItem.getProvinceName());
            }

            if (!TextUtils.isEmpty(poiItem.getCityName())) {
                stringBuilder.append(poiItem.getCityName());
            }

            if (!TextUtils.isEmpty(poiItem.getAdName())) {
                stringBuilder.append(poiItem.getAdName());
            }

            if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                stringBuilder.append(poiItem.getSnippet());
            }
            helper.setText(R.id.tv_station_detail, stringBuilder);
            helper.setVisible(R.id.tv_station_detail, true);
            helper.setVisible(R.id.dtdivider, item.isShowDivider());
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setContentDescription(helper.getView(R.id.ll), "\u6309\u94ae,\u5730\u70b9," + poiItem.getTitle() + "," + stringBuilder.toString());
            }
        }
    }

    public final void bindPoiWithDistance(BaseHolder helper, SearchMultiBean item) {
        PoiItem poiItem = item.getPoiItem();
        // bindPoi runs before the coordinate check, so the title and detail are filled even when
        // the place has no point. In that case tv_range is left as it was.
        bindPoi(helper, item);
        if (poiItem == null || poiItem.getLatLonPoint() == null) {
            return;
        }
        // The distance is a straight-line measure from the current coordinates held by the
        // CityLocation singleton to the place's point.
        LatLng myLatlng = new LatLng(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
        float distance = Math.abs(AMapUtils.calculateLineDistance(myLatlng, LatLngUtil.toLatLng(poiItem.getLatLonPoint())));
        StringBuilder stringBuilder = new StringBuilder();
        float result;
        // From 1000 upward the value is shown in thousands with one decimal. For example, 2345
        // becomes 2.345 and "#.0" prints it with one decimal (2.3), followed by the unit suffix.
        // Below 1000 the cast truncates, so 850.7 prints as 850 with the other suffix.
        if (distance >= 1000) {
            result = distance / 1000;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            stringBuilder.append(decimalFormat.format(result));
            stringBuilder.append("\u516c\u91cc");
        } else {
            result = distance;
            stringBuilder.append((int) distance);
            stringBuilder.append("\u7c73");
        }
        // The range view is hidden only when the distance is exactly zero. The text is set either
        // way.
        helper.setVisible(R.id.tv_range, result != 0).setText(R.id.tv_range, stringBuilder);

    }

    public final void bindStation(BaseHolder helper, SearchMultiBean item) {
        SearchStopInfo.ItemsBean stopInfo = item.getStationItem();
        if (stopInfo == null) {
            return;
        }
        // setLines removes duplicate route names across all stops of the station and feeds the
        // labels. sb builds the spoken list with a trailing comma after each name. It skips any
        // name already contained as a substring, so "1" arriving after "10" is labelled but not
        // spoken.
        Set<String> setLines = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        // The stop list and each route list must be non-null. Only null entries inside them are
        // skipped.
        List<StopBean> stopInfos = stopInfo.getStops();
        for (int i = 0; i < stopInfos.size(); i++) {

            StopBean stops = stopInfos.get(i);
            if (stops == null) {
                continue;
            }
            List<RouteBean> routes = stops.getRouteInfos();
            for (int j = 0; j < routes.size(); j++) {
                RouteBean itemLine = routes.get(j);
                if (itemLine == null) {
                    continue;
                }
                setLines.add(itemLine.getRouteName());
                if (!sb.toString().contains(itemLine.getRouteName())) {
                    sb.append(itemLine.getRouteName() + ",");
                }
            }
        }
        helper.setText(R.id.tv_station, stopInfo.getName()).setText(R.id.ifv_station, R.string.iconfont_search_station);
        helper.setVisible(R.id.dtdivider, item.isShowDivider());
        helper.setVisible(R.id.tv_station_detail, !setLines.isEmpty());
        ((LabelsView) helper.getView(R.id.tv_station_detail)).setLabels(sortedRouteNames(setLines));
        // A new click listener replaces the old one on every bind. It reads the listener field at
        // click time, so a later setListener still takes effect. It passes along the stopInfo of
        // this row.
        helper.getView(R.id.tv_come_here).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(v, stopInfo);
                }
            }
        });
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(helper.getView(R.id.ll), "\u6309\u94ae,\u516c\u4ea4\u7ad9," + stopInfo.getName() + ",\u7ecf\u8fc7\u6b64\u7ad9\u7684\u7ebf\u8def\u6709," + sb.toString());
        }
    }

    /**
     * Sorts by String.compareTo, which compares character by character. So "10" comes before "2".
     * The result is a new list built from the sorted copy.
     */
    public final List<String> sortedRouteNames(Set<String> setLines) {
        Set<String> sortedSet = new TreeSet<>(new Comparator<String>() {
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        sortedSet.addAll(setLines);
        return new ArrayList<>(sortedSet);
    }


    /**
     * The listener may be null, in which case taps on tv_come_here do nothing.
     */
    public OnItemActionListener listener;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
