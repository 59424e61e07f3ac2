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
     * View side of the personal information screen. The presenter drives the common locations,
     * auth status, loading state and the results of profile updates through these calls.
     */
    interface PositionView extends BaseView {
        /**
         * Display the common locations.
         *
         * @param items list data
         */
        void showCommonLocations(List<CommonPositionInfo.ItemsBean> items);

        /**
         * Auth state.
         *
         * @param authorized flag
         */
        void showAuthStatus(boolean authorized);

        /**
         * Tell the user an update succeeded.
         */
        void showUpdateSuccess();

        /**
         * Display the user info stored in preferences.
         */
        void showStoredUserInfo();

        /**
         * Show the birthday picked last.
         */
        void showSelectedBirthday();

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
         * Loads the auth status.
         */
        public abstract void loadAuthStatus();

        /**
         * Load the common locations from the server.
         */
        public abstract void loadCommonLocations();

        /**
         * Load the cached common locations.
         */
        public abstract void loadCachedCommonLocations();

        /**
         * Refetch the user info.
         */
        public abstract void refreshUserInfo();


        /**
         * Starts real-name auth from the given activity. How long it is kept is left to the
         * implementation.
         */
        public abstract void startRealNameAuth(Activity activity);

        /**
         * Upload the image at path as the avatar.
         *
         * @param path image path
         */
        public abstract void uploadAvatar(String path);

        /**
         * Update the gender.
         *
         * @param gender gender
         */
        public abstract void updateGender(String gender);

        /**
         * Add a common location.
         *
         * @param item position item
         */
        public abstract void addCommonLocation(CommonPositionInfo.ItemsBean item);

        /**
         * Update the birthday.
         *
         * @param birthday birthday
         */
        public abstract void updateBirthday(String birthday);
    }
}
