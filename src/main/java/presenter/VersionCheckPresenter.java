/*
 * Checks the server for a newer app version and drives a loading indicator on the version view
 * around the request. Loading is shown on subscribe and hidden on both success and error, each
 * time only if the view is still attached.
 */
package presenter;

import com.torratix.dtcommon.bean.VersionInfo;

import app.api2.ApiService;
import app.analytics.RouteNavigator;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

public class VersionCheckPresenter extends VersionContract.VersionPresenter {

    public VersionContract.VersionView view;

    public VersionCheckPresenter(VersionContract.VersionView view) {
        this.view = view;
    }

    @Override
    public void loadVersion(String appVersion) {
        // Runs on the IO scheduler and delivers on the main thread. The lifecycle binding comes
        // after observeOn, so disposal follows the view's lifecycle.
        ApiClient.getInstance().create(ApiService.class)
                .checkNewVersion(appVersion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<VersionInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull VersionInfo response) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showVersion(response);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Base error handling runs first, then the loading indicator is hidden.
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void checkVersion() {
        // Only navigates through RouteNavigator.openCarYards; no version data is read here.
        RouteNavigator.openCarYards();
    }


}
