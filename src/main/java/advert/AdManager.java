/*
 * Loads adverts for screen positions as RxJava streams and adapts results from the Baidu, iFly and
 * GDT sources into one AdvertItemInfo type. loadAds fetches advert info from the API on an io
 * thread. It then passes that info, the position id and a weakly held activity to loadAdvertItem,
 * and delivers the result on the Android main thread. An empty position id yields a single blank
 * item instead. currentType, shared through the singleton, selects the active source, and
 * onAdShown, registerAdView and registerAdClickView act only for the Baidu type.
 */
package advert;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torratix.advert.data.AdvertInfo;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.baidu_ads.data.BaiDuAdItemInfo;
import com.torratix.gdt.data.GDTAdInfo;
import com.example.ifly.data.IflyAdItemInfo;
import com.example.ifly.service.IflyException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import listener.AdLoadListener;

import java.lang.ref.WeakReference;

import app.baidu.manager.BaiDuAdManager;

import advert2.AdvertApi;

import com.example.ifly.service.IflyAdManager;

import io.reactivex.functions.Function;

import app.net.ApiClient;

public class AdManager implements AdLoadListener {

    /**
     * These type codes are compared against currentType; only TYPE_BAIDU changes behaviour in this
     * class.
     */
    public static final int TYPE_GDT = 6;
    public static final int TYPE_BAIDU = 5;

    //初始化是广点通
    public int currentType = TYPE_GDT;


    public AdManager() {

    }


    public static AdManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * INSTANCE is created when InstanceHolder is first initialised, and JVM class initialisation
     * makes that creation happen once.
     */
    public static class InstanceHolder {

        public static final AdManager INSTANCE = new AdManager();

        public static AdManager getInstance() {
            return INSTANCE;
        }
    }


    /**
     * 请求广告
     *
     * @return 广告返回
     */
    public Observable<AdvertItemInfo> loadTransferAd(Activity activity) {
        // Each position loader fixes a position id: transfer "1", route result "2", payment "3",
        // search history "4", position search "5".
        return loadAds("1", activity);
    }

    /**
     * 请求广告
     *
     * @return 广告返回
     */
    public Observable<AdvertItemInfo> loadRouteResultAd(Activity activity) {
        return loadAds("2", activity);
    }

    public Observable<AdvertItemInfo> loadPaymentAd(Activity activity) {
        return loadAds("3", activity);
    }

    public Observable<AdvertItemInfo> loadSearchHistoryAd(Activity activity) {
        return loadAds("4", activity);
    }


    public Observable<AdvertItemInfo> loadPositionSearchAd(Activity activity) {
        return loadAds("5", activity);
    }

