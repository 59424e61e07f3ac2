/*
 * Sends a custom-bus order with the given parameters. The request runs on the io scheduler,
 * results are observed on the main thread, and the chain is bound to the view's lifecycle. Loading
 * is shown on subscribe and cleared either when the server returns the order, followed by the
 * order-bus notice, or on error after the base observer has handled it.
 */
package mvp;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.OrderBusInfo;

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
 * Sends a custom-bus order; once the server takes it the view shows its notice. A refused order
 * is told by the error observer's toast.
 */
public class OrderBusDetailPresenter extends MvpPresenter<OrderBusContract.View> {

    /**
     * Every callback below uses this view, so it must be non-null when submit is called.
     */
    public OrderBusContract.View view;

    public OrderBusDetailPresenter(OrderBusContract.View view) {
        this.view = view;
    }

    public void submit(ArrayMap<String, String> params) {
        ApiClient.getInstance().create(ApiService.class).addCustomBus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<OrderBusInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<OrderBusInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Loading is switched on before any response can arrive.
                        view.showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull OrderBusInfo orderBusInfo) {
                        view.showLoading(false);
                        view.showOrderBusView();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer's shared error handling runs first, and the loading
                        // state is cleared afterwards so the screen is not left spinning.
                        super.onError(e);
                        view.showLoading(false);
                    }
                });
    }
}
