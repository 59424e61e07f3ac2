package app.home2;

import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.VersionInfo;

import java.util.ArrayList;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Pairs the main screen (com.torratix.main.MainActivity) with HomePresenterImpl: the presenter
 * loads what the main frame shows and reports back through these view callbacks.
 */
public interface HomeContract {

    interface HomeView extends BaseView {

        /** The version check's answer (its item is null when this version is the newest). */
        void onVersionChecked(VersionInfo info);

        /** Whether the "me" tab shows its dot for unread carbon tasks. */
        void onMoreVisibilityChanged(boolean isVisible);

        /** The home page's floating ads; nothing shows for an empty list. */
        void showAdvertisement(ArrayList<InformationInfo.ItemsBean> data);

        /** The tab bar's and pay button's icons. */
        void onMainIconLoaded(MainIcon icon);
    }

    abstract class HomePresenter extends MvpPresenter<HomeView> {

        public abstract void checkVersion();

        public abstract void clearCache();

        public abstract void loadMineInfo();

        public abstract void loadCities();

        public abstract void loadHomeAd();

        public abstract void loadRemDisplay();

        public abstract void loadTimeSetting();

        public abstract void loadMainData();
    }
}
