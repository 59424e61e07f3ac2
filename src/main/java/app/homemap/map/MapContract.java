/*
 * Declares a view and a presenter for a map screen: MapView2 holds the display calls, and the
 * abstract MapPresenter, an MvpPresenter, holds camera and search operations on an AMap. Nested
 * types of an interface are implicitly public and static, so they are named as
 * MapContract.MapView2 and MapContract.MapPresenter.
 */
package app.homemap.map;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.homemap.bean.MyPoiItem;

import java.util.ArrayList;

public interface MapContract {
    interface MapView2 extends BaseView {
        void setLoading(boolean loading);
        void setZoom(float zoom);
        void moveCamera(CameraPosition cameraPosition, float zoom);
        void showPoiList(ArrayList<MyPoiItem> items, boolean fromCurPoiSearch);
        void clearMarkers();
        void setSmartBusPage(String h5Url, String productCode);
        void showPoiListWithSelection(ArrayList<MyPoiItem> items, boolean flag, boolean b);
    }

    abstract class MapPresenter extends MvpPresenter {
        public abstract void initMap(AMap aMap);
        /**
         * The search is centred on latLonPoint and limited by radius.
         */
        public abstract void searchNearbyPois(String cityCode, LatLonPoint latLonPoint, int radius);
        public abstract void moveCameraTo(CameraUpdate update, AMap aMap);
        public abstract void searchPoisByKeyword(String keyword, int pageSize, LatLonPoint center, int radius);
        /**
         * Takes a pageCount, where searchPoisByKeyword takes a pageSize.
         */
        public abstract void requestNearbyStops(String cityCode, int pageCount, LatLonPoint center, int radius);
    }
}
