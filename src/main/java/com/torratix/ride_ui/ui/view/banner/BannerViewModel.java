/*
 * Fetches banner data from RideApi and exposes it as LiveData. loadBanner runs the request on the
 * schedulers supplied by rxSchedulerHelper and publishes the BannerBean, or null on error.
 */
package com.torratix.ride_ui.ui.view.banner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;
import app.net.ApiClient;
import com.torratix.ride_ui.ui.view.banner.bean.BannerBean;
import com.torratix.ride_ui.api.RideApi;

public class BannerViewModel extends BaseViewModel {

    /**
     * Each loadBanner call overwrites this value, so observers see only the latest result.
     */
    private MutableLiveData<BannerBean> bannerData = new MutableLiveData<>();

    public LiveData<BannerBean> getBannerData() {
        return bannerData;
    }

    public void loadBanner() {
        ApiClient.getInstance().create(RideApi.class)
                .getBanner()
                .compose(rxSchedulerHelper())
                .subscribe(new BaseErrorObserver<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        bannerData.setValue(bannerBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Posting null tells observers the load failed, so they must treat a null
                        // value as an error.
                        bannerData.setValue(null);
                    }
                });
    }

}
