/*
 * Defines the contract for the route search screen. The presenter searches transit routes, queries
 * platform prices for bus lines and registers advert views. The view receives loading state,
 * errors, transfer lists or single items, tips, location and next-bus info.
 */
package app.galdanex;

import android.app.Activity;
import android.view.View;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.bean.request.RequestPlatformPrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface RouteContract {
    abstract class RoutePresenter extends MvpPresenter<RouteView> {

        /**
         * startDest is passed in addition to fromAndTo, which already carries a start and an end
         * point.
         */
        public abstract void searchRoute(LatLonPoint startDest, RouteSearch.FromAndTo fromAndTo, int mode, boolean showLoading, Activity activity);
        public abstract void queryPrice(Map<String, String> map, List<RequestPlatformPrice> platformList, String busLineIds);
        public abstract void registerAdView(View view);

        public abstract void registerAdClickView(View view);

    }

    interface RouteView extends BaseView {

        void removeAdvertItem(boolean notify);

        void setLoading(boolean loading);

        void onError();

        void onLocationChanged(LocationInfo locationInfo);

        void showTransferList(ArrayList<TransferMultipleItem> items);

        void showTransferTip(boolean isShow, String tip);

        void showTransferItem(TransferMultipleItem item, boolean isReverse);

        void startLocate();

        void getMyLocation();

        /**
         * Takes a busLineIds string of the same kind queryPrice receives, together with a price as
         * text.
         */
        void showBusInfo(NextBusByRouteStopIdInfo nextBusInfo, String busLineIds, String platformPrice);
    }
}
