/*
 * MVP contract for a bus line screen. BusLineView lists the display calls a presenter can make:
 * errors, refresh state, favorite state, line detail, vehicle distance, arrival info, station
 * progress and upcoming buses. BaseBusLinePresenter lists the actions the screen can request, and
 * concrete presenters drive the view only through these methods.
 */
package app.busline.contract;

import app.busline.overlay.BusLineOverlay;
import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.amap.api.services.busline.BusLineItem;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;

import java.util.List;
import java.util.Map;

public interface BusLineContract {
    /**
     * Every method here is a display command with no return value, so the presenter pushes state
     * and never reads it back from the view.
     */
    interface BusLineView extends BaseView {
        void showError(String error);

        /**
         * 设置SwipeRefreshLayout刷新状态
         */
        void setRefreshing(boolean isRefresh);

        /**
         * 设置是否被收藏
         */
        void setCollected(boolean collection);

        /**
         * 展示线路详情
         */
        void showLineDetail(BuslineDetailInfo itemBeanList);

        /**
         * 展示车辆距离
         */
        void showDistance(float distance);

        /**
         * 展示车辆进站时间
         */
        void showBusArrival(String busId, int index, String stationName);

        /**
         * 展示当前站点
         */
        void showStationProgress(int sum, int index);

        /**
         * 展示车辆转状态
         */
        void showNextBuses(List<NextBusByRouteStopIdInfo.ItemBean> nextBusByRouteStopIdInfoItemBeanList);
    }

    /**
     * Extends MvpPresenter without a type argument, unlike the payment contract, so this
     * declaration does not type its view as BusLineView.
     */
    abstract class BaseBusLinePresenter extends MvpPresenter {
        /**
         * 轮训刷新
         */
        public abstract void loadData();

        /**
         * 点击刷新
         */
        public abstract void onRefresh();

        /**
         * 收藏
         */
        public abstract void collectLine(Map<String, String> collectLineMap, String isCollect);

        /**
         * 收藏状态
         */
        public abstract void setCollectState(Map<String, String> map, boolean isRefresh);

        /**
         * 实时公交预测
         */
        public abstract void handleNextBuses(List<BusLineOverlay> nextBusByRouteStopIdInfoItemBeanList);

        /**
         * 显示车辆进站时间
         */
        public abstract void requestArrival(String busId, int index, String stationId);

        /**
         * 自动获取线路
         */
        public abstract void handleLineItems(List<BusLineItem> busLineItemList);
    }
}