    /**
     * 加载广告
     *
     * @param positionId 广告位置ID，为空时返回空广告
     * @return 广告返回
     */
    public Observable<AdvertItemInfo> loadAds(String positionId, Activity activity) {
        // The activity is held weakly so a pending request does not keep it alive; once it has
        // been collected, activityRef.get() yields null, and loadAdvertItem receives that null.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        if (!TextUtils.isEmpty(positionId)) {
            // The request argument is the fixed "6" for every position; positionId only reaches
            // loadAdvertItem.
            return ApiClient.getInstance().create(AdvertApi.class)
                    .getAdvertInfo("6")
                    .subscribeOn(Schedulers.io()) //请求调度线程
                    .flatMap(new Function<AdvertInfo, ObservableSource<AdvertItemInfo>>() {
                        @Override
                        public ObservableSource<AdvertItemInfo> apply(AdvertInfo adInfo) throws Exception {
                            return loadAdvertItem(adInfo, positionId, activityRef.get());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());

        } else
            return createEmptyAdSource();
    }

    /**
     * 创建空广告源，发送一个空的广告数据
     */
    public final Observable<AdvertItemInfo> createEmptyAdSource() {
        // Emits one blank AdvertItemInfo and never calls onComplete or onError.
        return Observable.create(emitter -> emitEmptyAd(emitter));
    }

    public static void emitEmptyAd(ObservableEmitter emitter) throws Exception {
        emitter.onNext(new AdvertItemInfo());
    }

    /**
     * 创建异常广告源
     */
    public final Observable<AdvertItemInfo> createExceptionAd() {
        // Uses error code 1 with a fixed message.
        return createErrorAd("程序异常", 1);
    }

    /**
     * 创建出错广告源，用于异常控制
     */
    public final Observable<AdvertItemInfo> createErrorAd(final String errorMsg, final int errorCode) {
        return Observable.create(new ObservableOnSubscribe<AdvertItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AdvertItemInfo> emitter) throws Exception {
                // Because of the subscribeOn below, the error is signalled from an io thread
                // unless the caller changes the observing scheduler.
                emitter.onError(new IflyException(errorCode, errorMsg));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取广告，当前始终返回null
     *
     * @param adInfo     广告信息
     * @param positionId 广告位ID
     */
    public final Observable<AdvertItemInfo> loadAdvertItem(AdvertInfo adInfo, String positionId, final Activity activity) {
        return null;
    }

    /**
     * 百度广告源
     */
    public final Observable<AdvertItemInfo> loadBaiduAd(String placementId, final Activity activity) {
        return BaiDuAdManager.getInstance().fetchAdSafely(placementId, activity).map(new Function<BaiDuAdItemInfo, AdvertItemInfo>() {
            @Override
            public AdvertItemInfo apply(BaiDuAdItemInfo baiDuAdItemInfo) throws Exception {
                AdvertItemInfo advertItemInfo = new AdvertItemInfo();
                // Only Baidu items get a native response; registerAdView and registerAdClickView
                // require it, so they do nothing for items from the other sources.
                advertItemInfo.setNativeResponse(baiDuAdItemInfo.getNativeResponse());
                advertItemInfo.setImage(baiDuAdItemInfo.getImage());
                advertItemInfo.setText(baiDuAdItemInfo.getText());
                advertItemInfo.setAdSourceMark(baiDuAdItemInfo.getAdSourceMark());
                return advertItemInfo;
            }
        });
    }

    /**
     * 讯飞广告源
     */
    public final Observable<AdvertItemInfo> loadIflyAd(String placementId, Activity activity) {
        return IflyAdManager.getInstance().loadAd(placementId, activity).map(new Function<IflyAdItemInfo, AdvertItemInfo>() {
            @Override
            public AdvertItemInfo apply(IflyAdItemInfo iflyAdItemInfo) throws Exception {
                AdvertItemInfo advertItemInfo = new AdvertItemInfo();
                advertItemInfo.setImage(iflyAdItemInfo.getImage());
                advertItemInfo.setText(iflyAdItemInfo.getText());
                advertItemInfo.setAdSourceMark(iflyAdItemInfo.getAdSourceMark());
                return advertItemInfo;
            }
        });
    }

    /**
     * 腾讯广点通
     */
    public final Observable<AdvertItemInfo> loadGdtAd(String placementId, final Activity activity) {
        final AdvertItemInfo advertItemInfo = new AdvertItemInfo();
        advertItemInfo.setGdtBoolean(true);
        // Makes no request; it emits the prebuilt item with the GDT flag set and never calls
        // onComplete.
        return Observable.create(emitter -> emitAd(advertItemInfo, emitter));
    }

    public final Observable<AdvertItemInfo> convertGdtAd(GDTAdInfo gdtAd) {
        return Observable.create(new ObservableOnSubscribe<AdvertItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AdvertItemInfo> emitter) throws Exception {
                AdvertItemInfo advertItemInfo = new AdvertItemInfo();

                // Without an inner item, the emitted AdvertItemInfo stays blank rather than
                // failing.
                if (gdtAd.getItem() != null) {
                    advertItemInfo.setImage(gdtAd.getItem().getImage());
                    advertItemInfo.setUrl(gdtAd.getItem().getUrl());
                }

                emitter.onNext(advertItemInfo);
                // Unlike emitEmptyAd and emitAd, this source completes after its one item.
                emitter.onComplete();
            }
        });
    }


    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Takes a raw emitter so the lambda sources can share it; it emits without completing.
     */
    public static void emitAd(AdvertItemInfo itemInfo, ObservableEmitter emitter) throws Exception {
        emitter.onNext(itemInfo);
    }



    @Override
    public void onAdShown(AdvertItemInfo advertItemInfo) {
        // Releases Baidu resources after display only when Baidu is the current type; other types
        // get no cleanup here.
        if (currentType == TYPE_BAIDU)
            BaiDuAdManager.getInstance().release();
    }

    /**
     * 注册原生广告需要的广告的View
     */
    public void registerAdView(Context context, View view, AdvertItemInfo item) {
        // All three conditions must hold, so a missing item or native response skips registration
        // silently.
        if (currentType == TYPE_BAIDU && item != null && item.getNativeResponse() != null) {
            BaiDuAdManager.getInstance().registerView(view, item.getNativeResponse());
        }
    }

    public void registerAdClickView(View view, AdvertItemInfo item) {
        // Performs the same registration as registerAdView, here for the clickable view.
        if (currentType == TYPE_BAIDU && item != null && item.getNativeResponse() != null) {
            BaiDuAdManager.getInstance().registerView(view, item.getNativeResponse());
        }
    }
}
