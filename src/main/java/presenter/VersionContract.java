/*
 * Contract for the version check: the view displays VersionInfo and toggles loading, while the
 * presenter loads version data for an app version string and handles the check action.
 */
package presenter;

import com.torratix.dtcommon.bean.VersionInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface VersionContract {



    interface VersionView extends BaseView {

        void showVersion(VersionInfo versionInfo);

        void showLoading(boolean show);

    }


    abstract class VersionPresenter extends MvpPresenter {
        public abstract void loadVersion(String appVersion);
        public abstract void checkVersion();
    }
}
