/*
 * Declares the bus line page's MVP pair: a view with one show method per response bean plus
 * loading, progress, error, empty and message states, and an abstract presenter whose methods
 * request that data. Requests name a line either by a numeric id with a direction value or by a
 * string parameter map, and several also take an isSwipe flag. Direction values are always int,
 * while line and route ids arrive as long or String depending on the method, so callers must match
 * each signature.
 */
package app.busline;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AlertInfo;
import com.torratix.dtcommon.bean.AnnouncementNewsBean;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;
import com.torratix.dtcommon.bean.BuslineTimeRealInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.PayInfo;
import com.torratix.dtcommon.bean.RemDisplayInfo;
import com.torratix.dtcommon.bean.RouteActivityInfo;
import com.torratix.dtcommon.bean.RouteTrafficInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;
import com.torratix.dtcommon.bean.TimetableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface BuslineContract {

    /**
     * Screen side of the contract; each show method receives a single response bean, list or map,
     * and onError and showEmpty take no data.
     */
    interface BuslineView extends BaseView {

        /**
         * Receives the new favourite state as a flag rather than a response bean.
         */
        void updateCollectState(boolean collected);

        //公告
        void showAnnouncement(AnnouncementNewsBean announcementNewsBean);

        /**
         * Receives extra details as plain string key-value pairs instead of a typed bean.
         */
        void showExtraInfo(Map<String, String> map);

        void showRouteActivity(RouteActivityInfo data);

        /**
         * 实时信息
         */
        void showTimeReal(BuslineTimeRealInfo infoResponse);

        /**
         * 线路详情
         */
        void showBuslineDetail(BuslineDetailInfo data);

        /***
         * 支持的支付方式
         */
        void showPayInfo(PayInfo data);

        /*更新失败*/
        void onError();

        void showMessage(String msg);

        /*没数据*/
        void showEmpty();

        void showBuslineInformation(BuslineInformationInfo data);

        void showRemDisplay(RemDisplayInfo data);

        /**
         * 线路公告
         */
        void showNotice(BuslineNoticeInfo data);

        /***
         * 同站换乘
         */
        void showSameStopTrans(SameStopTransDetailInfo data);

        /**
         * 警告信息
         */
        void showAlert(AlertInfo data);

        void showTimetable(TimetableInfo timetableInfo);

        void showRouteTraffic(RouteTrafficInfo data);

        void showRealTimeList(ArrayList<BuslineRealTimeInfo> list);

        void showNextBus(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo);

        /**
         * Takes a flag, while hideLoading below takes none; the contract declares both ways to end
         * a loading state.
         */
        void showLoading(boolean show);

        void hideLoading();

        /**
         * Separate from showLoading, with its own on or off flag.
         */
        void showProgress(boolean show);

        /**
         * 线路收藏
         */
        void showFavouriteAdded(AddFavouritInfo addFavouritInfo);

        /**
         * Takes no argument, unlike showFavouriteAdded, which receives the AddFavouritInfo
         * response.
         */
        void showFavouriteCancelled();

    }

    /**
     * Every method is abstract, so a concrete subclass must supply all loading, polling, reminder
     * and favourite behaviour on top of MvpPresenter.
     */
    abstract class BuslinePresenter extends MvpPresenter {

        public abstract void refresh();

        /**
         * 设置点击支付方式item
         */
        public abstract void choosePayItem(PayInfo.ItemBean itemBean, int x, int y);

        /**
         * 取消提醒
         */
        public abstract void cancelRemind(boolean isUp, int alertId);

        /**
         * Line id first, then direction; loadSameStopTrans and loadNotice use the same order.
         */
        public abstract void loadTimeReal(long lineId, int updownType);

        /***
         * 支付方式
         */
        public abstract void loadPayInfo(Map<String, String> params);

        public abstract void loadSameStopTrans(long lineId, int updownType);

        public abstract void loadNotice(long lineId, int updownType);

        /**
         * 公告详情
         */
        public abstract void loadAnnouncementById(int announceId);

        public abstract void stopPolling();

        public abstract void loadDetail(Map<String, String> map);

        /**
         * 实际路线地图
         */
        public abstract void loadCyneDex(Map<String, String> params, boolean isExtra);

        /**
         * The direction value comes first here and the route id second, unlike loadTimeReal and
         * loadNotice, so check the argument order at call sites.
         */
        public abstract void loadTimetable(int upDown, long routeId);

        /**
         * Takes the route id as a String, while loadTimetable takes it as a long.
         */
        public abstract void loadTimetableByRouteId(String routeId);

        /**
         * Takes an already parsed bean plus the reach-time switch state and a bus type, not
         * request parameters; handleRoutes below has the same shape.
         */
        public abstract void handleNextBuses(NextBusesBean nextBusesBean, boolean isReachTimeSwitchOpen, int busType);

        public abstract void handleRoutes(RoutesBean routesBean, boolean isReachTimeSwitchOpen, int busType);

        /**
         * The isSwipe flag travels beside the parameter map; loadNextBusByRouteStopId and both
         * loadBusPosition methods take the same pair.
         */
        public abstract void loadRouteTraffic(Map<String, String> params, boolean isSwipe);

        public abstract void loadNextBusByRouteStopId(Map<String, String> params, boolean isSwipe);

        public abstract void loadBusPositionByRouteNo(Map<String, String> params, boolean isSwipe);

        /**
         * Takes the push switch parameters as a HashMap and the reminder parameters as a separate
         * Map, so callers must pass both.
         */
        public abstract void enablePushAndRemind(HashMap<String, String> pushParams, Map<String, String> remindParams);

        public abstract void loadBusPositionByRouteId(Map<String, String> params, boolean isSwipe);

        /**
         * Takes the line id as a String, while loadTimeReal and loadNotice take it as a long.
         */
        public abstract void loadRouteActivity(String lineId);


    }
}
