/*
 * Pairs the location screen's view callbacks with the abstract presenter that drives them. The
 * view receives a device location, a reverse-geocoded address, error signals and a loading flag.
 */
package search;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;

public interface LocationContract {

    interface LocationView extends BaseView {

        void showLocation(LocationInfo locationInfo);

        void showAddressError();

        void showLocationError();

        void setLoading(boolean isLoading);

        void showAddress(CommonPositionInfo.ItemsBean addressBean);
    }

    abstract class LocationPresenter extends MvpPresenter {


        public abstract void requestLocation();

        /**
         * The result should come back to the view through showAddress or showAddressError.
         */
        public abstract void reverseGeocode(LatLonPoint latLonPoint);
    }
}
