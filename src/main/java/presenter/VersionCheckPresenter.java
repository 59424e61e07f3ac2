package presenter;

import com.torratix.dtcommon.bean.VersionInfo;

import app.api2.ApiService;
import app.analytics.RouteNavigator;
import network.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

public class VersionCheckPresenter extends VersionContract.VersionPresenter {

    public VersionContract.VersionView view;

    public VersionCheckPresenter(VersionContract.VersionView view) {
        this.view = view;
    }

    @Override
    public void loadVersion(String appVersion) {
        ApiClient.getInstance().create(ApiService.class)
                .checkNewVersion(appVersion)
                .subscribeOn(il.b_2.d())
                .observeOn(ik.a_2.c())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<VersionInfo>() {
                    @Override
                    public void onSubscribe(@jk.e_2 kk.c_2 d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@jk.e_2 VersionInfo response) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showVersion(response);
                        }
                    }

                    @Override
                    public void onError(@jk.e_2 Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void checkVersion() {
        RouteNavigator.openCarYards();
    }


}
