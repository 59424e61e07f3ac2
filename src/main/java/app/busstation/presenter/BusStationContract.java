/*
 * Defines the contract between the bus-station screen and its presenter. View2 lists the callbacks
 * a screen must handle: processed station data, line detail, a newly added favourite, a completed
 * delete, loading state and errors. Presenter lists the requests that feed those callbacks. Most
 * requests take a map of String parameters, and the three detail loads also take a showProgress
 * flag.
 */
package app.busstation.presenter;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.HandledBusStationInfo;

import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface BusStationContract {
    interface View2 extends BaseView {
        void showHandledBusStations(HandledBusStationInfo handledBusStationInfo);

        void showBusLineDetail(BuslineDetailInfo buslineDetailInfo);

        void showFavouriteAdded(AddFavouritInfo addFavouritInfo);

        void showDeleteSuccess();

        void setLoadingState(boolean show);

        void onError();

        void showLoading();
    }

    abstract class Presenter extends MvpPresenter {
        public abstract void loadHandledBusStations(Map<String, String> params);

        public abstract void loadTransDetailAlt(Map<String, String> params, boolean showProgress);

        public abstract void loadTransDetail(Map<String, String> params, boolean showProgress);

        public abstract void loadSameStopTransDetail(Map<String, String> params, boolean showProgress);

        public abstract void addFavourite(int type, String stopId);

        public abstract void deleteFavourite(int id);

        public abstract void addHistory(Map<String, String> params);
    }
}
