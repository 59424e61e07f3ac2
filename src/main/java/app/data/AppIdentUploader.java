/*
 * Sends a device-identification record to the API. buildIdentParams gathers stored ids and device
 * details into a map, and getAppApi creates the ApiService, each on the IO scheduler.
 * uploadAppIdent zips the two so the request is built only after both have emitted, then flattens
 * the resulting request Observable. postAppIdent starts that chain and delivers the response on
 * the main thread.
 */
package app.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.AppIdentInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppIdentUploader {
    public static Observable<ArrayMap<String, String>> buildIdentParams() {
        return Observable.create(new ObservableOnSubscribe<ArrayMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayMap<String, String>> emitter) throws Exception {
                ArrayMap<String, String> map = new ArrayMap<>();
                // deviceId is always sent, as "" when none is stored, while clientId and token
                // below are added only when non-empty.
                map.put("deviceId", PrefsUtils.getString("deviceId",""));
                String clientId = PrefsUtils.getString("clientId","");
                if (!TextUtils.isEmpty(clientId)) {
                    map.put("clientId",PrefsUtils.getString("clientId",""));
                }
                // Brand and model are joined with "+", so brand "acme" and model "X1" give
                // "acme+X1".
                map.put("model", Build.BRAND + "+" + Build.MODEL);
                map.put("osType", "Android");
                map.put("osVer", Build.VERSION.RELEASE);
                map.put("appVer", AppUtils.getVersionName());
                String userToken = PrefsUtils.getString("user_token","");
                if (!TextUtils.isEmpty(userToken)) {
                    map.put("token", PrefsUtils.getString("user_token",""));
                }

                emitter.onNext(map);
            }
        }).subscribeOn(Schedulers.io());

    }

    public static Observable<ApiService> getAppApi() {
        return Observable.create(new ObservableOnSubscribe<ApiService>() {
            @Override
            public void subscribe(ObservableEmitter<ApiService> emitter) throws Exception {
                emitter.onNext(ApiClient.getInstance().create(ApiService.class));
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<AppIdentInfo> uploadAppIdent(){
        // zip pairs the first emission of each source, and the BiFunction returns the request
        // Observable without subscribing to it. The flatMap below subscribes to it and passes its
        // results through unchanged.
        return  Observable.zip(getAppApi(), buildIdentParams(), new BiFunction<ApiService, ArrayMap<String, String>,Observable<AppIdentInfo>>() {
            @Override
            public Observable<AppIdentInfo> apply(ApiService apiService, ArrayMap<String, String> identParam) throws Exception {
                return apiService.addAppIdent(identParam);
            }
        }).flatMap(new Function<Observable<AppIdentInfo>, Observable<AppIdentInfo>>() {
            @Override
            public Observable<AppIdentInfo> apply(Observable<AppIdentInfo> appIdentInfoObservable) throws Exception {
                return appIdentInfoObservable;
            }
        });
    }

    public static void postAppIdent() {
        uploadAppIdent().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppIdentInfo appIdentInfo) {
                        // Runs after observeOn, so the logged thread name is the main thread's;
                        // the response itself is not used.
                        Logger2.logWarn("-postAppIdent-","onNext:" + Thread.currentThread().getName());
                    }
                });
    }
}
