/*
 * Loads carpool user info, yard lists and interests for the PrileZa view. Each loader builds a
 * parameter map and calls CarpoolService through ApiClient. The request runs on the io scheduler,
 * results arrive on the Android main thread, and delivery is bound to the view's lifecycle.
 * Success and failure each go to one view callback. Every loader except loadInterests wraps the
 * request in showLoading and hideLoading, hiding on both paths.
 */
package app.prileza;

import android.text.TextUtils;

import app.analytics.AppConfig;
import app.carpool.CarpoolService;
import app.net.ApiClient;
import app.rx.ResponseObserver;
import app.util2.RxLifecycleUtils;

import com.torratix.dtcommon.bean.ResCarInterestsItem;
import com.torratix.dtcommon.bean.ResCarYardsListItem;
import com.torratix.dtcommon.bean.ResUserInfoWithAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrileZaPresenterImpl extends PrileZaContract.PrileZaPresenter {
    /**
     * Read once from AppConfig when the presenter is created.
     */
    public boolean needLogin = AppConfig.getInstance().isFlagEnabled();

    @Override
    public void loadInterests(String prileZaId) {
        // No loading indicator is shown for this request, and its failures go to showLoadError.
        HashMap<String, String> params = new HashMap<>();
        params.put("prileZaId", prileZaId);
        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // io even though observeOn comes first; callbacks then run on the main thread.
        ApiClient.getInstance().createService(CarpoolService.class)
                .getInterests(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(getView()))
                .subscribe(new ResponseObserver<List<ResCarInterestsItem>>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        getView().showLoadError(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<ResCarInterestsItem> interests) {
                        getView().showInterests(interests);
                    }
                });
    }

    @Override
    public void loadDefaultYard(String prileZaId, String yardId, boolean isRefresh) {
        // hideLoading runs first in both callbacks, so the indicator clears whether or not the
        // list arrives.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getInstance().createService(CarpoolService.class)
                .getYardList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(getView()))
                .subscribe(new ResponseObserver<List<ResCarYardsListItem>>() {
                    @Override
                    public void onSuccess(List<ResCarYardsListItem> resCarYardsListItems) {
                        hideLoading();
                        // A first pass over every item: ids with sort 1 and a jumpType other than
                        // 3 or 4 become suggestions, and any jumpType 0 sets hasYard, whichever
                        // item is chosen later.
                        boolean hasYard = false;
                        List<String> yardIds = new ArrayList<>();
                        for (ResCarYardsListItem item : resCarYardsListItems) {
                            int jumpType = item.jumpType;
                            if (jumpType != 3 && jumpType != 4 && item.sort == 1) {
                                yardIds.add(item.id);
                            }
                            if (item.jumpType == 0) {
                                hasYard = true;
                            }
                        }
                        // With a yardId, the item with that id is chosen even if its jumpType is 3
                        // or 4, and no match falls through to the error below. Example: items a
                        // (jumpType 3, sort 1), b (jumpType 0, sort 1) and c (jumpType 1, sort 2)
                        // give suggestions [b] and hasYard true; yardId a shows a, and yardId z
                        // shows the error.
                        if (!TextUtils.isEmpty(yardId)) {
                            for (ResCarYardsListItem itemDetail : resCarYardsListItems) {
                                if (TextUtils.equals(itemDetail.id, yardId)) {
                                    getView().showDefaultYard(itemDetail, isRefresh, yardIds, hasYard);
                                    return;
                                }
                            }
                        } else {// 默认选择列表中第一个 jumpType 不为 3、4 的项
                            // With no yardId, the same items give b as the first eligible item. An
                            // empty list, or one where every item has jumpType 3 or 4, ends in the
                            // error.
                            if (!resCarYardsListItems.isEmpty()) {
                                for (ResCarYardsListItem tempItem : resCarYardsListItems) {
                                    int jumpType = tempItem.jumpType;
                                    if (jumpType != 3 && jumpType != 4) {
                                        getView().showDefaultYard(tempItem, isRefresh, yardIds, hasYard);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached only when no item was chosen; isRefresh is passed through
                        // unchanged.
                        getView().showYardError("未获取到数据", isRefresh);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        getView().showYardError(errorMsg, isRefresh);
                    }
                });
    }

    @Override
    public void loadYardList(String userId) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Sends the same empty-map request as loadDefaultYard but passes the unfiltered list to
        // showYards.
        ApiClient.getInstance().createService(CarpoolService.class)
                .getYardList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(getView()))
                .subscribe(new ResponseObserver<List<ResCarYardsListItem>>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        // Failures here share showLoadError with loadInterests rather than using
                        // showYardError.
                        getView().showLoadError(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<ResCarYardsListItem> resCarYardsListItems) {
                        hideLoading();
                        getView().showYards(resCarYardsListItems);
                    }
                });
    }

    @Override
    public void loadUserInfo(String userId, String prileZaId, int type) {
        // hideLoading is called in both callbacks below.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // prileZaId is sent only when non-empty. userId is always put, even when null.
        if (!TextUtils.isEmpty(prileZaId)) {
            params.put("prileZaId", prileZaId);
        }
        ApiClient.getInstance().createService(CarpoolService.class)
                .getUserInfo(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(getView()))
                .subscribe(new ResponseObserver<ResUserInfoWithAuth>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        getView().showUserError(errorMsg);
                    }

                    @Override
                    public void onSuccess(ResUserInfoWithAuth resUserInfoWithAuth) {
                        hideLoading();
                        // prileZaId and type come from the call, not from the response.
                        getView().showUserInfo(resUserInfoWithAuth, prileZaId, type);
                    }
                });
    }
}
