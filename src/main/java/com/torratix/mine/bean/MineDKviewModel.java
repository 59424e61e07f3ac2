/*
 * Fetches home icon items from MineApi and publishes them through the LiveData returned by
 * getLiveData. getData starts one request per call, and a non-empty result replaces the held list.
 * A null body or an empty list leaves the previous value in place.
 */
package com.torratix.mine.bean;

import androidx.lifecycle.MutableLiveData;

import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;

import java.util.List;

import app.net.ApiClient;

import app.api3.MineApi;

public class MineDKviewModel extends BaseViewModel {

    private MutableLiveData<List<HomeListBean.ItemBean>> liveData=new MutableLiveData<>();

    public void getData(){
        ApiClient.getInstance().create(MineApi.class).getHomeIconList().compose(rxSchedulerHelper())
                .subscribe(new BaseErrorObserver<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean homeListBean) {

                        if (homeListBean!=null){
                            List<HomeListBean.ItemBean> item = homeListBean.getItem();
                            // Returning here means observers get no callback for a null or empty
                            // list, so they keep the last non-empty list.
                            if (item==null||item.size()==0)return;
                            // setValue is LiveData's main-thread setter and throws if onNext
                            // arrives on another thread.
                            liveData.setValue(item);
                        }

                    }
                });

    }

    /**
     * Returns the MutableLiveData itself, so callers can write to it as well as observe it.
     */
    public MutableLiveData<List<HomeListBean.ItemBean>> getLiveData() {
        return liveData;
    }
}
