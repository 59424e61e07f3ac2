package presenter;

import com.torratix.dtcommon.bean.WeatherInfo;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the stored weather at once, then asks the server; a fresh answer is stored and shown.
 */
public class WeatherPresenter extends WeatherContract.Presenter {

    public WeatherContract.WeatherView view;

    public WeatherPresenter(WeatherContract.WeatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
        LocalDataStore.getInstance().observeWeather()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<WeatherInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<WeatherInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull WeatherInfo weatherInfo) {
                        if (getView() != null && weatherInfo.getItem() != null) {
                            view.showWeather(weatherInfo);
                        }
                    }
                });
    }

    @Override
    public void getWeatherInfo() {
        ApiClient.getInstance().create(ApiService.class).getWeather()
                .subscribeOn(Schedulers.io())
                .doOnNext(weatherInfo -> LocalDataStore.getInstance().saveWeather(weatherInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<WeatherInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<WeatherInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull WeatherInfo weatherInfo) {
                        if (getView() != null) {
                            view.showWeather(weatherInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.onError();
                        }
                    }
                });
    }
}
