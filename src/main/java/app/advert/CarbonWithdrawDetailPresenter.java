/*
 * Loads the user's withdrawal bill history from a fixed start up to the current time and passes it
 * to the view. The request is bracketed by onRequestStart at subscription and then by either
 * onRequestEnd followed by showWithdrawDetail, or onRequestError. Every view callback is guarded
 * by getView() being non-null.
 */
package app.advert;

import com.torratix.dtcommon.bean.CarbonWithdrawDetailInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.SimpleErrorObserver;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CarbonWithdrawDetailPresenter extends CarbonWithdrawDetailContract.Presenter {

    public CarbonWithdrawDetailContract.View2 view;

    public CarbonWithdrawDetailPresenter(CarbonWithdrawDetailContract.View2 view) {
        this.view = view;
    }


    @Override
    public void loadWithdrawDetail() {

        Date date = new Date();
        // Built on each call with the device's default locale and time zone. For example, a local
        // time of 9:05:07 in the morning formats with the time part 09:05:07.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endDate = simpleDateFormat.format(date);

        // The start bound is fixed at the Unix epoch date, so the range asks for every record up
        // to the moment of the call.
        ApiClient.getInstance()
                .create(ApiService.class)
                .getExtractMoneyBill("1970-01-01 0:00:00", endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonWithdrawDetailInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.onRequestStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonWithdrawDetailInfo info) {
                        if (getView() != null) {
                            // onRequestEnd is called before the data is handed over, so the view
                            // closes its loading state before showing details.
                            view.onRequestEnd();
                            view.showWithdrawDetail(info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // Called after the inherited onError, and only while a view is
                            // attached.
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
