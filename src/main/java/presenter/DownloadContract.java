/*
 * Contract between the APK download screen and its presenter. The view shows progress, the saved
 * file, errors and completion; the presenter takes a URL, resolves the folder, and downloads and
 * opens the APK.
 */
package presenter;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.io.File;

public interface DownloadContract {
    interface DownloadView extends BaseView {
        void showProgress(int progress, long total);

        void showFile(File file);
        void showError(Throwable error);

        void showCompleted();
    }
    abstract class DownloadPresenter extends MvpPresenter {
        public abstract void setUrl(String url);

        public abstract String getDestDir();
        public abstract void openApk();
        public abstract void download();
    }
}
