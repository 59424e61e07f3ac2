/*
 * One row of a multi-type search list. The item type picks the row layout, and at most one payload
 * (line, stop, place, history or ad) is set, by whichever constructor is used. Constructors accept
 * any int as the type; getItemType treats 0 as unset, reports it, and falls back to SEARCH_EMPTY.
 * A title and a divider flag are kept for header and separator rows.
 */
package com.torratix.dtcommon_search.bean;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;

import app.util2.AppUtils;
import app.util2.ErrorReporter;

public class SearchMultiBean implements MultiItemEntity {
    /**
     * Row type values, from 1 to 19. 0 is left unused so that getItemType can spot an unset type.
     */
    public static final int TITLE = 1;//组标题
    public static final int TYPE_LINE = 2;//线路
    public static final int TYPE_STATION = 3;//站点
    public static final int TYPE_POI = 4;//用户选择的PoI
    public static final int MORE_LINE = 5;//查看更多线路
    public static final int MORE_STATION = 6;//查看更多站点
    public static final int MORE_POI = 7;//查看更多用户选择的Poi
    public static final int SEARCH_EMPTY = 8;//sdk返回的搜索为空
    public static final int TYPE_HISTORY = 9;//历史记录
    public static final int TYPE_CLEAR_ALL = 10;//清空按钮
    public static final int SEARCH_TIP = 11;//输入框输入搜索提示
    public static final int HISTORY_TITLE = 12;//历史记录组头
    public static final int IFLY_HOME_AD = 13;//首页的讯飞banner广告
    public static final int IFLY_TRANSFER_AD = 14;//转乘的讯飞广告
    public static final int TYPE_HISTORY_LINE = 15;//常搜线路
    public static final int TYPE_HISTORY_STATION = 16;//常搜站点
    public static final int TYPE_HISTORY_POI = 17;//常搜poi
    public static final int TYPE_POSITION_POI = 18;//定位到的地点
    public static final int TYPE_GDT_AD = 19;//广点通广告
    /**
     * Only the field matching the chosen constructor is filled; the others stay null, so readers
     * must check the type before using a getter.
     */
    private RouteBean lineItem;//查询线路
    private PoiItem poiItem;//查询地点
    private SearchStopInfo.ItemsBean stationItem;//查询站点
    private HistoryInfo.ItemsBean historyItem;//历史记录
    private IflyAdInfoBean iflyAdItemInfo;//讯飞广告
    private int itemType;
    private String title;
    private boolean showDivider;

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * For rows with no payload, such as the clear-all button or an empty-result row.
     */
    public SearchMultiBean(int itemType) {
        this.itemType = itemType;
    }

    public SearchMultiBean(RouteBean lineItem, int itemType) {
        this.lineItem = lineItem;
        this.itemType = itemType;
    }

    public SearchMultiBean(SearchStopInfo.ItemsBean stationItem, int itemType) {
        this.stationItem = stationItem;
        this.itemType = itemType;
    }

    public SearchMultiBean(PoiItem poiItem, int itemType) {
        this.poiItem = poiItem;
        this.itemType = itemType;
    }

    /**
     * For title rows; title may be null, which getTitle turns into "".
     */
    public SearchMultiBean(String title, int itemType) {
        this.itemType = itemType;
        this.title = title;
    }

    public SearchMultiBean(HistoryInfo.ItemsBean historyItem, int itemType) {
        this.historyItem = historyItem;
        this.itemType = itemType;
    }

    public SearchMultiBean(IflyAdInfoBean iflyAdItemInfo, int itemType) {
        this.iflyAdItemInfo = iflyAdItemInfo;
        this.itemType = itemType;
    }

    public HistoryInfo.ItemsBean getHistoryItem() {
        return historyItem;
    }

    public IflyAdInfoBean getIflyAdItemInfo() {
        return iflyAdItemInfo;
    }

    public RouteBean getLineItem() {
        return lineItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public SearchStopInfo.ItemsBean getStationItem() {
        return stationItem;
    }

    @Override
    public int getItemType() {
        // Writes the fallback back into the field, so a given instance is reported only once; for
        // example, new SearchMultiBean(0) returns 8 on every call and reports only the first.
        if (itemType == 0) {
            ErrorReporter.reportToUmeng(AppUtils.getAppContext(), "SearchMultiBean's itemType = 0");
            itemType = SEARCH_EMPTY;
        }
        return itemType;
    }

    public String getTitle() {
        // Never returns null, so callers can pass the result straight to a text view.
        return title == null ? "" : title;
    }

    /**
     * Returns this so the call can be chained right after a constructor.
     */
    public SearchMultiBean setHistoryItem(HistoryInfo.ItemsBean historyItem) {
        this.historyItem = historyItem;
        return this;
    }

    public void setIflyAdItemInfo(IflyAdInfoBean iflyAdItemInfo) {
        this.iflyAdItemInfo = iflyAdItemInfo;
    }
}
