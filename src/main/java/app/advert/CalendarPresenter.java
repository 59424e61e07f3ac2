/*
 * Fetches the sign calendar for a given sign id and image position and hands it to the view
 * supplied at construction. Each loadCalendar call sends a fresh request, with nothing cached
 * between calls. A result reaches showCalendar only when getView() is non-null. Errors go only to
 * the inherited observer handling.
 */
package app.advert;

import com.torratix.dtcommon.bean.CarbonCalendarInfo;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CalendarPresenter extends CalendarContract.Presenter {

    /**
     * Set once by the constructor. It serves both as the lifecycle source that bounds the request
     * and as the target of showCalendar.
     */
    public CalendarContract.View2 view;

    public CalendarPresenter(CalendarContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadCalendar(int signId, int currentImagePos) {

        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription is tied to the view's lifecycle through bindToLifecycle.
        ApiClient.getInstance()
                .create(ApiService.class)
                .getSignCalendar(signId, currentImagePos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CarbonCalendarInfo>() {
                    // Left empty, so the Disposable is not stored and the presenter cannot cancel
                    // the call itself. Ending the request depends on the lifecycle binding alone.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CarbonCalendarInfo carbonCalendarInfo) {
                        if (getView() != null) {
                            view.showCalendar(carbonCalendarInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view gets no failure callback, so a failed load leaves whatever the
                        // view already shows.
                        super.onError(e);
                    }
                });
    }
}
