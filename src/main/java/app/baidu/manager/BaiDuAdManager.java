/*
 * Turns a short host-side placement key into a Baidu native-ad request and exposes the outcome as
 * an RxJava Observable of BaiDuAdItemInfo. fetchAdSafely defers the work until subscription, and
 * fetchAd and fetchAdAsync check the placement and activity. requestAd then runs on the main
 * thread and builds an AdLoader whose callback maps the first NativeResponse to an item, or
 * reports an error. Error streams carry BaiDuException codes: 1 for a program error, 2 for a
 * failed or empty SDK request, 3 for no ad. One shared instance comes from a holder class, and the
 * manager keeps no fields between requests.
 */
package app.baidu.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import ads.AdLoadListener;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.AdView;
import com.torratix.baidu_ads.data.BaiDuAdInfo;
import com.torratix.baidu_ads.data.BaiDuAdItemInfo;
import com.torratix.baidu_ads.service.BaiDuException;

import app.analytics.AppConfig;

import app.baidu.feed.AdLoader;
import app.baidu.feed.AdRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import app.util2.Logger2;

public class BaiDuAdManager implements AdLoadListener {

    @Override
    public Observable<BaiDuAdItemInfo> noAdError(String placementId, String placement) {
        // Emits BaiDuException code 3 from an IO thread, with placementId as the exception
        // message.
        return errorObservable(placementId, 3);
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, on the first
     * getInstance call, and JVM class initialisation runs that only once.
     */
    private static class SingletonHolder {
        private static final BaiDuAdManager INSTANCE = new BaiDuAdManager();

        public static BaiDuAdManager getInstance() {
            return INSTANCE;
        }
    }

    private BaiDuAdManager() {

    }

    public static BaiDuAdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void release() {
    }

    public void registerView(View container, NativeResponse nativeResponse) {
        // 将广告视图交给 SDK
        if (nativeResponse != null) {
            nativeResponse.e(container);
        }
    }

    public void unregisterView(View container, NativeResponse data) {
    }

    /**
     * Returns a cold stream: the just/flatMap pair delays fetchAd until subscription, so the
     * Activity is read from the weak reference only then. If it was collected by that time,
     * fetchAdAsync sees null and emits an empty item. An empty placementId gives the empty-item
     * stream at once, without touching the Activity.
     */
    public Observable<BaiDuAdItemInfo> fetchAdSafely(String placementId, Activity activity) {
        // The weak reference keeps a pending Observable from holding the Activity alive.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        if (!TextUtils.isEmpty(placementId)) {
            return Observable.just(new Object()).flatMap(new Function<Object,
                    ObservableSource<BaiDuAdItemInfo>>() {
                @Override
                public ObservableSource<BaiDuAdItemInfo> apply(Object o) throws Exception {
                    return fetchAd(placementId, activityRef.get());
                }
            });
        }
        return emptyAdObservable();
    }

    private Observable<BaiDuAdItemInfo> fetchAd(String placementId, Activity
            activity) {
        if (!TextUtils.isEmpty(placementId)) {
            return fetchAdAsync(placementId, activity);

        }
        // An empty placementId reaching this point becomes error code 1 rather than the empty
        // item.
        return programErrorObservable();
    }

    /**
     * Keys 1, 2, 4 and 5 map to ids from AppConfig, and any other key, such as 3, returns an empty
     * string. A null key throws NullPointerException, because a switch on a String calls hashCode.
     */
    public String getPlacementId(String placementId) {
        String placementIdFromHost = "";
        switch (placementId) {

            case "1":
                placementIdFromHost = AppConfig.getInstance().getBaiduPlacementId1();
                break;
            case "2":
                placementIdFromHost = AppConfig.getInstance().getBaiduPlacementId2();
                break;

            case "4":
                placementIdFromHost = AppConfig.getInstance().getBaiduPlacementId4();
                break;

            case "5":
                placementIdFromHost = AppConfig.getInstance().getBaiduPlacementId5();
                break;

            default:
                break;

        }
        return placementIdFromHost;

    }

