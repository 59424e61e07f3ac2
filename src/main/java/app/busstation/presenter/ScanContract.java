/*
 * Defines the view and presenter pair for the stop screen reached from a scanned code. The detail
 * load takes a stop number string rather than a parameter map, plus a showProgress flag. The
 * presenter also loads line detail and a bottom activity, and adds or deletes favourites. View2
 * receives each result along with loading-state and error signals.
 */
package app.busstation.presenter;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.ScanBottomActivity;
import com.torratix.dtcommon.bean.ScanDetailInfos;

import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface ScanContract {
    interface View2 extends BaseView {
        void showScanDetail(ScanDetailInfos scanDetailInfos);

        void showScanBottomActivity(ScanBottomActivity scanBottomActivity);

        void showBusLineDetail(BuslineDetailInfo buslineDetailInfo);

        void showFavouriteAdded(AddFavouritInfo addFavouritInfo);

        void showDeleteSuccess();

        void setLoadingState(boolean showProgress);

        void onError();

        void showLoading();
    }

    abstract class Presenter extends MvpPresenter {
        public abstract void loadScanDetail(String stopNo, boolean showProgress);

        public abstract void loadBusLineDetail(Map<String, String> params);

        public abstract void loadScanBottomActivity(Map<String, String> params);

        public abstract void addFavourite(int type, String stopId);

        public abstract void deleteFavourite(int id);
    }
}
