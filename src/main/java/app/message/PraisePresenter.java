/*
 * Fetches one announcement by id on an IO thread and passes its item to the view on the main
 * thread, bound to the view's lifecycle. Errors get only ApiErrorObserver's handling.
 */
package app.message;

import com.torratix.dtcommon.bean.BuslineInformationInfo;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.MvpPresenter;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one announcement by its id for the detail page.
 */
public class PraisePresenter extends MvpPresenter<PraiseContract.PraiseView> {

    public PraiseContract.PraiseView view;

    public PraisePresenter(PraiseContract.PraiseView view) {
        this.view = view;
    }

    public void loadBuslineItem(int id) {
        ApiClient.getInstance().create(ApiService.class)
                .getAnnouncementById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BuslineInformationInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<BuslineInformationInfo>() {
                    // Left empty, so the subscription is not kept; cancelling relies on the
                    // lifecycle binding.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BuslineInformationInfo info) {
                        // An answer without an item leaves the page as it is: nothing is shown and
                        // no error is raised.
                        if (getView() != null && info.getItem() != null) {
                            view.showItem(info.getItem());
                        }
                    }
                });
    }
}
