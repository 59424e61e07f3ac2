package account2;

import android.app.Activity;

import com.torratix.dtcommon.bean.CommonPositionInfo;

import java.util.List;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Position selection list MVP contracts.
 */
public interface PositionContract {

    /**
     * View side of the position list. The presenter drives list, refresh, loading, empty,
     * network-error and retry states through these calls.
     */
    interface PositionView extends BaseView {
        /**
         * Display position list.
         *
         * @param items list data
         */
        void showPositions(List<CommonPositionInfo.ItemsBean> items);

        /**
         * Refresh state.
         *
         * @param refreshing flag
         */
        void setRefreshing(boolean refreshing);

        /**
         * Display an empty view.
         */
        void showEmptyView();

        /**
         * Display a network error view.
         */
        void showNetworkError();

        /**
         * Show retry view.
         */
        void showRetry();

        /**
         * Loading state.
         *
         * @param loading flag
         */
        void setLoading(boolean loading);
    }


    /**
     * Bound to PositionView through the MvpPresenter type parameter.
     */
    abstract class PositionPresenter extends MvpPresenter<PositionView> {

        /**
         * Loads the position list. It takes no parameters, so the source is left to the
         * implementation.
         */
        public abstract void loadPositions();

        /**
         * Refresh position lists.
         */
        public abstract void refreshPositions();

        /**
         * Clear all position lists.
         */
        public abstract void clearPositions();

        /**
         * Cancel the ongoing requests.
         */
        public abstract void cancelRequests();


        /**
         * Receives the activity the presenter works with. How long it is kept is left to the
         * implementation.
         */
        public abstract void bindActivity(Activity activity);

        /**
         * Load position list by city code.
         *
         * @param cityCode city code
         */
        public abstract void loadByCity(String cityCode);

        /**
         * Searching position list by keyword.
         *
         * @param keyword keyword
         */
        public abstract void loadByKeyword(String keyword);

        /**
         * Select position item.
         *
         * @param item position item
         */
        public abstract void selectPosition(CommonPositionInfo.ItemsBean item);

        /**
         * Searching position list by keyword
         *
         * @param keyword keyword
         */
        public abstract void searchPosition(String keyword);
    }
}
