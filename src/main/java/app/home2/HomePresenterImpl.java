/*
 * Drives the home screen: each public method starts one request through ApiService, does parsing
 * or filtering on the io scheduler, and hands the result to the view on the main thread or to
 * shared singletons such as RedPointManager, CityLocation, SplashManager and RemDisplayHolder.
 * Most chains are bound to the activity lifecycle through RxLifecycleUtils, and calls into the
 * view are guarded by a getView() null check. checkVersion falls back to loadHomeAd on failure
 * when login is disabled. loadHomeAd keeps two preference keys so that an unchanged ad is shown at
 * most once per calendar day. The static helpers hold the per-step logic used inside loadMainData
 * and handleTouristLogin.
 */
package app.home2;

import android.text.TextUtils;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import app.analytics.RedPointManager;
import app.analytics.RemDisplayHolder;
import app.analytics.RouteNavigator;
import app.analytics.SplashManager;
import app.api2.ApiService;
import app.bean.CityChangedEvent;
import app.data.SkinController;
import app.net.ApiClient;
import app.permission3.PermissionState;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.MineResult;
import com.torratix.dtcommon.bean.RedPointBean;
import com.torratix.dtcommon.bean.RemDisplayInfo;
import com.torratix.dtcommon.bean.TimeSettingBean;
import com.torratix.dtcommon.bean.UnReadFeedbackInfo;
import com.torratix.dtcommon.bean.VersionInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.annotation.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomePresenterImpl extends HomeContract.HomePresenter {

    /**
     * Set once at construction, yet the callbacks below still test getView() before calling into
     * it.
     */
    public final HomeContract.HomeView view;

    public HomePresenterImpl( HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void checkVersion() {
        // Sends the current version name to the server and disposes the chain when the activity is
        // destroyed.
        ApiClient.getInstance().create(ApiService.class)
                .checkNewVersion(AppUtils.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new Observer<VersionInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull VersionInfo versionInfo) {
                        // Only a non-null response whose result code is 0 reaches the view; any
                        // other code is dropped without a callback.
                        boolean validVersion = versionInfo != null
                                && versionInfo.getResult() == 0;
                        if (getView() == null || !validVersion) {
                            return;
                        }
                        view.onVersionChecked(versionInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        // A failed version check opens the home ad only when login is disabled; a
                        // successful check never calls loadHomeAd from here.
                        if (!AppConfig.getInstance().isLoginEnabled()) {
                            loadHomeAd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void clearCache() {
        SkinController.refreshSkin();
    }

    @Override
    public void loadMineInfo() {
        // The map step, and so the red-point bookkeeping, runs on the io thread; the view only
        // receives the Boolean that RedPointManager returns.
        ApiClient.getInstance().create(ApiService.class)
                .getCarbonCoinTaskUnread()
                 .map(new Function<MineResult, Boolean>() {
                            @Override
                            public Boolean apply( MineResult mineResult) throws Exception {
                                // A null response skips RedPointManager entirely and passes false
                                // on to onMoreVisibilityChanged.
                                if (mineResult == null) {
                                    return false;
                                }
                                return RedPointManager.getInstance().updateCarbonMoreRedPoint(mineResult);
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseErrorObserver<Boolean>() {
                            @Override
                            public void onNext( Boolean value) {
                                if (getView() == null) {
                                    return;
                                }
                                view.onMoreVisibilityChanged(value);
                            }
                        });
    }

    @Override
    public void loadCities() {
        // Asks for cities near CityLocation's default coordinates, then writes the chosen city
        // back into CityLocation before announcing the change.
        ApiClient.getInstance().create(ApiService.class)
                .getCities(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<CitiesInfo>() {
                    @Override
                    public void accept( CitiesInfo citiesInfo) throws Exception {
                        // The server's current city wins; if it is null, the first supported city
                        // is used; if neither exists, CityLocation keeps its previous values.
                        if (citiesInfo != null && citiesInfo.getItem() != null) {
                            CitiesInfo.ItemBean.CurrentCityBean currentCityBean = citiesInfo.getItem().getCurrentCity();
                            if (currentCityBean != null) {
                                CityLocation.getInstance().setLatitude(
                                        currentCityBean.getLatitude())
                                        .setLongitude(currentCityBean.getLongitude())
                                        .setCityCode(currentCityBean.getCode())
                                        .setCurrentCity(currentCityBean.getName(),
                                                currentCityBean.isCustombus());
                            } else {
                                List<CitiesInfo.ItemBean.SupportCitiesBean>
                                        supportCitiesBeanList = citiesInfo.getItem().getSupportCities();
                                if (supportCitiesBeanList != null && !supportCitiesBeanList.isEmpty()
                                        && supportCitiesBeanList.get(0) != null) {
                                    CitiesInfo.ItemBean.SupportCitiesBean
                                            supportCitiesBean = supportCitiesBeanList.get(0);
                                    CityLocation.getInstance().setLatitude
                                            (supportCitiesBean.getLatitude())
                                            .setLongitude(supportCitiesBean.getLongitude())
                                            .setCityCode(supportCitiesBean.getCode())
                                            .setCurrentCity(supportCitiesBean.getName()
                                                    , supportCitiesBean.isCustombus());
                                }
                            }
                        }
                    }
                })
                .compose(RxLifecycleUtils.<CitiesInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CitiesInfo>() {
                    @Override
                    public void onNext(@NonNull CitiesInfo citiesInfo) {
                        // Posted for every response, including ones where no city was stored, so
                        // subscribers cannot assume CityLocation changed.
                        EventBus.getDefault().post(new CityChangedEvent());
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    @Override
    public void loadHomeAd() {
        ApiClient.getInstance().create(ApiService.class)
                .getHomeActivities()
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<InformationInfo>() {
                    @Override
                    public boolean test(@NonNull InformationInfo informationInfo) throws Exception {
                        // Null or empty item lists are filtered out, so the map and the view only
                        // ever see a list with a non-null first item.
                        boolean validData = informationInfo != null &&
                                informationInfo.getItems() != null &&
                                !informationInfo.getItems().isEmpty() &&
                                informationInfo.getItems().get(0) != null;
                        if (validData) {
                            // show again when the ad changed or was last shown on another day
                            if (informationInfo.getItems().get(0).getCreateTime()
                                    != PrefsUtils.getLong("home_ad_new_time", 0L)) {
                                return true;
                            }
                            // Worked case: with no stored day stamp the key defaults to 0L, an
                            // instant in 1970, so the day test below passes and the ad is shown.
                            long lastUpdateTime = PrefsUtils.getLong("home_ad_update_time", 0L);
                            Calendar now = Calendar.getInstance();
                            Calendar lastUpdate = Calendar.getInstance();
                            lastUpdate.setTimeInMillis(lastUpdateTime);
                            // Compares year, month and day in the device's default time zone; the
                            // same ad stamped earlier today matches on all three and is filtered
                            // out.
                            if (now.get(Calendar.YEAR) != lastUpdate.get(Calendar.YEAR)
                                    || now.get(Calendar.MONTH) != lastUpdate.get(Calendar.MONTH)
                                    || now.get(Calendar.DAY_OF_MONTH) != lastUpdate.get(Calendar.DAY_OF_MONTH)) {
                                return true;
                            }
                        }
                        return false;
                    }

                })
                .map(new Function<InformationInfo, ArrayList<InformationInfo.ItemsBean>>() {
                    @Override
                    public ArrayList<InformationInfo.ItemsBean> apply(@NonNull InformationInfo informationInfo) throws Exception {
                        // The first item's createTime is saved here on the io thread, before the
                        // view is reached, so it is recorded even if the activity is gone by
                        // onNext.
                        ArrayList<InformationInfo.ItemsBean> items = new ArrayList<>();
                        boolean validData = informationInfo != null &&
                                informationInfo.getItems() != null;
                        if (validData) {
                            items.addAll(informationInfo.getItems());
                        }

                        boolean validFirst = validData && !informationInfo
                                .getItems().isEmpty() && informationInfo.getItems().get(0) != null;
                        PrefsUtils.putLong("home_ad_new_time",
                                validFirst ? informationInfo.getItems().get(0).getCreateTime() : 0L);


                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ArrayList<InformationInfo.ItemsBean>>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<ArrayList<InformationInfo.ItemsBean>>() {
                    @Override
                    public void onNext(@NonNull ArrayList<InformationInfo.ItemsBean> informationInfo) {
                        if (getView() == null) {
                            return;
                        }

                        // The day stamp is written only when the view is present, so a run that
                        // stops before this point leaves the day test open for the next call.
                        PrefsUtils.putLong("home_ad_update_time", Calendar.getInstance().getTimeInMillis());
                        view.showAdvertisement(informationInfo);
                    }

                    @Override
                    public void onError( @NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    @Override
    public void loadRemDisplay() {
        // Only stores the response in RemDisplayHolder; the view is not touched.
        ApiClient.getInstance().create(ApiService.class)
                .getRemDisplay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<RemDisplayInfo>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<RemDisplayInfo>() {
                    @Override
                    public void onNext( RemDisplayInfo value) {
                        RemDisplayHolder.getInstance().setDisplayInfo(value);
                    }
                });
    }

    @Override
    public void loadTimeSetting() {
        // Requests time setting 1 and turns its string item into an interval for SplashManager:
        // "5" becomes 5, and an empty or null item becomes 0. A non-numeric item throws inside
        // map, so the chain ends in the observer's onError instead.
        ApiClient.getInstance().create(ApiService.class)
                .getTimeSetting(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<TimeSettingBean, Integer>() {
                    @Override
                    public Integer apply( TimeSettingBean timeSettingBean) throws Exception {
                        String item = timeSettingBean.getItem();
                        return !TextUtils.isEmpty(item) ? Integer.parseInt(item) : 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Integer>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext( Integer value) {
                        SplashManager.getInstance().setIntervalSeconds(value);
                    }
                });
    }

    /**
     * A tourist must grant the login request before car yards open; any other user goes straight
     * through. A refused login yields false, which the filter drops, so nothing is opened.
     */
    public void handleTouristLogin(int requestCode, int resultCode) {
        Observable.just(isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply( Boolean isTourist) throws Exception {
                        return getUnreadStatusObservable(isTourist);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test( Boolean authorized) throws Exception {
                        return isAuthorizedOrSkipped(authorized);
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean authorized) {
                        if (authorized) {
                            RouteNavigator.openCarYards();
                        }
                    }
                });
    }

    @Override
    public void loadMainData() {
        // concat subscribes to the feedback request only after the red-dot request completes, so
        // onComplete fires once both have updated RedPointManager. An error from the red-dot
        // request ends the chain before feedback is fetched and before postRedPointChanged runs.
        Observable.concat(
                 ApiClient.getInstance().create(ApiService.class)
                        .getRedDots(0)
                        .subscribeOn(Schedulers.io())
                        .filter(new Predicate<RedPointBean>() {
                            @Override
                            public boolean test( RedPointBean redPointBean) throws Exception {
                                return getRedPointList(redPointBean)!=null;
                            }
                        })
                        .map(new Function<RedPointBean, List>() {
                            @Override
                            public List apply( RedPointBean redPointBean) throws Exception {
                                return getRedPointList(redPointBean);
                            }
                        })
                        .doOnNext(new Consumer<List>() {
                            @Override
                            public void accept( List redPointBeans) throws Exception {
                                updateRedPointList(redPointBeans);
                            }
                        }),
                ApiClient.getInstance().create(ApiService.class)
                        .getUnreadFeedback()
                        .subscribeOn(Schedulers.io())
                        .map(new Function<UnReadFeedbackInfo, Boolean>() {
                            @Override
                            public Boolean apply( UnReadFeedbackInfo feedbackInfo) throws Exception {
                                return hasNotNullUnReadFeedback(feedbackInfo);
                            }
                        })
                        .onErrorReturn(new Function<Throwable, Boolean>()  {
                            @Override
                            public Boolean apply( Throwable throwable) throws Exception {
                                return false;
                            }
                        })
                        .doOnNext(new Consumer<Boolean>() {
                            @Override
                            public void accept( Boolean hasUnreadFeedback) throws Exception {
                                setUnReadShow(hasUnreadFeedback);
                            }
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Object>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Logger2.logDebug("MainPresenter", "onComplete");
                        // One change notification after both sources have finished, rather than
                        // one per source.
                        RedPointManager.getInstance().postRedPointChanged();
                    }

                    @Override
                    public void onNext( Object value) {
                        // Only logs; the state updates happened in the doOnNext steps above.
                        Logger2.logDebug("MainPresenter", "onNext");
                    }
                });
    }

    public void loadMainIcon() {
        // Hands the icon configuration to the view when getView() is non-null.
        ApiClient.getInstance().create(ApiService.class)
                .getIconConfigList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<MainIcon>() {
                    @Override
                    public void onNext(MainIcon value) {
                        if (getView() == null) {
                            return;
                        }
                        view.onMainIconLoaded(value);
                    }
                });
    }

    public void reportHomeEvent(int productClassType, int payWayStatus){
        // Both values are forwarded to RouteNavigator unchanged.
        RouteNavigator.openCarYardsWithPayment(productClassType, payWayStatus);
    }

    /**
     * Returns true when the result code is 0 and at least one item has type "feedback" with
     * unreadNum above 0. For example, items [notice with 3 unread, feedback with 1 unread] give
     * true, while result code 1 gives false whatever the items are.
     */
    public static Boolean hasNotNullUnReadFeedback(UnReadFeedbackInfo feedbackInfo) throws Exception {
        boolean isShow = false;

        if (feedbackInfo != null
                && feedbackInfo.getResult() == 0
                && feedbackInfo.getItems() != null) {

            for (UnReadFeedbackInfo.ItemsBean itemsBean : feedbackInfo.getItems()) {

                if (itemsBean != null
                        && "feedback".equals(itemsBean.getType())
                        && itemsBean.getUnreadNum() > 0) {
                    isShow = true;
                }
            }
        }
        Logger2.logDebug("MainPresenter", "getUnReadMsgObservable map");
        return isShow;
    }

    /**
     * Called from loadMainData's doOnNext, which runs on the io thread, with the raw list from
     * getRedPointList.
     */
    public static void updateRedPointList(List redPointBeans) throws Exception {
        Logger2.logDebug("MainPresenter", "getRedDotObservable doOnNext");
        RedPointManager.getInstance().updateRedPoints(redPointBeans);
    }

    /**
     * Receives false as well as true, so a missing or failed feedback response clears the unread
     * flag.
     */
    public static void setUnReadShow(Boolean show) throws Exception {
        Logger2.logDebug("MainPresenter", "getUnReadMsgObservable doOnNext");
        RedPointManager.getInstance().setUnreadShow(show);
    }

    public static boolean isAuthorizedOrSkipped( Boolean authorized) throws Exception {
        return authorized;
    }

    /**
     * Tourists get the login request, mapped to whether the resulting PermissionState is granted;
     * other users get a single true at once.
     */
    public static ObservableSource<Boolean> getUnreadStatusObservable( Boolean isTourist) throws Exception {
        if (isTourist) {
            return RouteNavigator.requestLogin().map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Used twice in loadMainData: as the filter test against null, then as the mapped value.
     */
    public static List getRedPointList( RedPointBean redPointBeans) throws Exception {
        return redPointBeans.getItem();
    }
}
