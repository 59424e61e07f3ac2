/*
 * Declares the contract for a map screen: the presenter can move the camera, bind an AMap and
 * start locating, and the view receives zoom and location updates in return.
 */
package app.galdanex;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.torratix.dtcommon.bean.LocationInfo;

public interface MapContract {
    abstract class Presenter extends MvpPresenter<CameraView> {

        public abstract void moveCamera(CameraUpdate update);

        public abstract void bindMap(AMap map);

        public abstract void locate() ;
    }


    interface CameraView extends BaseView {
        void onZoomChanged(float zoom);

        void onLocationChanged(LocationInfo locationInfo);

    }
}
