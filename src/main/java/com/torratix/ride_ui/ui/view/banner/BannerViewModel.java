package com.torratix.ride_ui.ui.view.banner;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.net.retrofit.RetrofitHelper;
import com.torratix.ride_ui.ui.view.banner.bean.BannerBean;
import com.torratix.ride_ui.api.RideApi;

public class BannerViewModel extends BaseViewModel {

    private MutableLiveData<BannerBean> bannerData = new MutableLiveData<>();

    public LiveData<BannerBean> getBannerData() {
        return bannerData;
    }

    /**
     * Each call makes one request and publishes its result to bannerData.
     */
    public void loadBanner() {
        RetrofitHelper.getInstance().create(RideApi.class)
                .getBanner()
                .compose(rxSchedulerHelper())
                .subscribe(new BaseObserver<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        bannerData.setValue(bannerBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure observers receive null, so they must treat a null banner as
                        // no banner.
                        bannerData.setValue(null);
                    }
                });
    }

}
