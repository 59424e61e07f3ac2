/*
 * Asks the server whether the start-page advert can be skipped and passes the flag to the
 * start-page view. The request runs on the IO scheduler, is bound to the view's lifecycle and
 * delivers on the main thread.
 */
package presenter;

import android.app.Activity;

import com.torratix.dtcommon.bean.AdvertSkip;
import com.torratix.dtcommon.bean.StartPageInfo;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.BaseErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

public class AdvertPresenter extends StartPageContract.StartPagePresenter {
    /**
     * The view that receives the skip flag; it is set once in the constructor.
     */
    public StartPageContract.StartPageView view;

    public AdvertPresenter(StartPageContract.StartPageView view) {
        this.view = view;
    }

    @Override
    public void loadAdvert() {
        ApiClient.getInstance().create(ApiService.class)
                .getSkipAdvert()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<AdvertSkip>() {
                    @Override
                    public void onNext(AdvertSkip response) {
                        // A null response or a detached view drops the result. Errors are left to
                        // BaseErrorObserver.
                        if (response == null || getView() == null) {
                            return;
                        }
                        Logger2.logWarn("AdvertPresenter","advertSkip:"+response.isItem());
                        view.showAdvertSkip(response.isItem());
                    }
                });
    }

    @Override
    public void showItem(StartPageInfo.ItemBean item, Activity context) {
        item.getImageType();
    }
}