    private Observable<BaiDuAdItemInfo> fetchAdAsync(String placementId, Activity activity) {
        // A null Activity, for example a collected weak reference, yields the empty item instead
        // of an error.
        if (activity == null) {
            return emptyAdObservable();
        }

        // subscribeOn(mainThread) runs requestAd and its SDK calls on the Android main thread;
        // values arrive later, whenever the loader calls back.
        return Observable.<BaiDuAdItemInfo>create(emitter -> requestAd(activity, placementId, emitter))
                .subscribeOn(AndroidSchedulers.mainThread());

    }

    private void requestAd(Activity activity, String placementId, ObservableEmitter emitter) throws Exception {
        AdView.g(activity, AppConfig.getInstance().getBaiduAppId());

        AdLoader.AdLoaderCallback requestListener = new AdLoader.AdLoaderCallback() {
            @Override
            public void onAdLoaded(List<NativeResponse> result) { //请求成功
                // Only the first response is used. A null or empty list becomes error code 2, the
                // same code as an SDK failure.
                if (result != null && result.size() > 0) {
                    BaiDuAdItemInfo info = new BaiDuAdItemInfo();
                    info.setNativeResponse(result.get(0));
                    info.setImage(result.get(0).c());
                    info.setText(result.get(0).getTitle());

                    info.setAdSourceMark(result.get(0).t());

                    // The disposal check keeps a callback that arrives after unsubscribe from
                    // emitting anything.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(info);
                        emitter.onComplete();
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new BaiDuException(2, "SDK广告请求失败"));
                    }
                }
            }

            @Override
            public void onAdFailed(NativeErrorCode errorCode) { //请求失败。
                // A failure is logged and reported to the emitter as error code 2.
                Logger2.logWarn("BaiDuManager", "百度广告请求失败 err:" + errorCode.name());
                if (!emitter.isDisposed()) {
                    emitter.onError(new BaiDuException(2, "SDK广告请求失败"));
                }
            }
        };
        // The loader gets the AppConfig id for the key, not the key itself, so an unknown key
        // sends an empty id.
        AdLoader adLoader = new AdLoader(activity,
                getPlacementId(placementId),
                requestListener);


        // Requests one ad, which matches the single-item handling in onAdLoaded.
        AdRequest requestParameters = new AdRequest.Builder().setAdCount(1).build();
        adLoader.load(requestParameters);

    }

    /**
     * 将广告数据转换成Observable数据
     */

    private Observable<BaiDuAdItemInfo> toItemObservable(BaiDuAdInfo adInfo) {
        return Observable.create(new ObservableOnSubscribe<BaiDuAdItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BaiDuAdItemInfo> emitter) throws Exception {
                BaiDuAdItemInfo root = new BaiDuAdItemInfo();
                // With a null item, an empty BaiDuAdItemInfo is still emitted and completed.
                if (adInfo.getItem() != null) {
                    root.setImage(adInfo.getItem().getImage());
                    root.setUrl(adInfo.getItem().getUrl());
                }
                emitter.onNext(root);
                emitter.onComplete();
            }
        });
    }

    private Observable<BaiDuAdItemInfo> errorObservable(String placement, int error) {
        return Observable.create(new ObservableOnSubscribe<BaiDuAdItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BaiDuAdItemInfo> emitter) throws Exception {
                // The placement text becomes the exception message; observers that need the main
                // thread must apply observeOn themselves.
                emitter.onError(new BaiDuException(error, placement));
            }
        }).subscribeOn(Schedulers.io());
        //在 IO 线程上发出错误
    }


    private Observable<BaiDuAdItemInfo> programErrorObservable() {
        return errorObservable("程序异常", 1);
    }

    private Observable<BaiDuAdItemInfo> emptyAdObservable() {
        return Observable.create(emitter -> emitEmptyAd(emitter));

    }


    /**
     * Emits one empty BaiDuAdItemInfo without calling onComplete, so subscribers get a value but
     * no completion signal.
     */
    private static void emitEmptyAd(ObservableEmitter emitter) throws Exception {
        emitter.onNext(new BaiDuAdItemInfo());
    }

}
