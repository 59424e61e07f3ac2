/*
 * Fetches banner data from the ride API and publishes it through LiveData; a screen observes
 * getBanners() and calls loadBanners(), then receives either the fetched BannerBean or null when
 * the request fails.
 */
package app.banner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;

import com.torratix.ride_ui.ui.view.banner.bean.BannerBean;

import app.net.ApiClient;
import com.torratix.ride_ui.api.RideApi;

/**
 * @description: 轮播图ViewModel
 */
public class BannerViewModel extends BaseViewModel {
    public MutableLiveData<BannerBean> banners = new MutableLiveData<>();

    /**
     * 获取轮播图
     */
    public void loadBanners() {
        ApiClient.getInstance().create(RideApi.class).getBanner()
                .compose(rxSchedulerHelper())
                .subscribe(new BaseErrorObserver<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        // LiveData.setValue may only run on the main thread, so the composed
                        // scheduler helper has to deliver results there.
                        banners.setValue(bannerBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A new MutableLiveData starts with no value, so publishing null lets
                        // observers see a failed load.
                        banners.setValue(null);
                    }
                });
    }

    public LiveData<BannerBean> getBanners() {
        return banners;
    }
}
