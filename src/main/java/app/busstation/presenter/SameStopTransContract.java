/*
 * Defines the view and presenter pair for the same-stop transfer screen. The presenter can load
 * the transfer detail in two ways, by route or by stop, each with a showProgress flag. It can also
 * add or delete a favourite and record history. View2 receives the detail, the line detail, the
 * favourite results, the loading state and errors.
 */
package app.busstation.presenter;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;

import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface SameStopTransContract {
    interface View2 extends BaseView {
        void showSameStopTransDetail(SameStopTransDetailInfo sameStopTransDetailInfo);

        void showBusLineDetail(BuslineDetailInfo buslineDetailInfo);

        void showFavouriteAdded(AddFavouritInfo addFavouritInfo);

        void showDeleteSuccess();

        void setLoadingState(boolean show);

        void onError();

        void showLoading();
    }

    abstract class Presenter extends MvpPresenter {

        public abstract void loadSameStopTransByRoute(Map<String, String> params, boolean showProgress);

        public abstract void loadSameStopTransDetail(Map<String, String> params, boolean showProgress);

        public abstract void addFavourite(int type, String stopId);

        public abstract void deleteFavourite(int id);

        public abstract void addHistory(Map<String, String> params);
    }
}
