/*
 * Defines the contract between the transfer screen and its presenter: TransferView lists what the
 * presenter can ask the screen to display, and GaldaNex lists the loading and user actions the
 * screen forwards to the presenter.
 */
package transfer.presenter;

import android.app.Activity;
import android.view.View;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;

import java.util.ArrayList;

public interface TransferContract {
    /**
     * Screen side: shows the transfer fragment item, the current location and the history list,
     * and controls refreshing, loading and the start of locating.
     */
    interface TransferView extends BaseView{
        void showTransFragment(TransFragmentItem transFragmentItem);
        void showLocation(LocationInfo locationInfo);
        void showTransferHistory(ArrayList<TransferHistoryMultipleItem> transferHistoryMultipleItems);
        void setRefreshing(boolean refreshing);
        void hideLoading();
        void startLocating();
    }

    /**
     * Presenter side, abstract over MvpPresenter; bindActivity receives the hosting Activity, and
     * the other methods cover loading, selecting, deleting and clearing history and common
     * positions.
     */
    abstract class GaldaNex extends MvpPresenter{
        public abstract void bindActivity(Activity activity);
        public abstract void loadHistory();

        public abstract void loadCommonPositions();
        public abstract void onAddCommonPosition();
        public abstract void onRefreshPositions();
        public abstract void onHistoryItemSelected(HistoryInfo.ItemsBean selected);
        public abstract void onCommonPositionSelected(CommonPositionInfo.ItemsBean commonPlace);
        public abstract void onCommonHeaderClick(View v);
        public abstract void onHistoryHeaderClick(View v);
        public abstract void onHistoryItemDeleted(HistoryInfo.ItemsBean item);
        public abstract void onCommonPositionRemoved(int id);
        public abstract void onHistoryCleared(int type);
    }
}
