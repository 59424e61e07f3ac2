package app.homemap.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * 地图Fragment契约。
 */
public interface MapContract2 {

    /**
     * 地图页面视图
     */
    interface MapView2 extends BaseView {

        /**
         * 展示附近Poi列表
         * @param list  Poi列表
         * @param scrollTop 是否返回顶部
         */
        void showPois(ArrayList<PoiItem> list, boolean scrollTop);

        /**
         * 显示缩放等级
         *
         * @param zoom 缩放等级
         */
        void setZoomLevel(float zoom);

        /**
         * 展示加载错误
         */
        void showLoadError();

        /**
         * 展示空数据状态
         */
        void showEmptyState();

        /**
         * 镜头发生移动
         */
        void onCameraMoved(CameraPosition cameraPosition, float zoom);
    }

    /**
     * 地图页面契约定义
     */
    abstract class MapPresenter extends MvpPresenter {

        /**
         * 地图镜头移动
         */
        public abstract void animateCamera(CameraUpdate cameraUpdate, AMap aMap);

        /**
         * 观察镜头变化
         * @param aMap 地图实例
         */
        public abstract void observeCameraChanges(AMap aMap);

        /**
         * 查询附近Poi列表
         * @param keyword  keyword
         * @param pageSize 每页数量
         * @param latLonPoint 定位点
         * @param radius 半径
         */
        public abstract void searchNearbyPois(String keyword, int pageSize, LatLonPoint latLonPoint, int radius, int pageNum);
    }

}
