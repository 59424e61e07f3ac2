/*
 * Keeps the app's locally cached data, each kept as a single Gson-serialised JSON string. Reads
 * are mostly wrapped in RxJava Observables, which look the data up again on every subscription and
 * emit one object followed by completion. Writes run synchronously on the caller's thread.
 * Weather, nearby stops, unread counts, error routes, common problems and four of the message
 * types live in fixed rows with id 1 of greenDAO tables reached through the application's
 * DaoSession. Common positions, favourites, feedback, history and bus records go through DAO
 * helpers built per call and keyed by the "user_id" preference, so each user has separate data.
 * The string type codes "1" to "5" pick the message source in both observeInformation and
 * saveMessageByType.
 */
package app.api2;

import android.text.TextUtils;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BusCommonProblemInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.bean.FeedbackInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.dtcommon.greendao.entity.ActivityMessageEntity;
import com.torratix.dtcommon.greendao.entity.BusCommonProblemEntity;
import com.torratix.dtcommon.greendao.entity.CommitErrorRouteEntity;
import com.torratix.dtcommon.greendao.entity.LocalUnreadMessageEnity;
import com.torratix.dtcommon.greendao.entity.NearbyStopNewEntity;
import com.torratix.dtcommon.greendao.entity.NotificationMessageEntity;
import com.torratix.dtcommon.greendao.entity.SystemMessageEntity;
import com.torratix.dtcommon.greendao.entity.UserMessageEntity;
import com.torratix.dtcommon.greendao.entity.WeatherEntity;
import com.torratix.dtcommon.greendao.gen.ActivityMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.BusCommonProblemEntityDao;
import com.torratix.dtcommon.greendao.gen.CommitErrorRouteEntityDao;
import com.torratix.dtcommon.greendao.gen.DaoSession;
import com.torratix.dtcommon.greendao.gen.LocalUnreadMessageEnityDao;
import com.torratix.dtcommon.greendao.gen.NearbyStopNewEntityDao;
import com.torratix.dtcommon.greendao.gen.NotificationMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.SystemMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.UserMessageEntityDao;
import com.torratix.dtcommon.greendao.gen.WeatherEntityDao;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.google.gson.Gson;

import app.analytics.CityLocation;
import app.storage.BusCollectDao;
import app.storage.CommonPositionDao;
import app.storage.FavouritDao;
import app.storage.FeedbackDao;
import app.storage.HistoryDao;
import app.storage.InformationStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.List;

import io.reactivex.annotations.NonNull;

import app.util2.PrefsUtils;
import app.util2.AppUtils;

/**
 * @description  本地数据存取
 **/

public class LocalDataStore {

    /**
     * Private so that callers can only reach the shared instance through getInstance.
     */
    private LocalDataStore() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when this nested class is first initialised,
     * and that happens on the first call to getInstance rather than when LocalDataStore itself
     * loads.
     */
    private static class InstanceHolder {
        public static final LocalDataStore INSTANCE = new LocalDataStore();

        static LocalDataStore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the same LocalDataStore on every call. The class keeps no fields, so all of its
     * state lives in the databases and preferences it reads.
     */
    public static LocalDataStore getInstance() {
        return LocalDataStore.InstanceHolder.getInstance();
    }

    /**
     * Emits the cached WeatherInfo, or an empty WeatherInfo when nothing has been saved yet. The
     * lookup runs when the Observable is subscribed to, on whatever scheduler the caller
     * subscribes on. A Gson parse exception thrown here is passed to onError by Observable.create.
     */
    public Observable<WeatherInfo> observeWeather() {
        return Observable.create(new ObservableOnSubscribe<WeatherInfo>() {
            @Override
            public void subscribe(ObservableEmitter<WeatherInfo> emitter) throws Exception {
                DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
                WeatherEntityDao weatherEntityDao = daoSession.getWeatherEntityDao();
                // Weather is kept as a single row whose primary key is 1. unique() yields null
                // when that row does not exist yet.
                WeatherEntity WeatherEntity = weatherEntityDao.queryBuilder().where(WeatherEntityDao.Properties.Id.eq(1)).build().unique();
                String json = "";
                if (WeatherEntity != null) {
                    json = WeatherEntity.getData();
                }

                WeatherInfo weatherModel;
                // TextUtils.isEmpty is true for both null and "", so a missing row and a row whose
                // data is null or blank both lead to a default-constructed model.
                if (!TextUtils.isEmpty(json)) {
                    weatherModel = new Gson().fromJson(json, WeatherInfo.class);
                } else {
                    weatherModel = new WeatherInfo();
                }
                // Skips emitting when the subscriber has already disposed. In that case onComplete
                // is not sent either.
                if (!emitter.isDisposed()) {
                    emitter.onNext(weatherModel);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Serialises the model and writes it into row 1. A null model returns without touching the
     * table, so stored weather cannot be cleared through this method.
     */
    public void saveWeather(WeatherInfo weatherModel) {
        if (weatherModel == null) {
            return;
        }
        String json = new Gson().toJson(weatherModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        WeatherEntityDao weatherEntityDao = daoSession.getWeatherEntityDao();
        WeatherEntity currentWeatherEntity = weatherEntityDao.queryBuilder().where(WeatherEntityDao.Properties.Id.eq(1)).build().unique();

        // Upsert by hand. The first save inserts row 1, and each later save finds that row and
        // overwrites its data column. For example, two saves in a row leave exactly one row,
        // holding the second JSON.
        if (currentWeatherEntity != null) {
            currentWeatherEntity.setData(json);
            weatherEntityDao.update(currentWeatherEntity);
        } else {
            weatherEntityDao.insert(new WeatherEntity(Long.valueOf(1), json));
        }
    }

    /**
     * Same read pattern as observeWeather, but the JSON sits in the entity's json column of
     * BusCommonProblemEntity row 1. Emits an empty BusCommonProblemInfo when the row is absent or
     * blank.
     */
    public Observable<BusCommonProblemInfo> observeBusCommonProblem() {
        return Observable.create(new ObservableOnSubscribe<BusCommonProblemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BusCommonProblemInfo> emitter) throws Exception {
                DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
                BusCommonProblemEntityDao busCommonProblemEntityDao = daoSession.getBusCommonProblemEntityDao();
                BusCommonProblemEntity busCommonProblemEntity = busCommonProblemEntityDao.queryBuilder().where(BusCommonProblemEntityDao.Properties.Id.eq(1)).build().unique();
                String json = "";
                if (busCommonProblemEntity != null) {
                    json = busCommonProblemEntity.getJson();
                }

                BusCommonProblemInfo commonModel;
                if (!TextUtils.isEmpty(json)) {
                    commonModel = new Gson().fromJson(json, BusCommonProblemInfo.class);
                } else {
                    commonModel = new BusCommonProblemInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(commonModel);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Ignores null. Otherwise it stores the serialised model as row 1 in a single insertOrReplace,
     * which has the same effect as the query-then-update-or-insert used for weather.
     */
    public void saveBusCommonProblem(BusCommonProblemInfo commonModel) {
        if (commonModel == null) {
            return;
        }
        String json = new Gson().toJson(commonModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        BusCommonProblemEntityDao busCommonProblemEntityDao = daoSession.getBusCommonProblemEntityDao();
        busCommonProblemEntityDao.insertOrReplace(new BusCommonProblemEntity(Long.valueOf(1), json));
    }

    /**
     * Reads the current user's common positions through CommonPositionDao. When no "user_id"
     * preference is stored, getInt returns 0 and the DAO is keyed by "0". Data saved under another
     * user id is therefore not visible here.
     */
    public Observable<CommonPositionInfo> observeCommonPosition() {
        return Observable.create(new ObservableOnSubscribe<CommonPositionInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CommonPositionInfo> emitter) throws Exception {
                CommonPositionDao commonPositionDao = new CommonPositionDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
                String json = commonPositionDao.loadJson();
                CommonPositionInfo commonPositionList;
                if (!TextUtils.isEmpty(json)) {
                    commonPositionList = new Gson().fromJson(json, CommonPositionInfo.class);
                } else {
                    commonPositionList = new CommonPositionInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(commonPositionList);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Replaces the current user's common positions with one JSON blob. The user id is read again
     * on each call, so a save made after a user switch goes to the new user's store.
     */
    public void saveCommonPosition(CommonPositionInfo commonPositionList) {
        if (commonPositionList == null) {
            return;
        }
        String json = new Gson().toJson(commonPositionList);

        CommonPositionDao commonPositionDao = new CommonPositionDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        // clear is called before insertItem. Any wipe it performs therefore happens before the new
        // JSON is written, and not after it.
        commonPositionDao.clear();
        commonPositionDao.insertItem(json);
    }

    /**
     * Emits the favourites that FavouritDao.loadType1Json returns for the current user, or an
     * empty FavouritInfo when that string is empty or null.
     */
    public Observable<FavouritInfo> observeFavourites() {
        return Observable.create(new ObservableOnSubscribe<FavouritInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FavouritInfo> emitter) throws Exception {
                FavouritDao favouritDao = new FavouritDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
                String json = favouritDao.loadType1Json();
                FavouritInfo favouriteList;
                if (!TextUtils.isEmpty(json)) {
                    favouriteList = new Gson().fromJson(json, FavouritInfo.class);
                } else {
                    favouriteList = new FavouritInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(favouriteList);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * The type argument picks which stored favourites set is rewritten. deleteByType runs first,
     * and then one JSON row is inserted with the same type. The two observe methods read their
     * sets through loadType1Json and loadType2Json.
     */
    public void saveFavourite(FavouritInfo favouriteList, int type) {
        if (favouriteList == null) {
            return;
        }
        String json = new Gson().toJson(favouriteList);
        FavouritDao favouritDao = new FavouritDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        favouritDao.deleteByType(type);
        favouritDao.insertItem(json, type);
    }

    /**
     * Counterpart of observeFavourites that reads through loadType2Json. Both methods deserialise
     * into the same FavouritInfo class.
     */
    public Observable<FavouritInfo> observeFavouriteItems() {
        return Observable.create(new ObservableOnSubscribe<FavouritInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FavouritInfo> emitter) throws Exception {
                FavouritDao favouritDao = new FavouritDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
                String json = favouritDao.loadType2Json();
                FavouritInfo favouriteItemList;
                if (!TextUtils.isEmpty(json)) {
                    favouriteItemList = new Gson().fromJson(json, FavouritInfo.class);
                } else {
                    favouriteItemList = new FavouritInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(favouriteItemList);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Emits the feedback string that getLastFeedback returns for the current user, parsed into
     * FeedbackInfo, or an empty FeedbackInfo when nothing is stored.
     */
    public Observable<FeedbackInfo> observeFeedback() {
        return Observable.create(new ObservableOnSubscribe<FeedbackInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FeedbackInfo> emitter) throws Exception {
                FeedbackDao feedbackDao = new FeedbackDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
                String json = feedbackDao.getLastFeedback();
                FeedbackInfo feedbackModel;
                if (!TextUtils.isEmpty(json)) {
                    feedbackModel = new Gson().fromJson(json, FeedbackInfo.class);
                } else {
                    feedbackModel = new FeedbackInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(feedbackModel);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Serialises before touching the DAO, then calls clear and insert, so the user's feedback
     * store is rewritten with this single JSON string.
     */
    public void saveFeedback(FeedbackInfo feedbackModel) {
        if (feedbackModel == null) {
            return;
        }
        String json = new Gson().toJson(feedbackModel);
        FeedbackDao feedbackDao = new FeedbackDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        feedbackDao.clear();
        feedbackDao.insert(json);
    }

    /**
     * Emits the current user's history from HistoryDao.loadJson, or an empty HistoryInfo. Per-item
     * changes go through updateHistoryItem, deleteHistoryItem and deleteHistory further down.
     */
    public Observable<HistoryInfo> observeHistory() {
        return Observable.create(new ObservableOnSubscribe<HistoryInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<HistoryInfo> emitter) throws Exception {
                HistoryDao historyDao = new HistoryDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
                String json = historyDao.loadJson();
                HistoryInfo historyList;
                if (!TextUtils.isEmpty(json)) {
                    historyList = new Gson().fromJson(json, HistoryInfo.class);
                } else {
                    historyList = new HistoryInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(historyList);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Replaces the whole history blob for the current user. The Gson serialisation sits inside the
     * insert argument, so it runs after clear.
     */
    public void saveHistory(HistoryInfo historyList) {
        if (historyList == null) {
            return;
        }
        HistoryDao historyDao = new HistoryDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        historyDao.clear();
        historyDao.insert(new Gson().toJson(historyList));
    }

    /**
     * Builds a location from CityLocation instead of from storage. This is the only observe method
     * here that can end with onError rather than onComplete.
     */
    public Observable<LocationInfo> observeLocation() {
        return Observable.create(new ObservableOnSubscribe<LocationInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<LocationInfo> emitter) throws Exception {
                // When a default location exists, the address, latitude and longitude are copied
                // from the CityLocation singleton in three separate getter calls.
                if (CityLocation.getInstance().hasDefaultLocation()) {
                    LocationInfo locationModel = new LocationInfo();
                    locationModel.setContent(CityLocation.getInstance().getAddress());
                    locationModel.setLat(CityLocation.getInstance().getLatitude());
                    locationModel.setLng(CityLocation.getInstance().getLongitude());
                    if (!emitter.isDisposed()) {
                        emitter.onNext(locationModel);
                        emitter.onComplete();
                    }

                } else {
                    if (!emitter.isDisposed()) {
                        // With no default location, subscribers get an ApiException with code -1
                        // and the localised location_error text, and nothing is emitted before it.
                        emitter.onError(new ApiException(-1, AppUtils.getString(R.string.location_error)));
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the string type code to one loader, and each loader emits and completes the
     * same emitter. Codes "1", "3", "4" and "5" read greenDAO rows, while "2" reads
     * InformationStore. Any other code emits an empty InformationInfo. A null type makes the
     * String switch throw NullPointerException inside subscribe, and Observable.create turns that
     * into onError.
     */
    public Observable<InformationInfo> observeInformation(final String type) {
        return Observable.create(new ObservableOnSubscribe<InformationInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<InformationInfo> emitter) throws Exception {
                // The codes here must stay in step with saveMessageByType. Otherwise a message
                // saved under one code would be read back from another source.
                switch (type) {
                    case "1":
                        loadSystemMessage(emitter);
                        break;
                    case "2":
                        loadInformation(emitter);
                        break;
                    case "3":
                        loadActivityMessage(emitter);
                        break;
                    case "4":
                        loadUserMessage(emitter);
                        break;
                    case "5":
                        loadNotificationMessage(emitter);
                        break;
                    // Unknown codes still complete normally, so subscribers get an empty model and
                    // no error. For example, type "7" yields a new InformationInfo.
                    default:
                        if (!emitter.isDisposed()) {
                            emitter.onNext(new InformationInfo());
                            emitter.onComplete();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Emits the cached nearby-stop data from NearbyStopNewEntity row 1, or an empty NearbyStopInfo
     * when none is stored.
     */
    public Observable<NearbyStopInfo> observeNearbyStops() {
        return Observable.create(new ObservableOnSubscribe<NearbyStopInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<NearbyStopInfo> emitter) throws Exception {
                DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
                NearbyStopNewEntityDao nearbyStopNewEntityDao = daoSession.getNearbyStopNewEntityDao();
                NearbyStopNewEntity nearbyStop = nearbyStopNewEntityDao.queryBuilder().where(NearbyStopNewEntityDao.Properties.Id.eq(1)).build().unique();
                String json = "";
                if (nearbyStop != null) {
                    // The serialised NearbyStopInfo is kept in the entity's name column.
                    // saveNearbyStop writes it there through setName, so the two methods must use
                    // the same column.
                    json = nearbyStop.getName();
                }

                NearbyStopInfo nearbyStopModel;
                if (!TextUtils.isEmpty(json)) {
                    nearbyStopModel = new Gson().fromJson(json, NearbyStopInfo.class);
                } else {
                    nearbyStopModel = new NearbyStopInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(nearbyStopModel);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Same hand-written upsert on row 1 as saveWeather, applied to the nearby-stop table. The JSON
     * goes into the name column.
     */
    public void saveNearbyStop(NearbyStopInfo nearbyStopModel) {
        if (nearbyStopModel == null) {
            return;
        }
        String json = new Gson().toJson(nearbyStopModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        NearbyStopNewEntityDao weatherEntityDao = daoSession.getNearbyStopNewEntityDao();
        NearbyStopNewEntity currentWeatherEntity = weatherEntityDao.queryBuilder().where(NearbyStopNewEntityDao.Properties.Id.eq(1)).build().unique();

        if (currentWeatherEntity != null) {
            currentWeatherEntity.setName(json);
            weatherEntityDao.update(currentWeatherEntity);
        } else {
            weatherEntityDao.insert(new NearbyStopNewEntity(Long.valueOf(1), json));
        }
    }

    /**
     * Synchronous read, unlike the Observable-based getters. It runs on the calling thread and
     * returns an empty CommitErrorRouteInfo when row 1 is missing or blank. A malformed JSON
     * string makes Gson throw straight to the caller.
     */
    public CommitErrorRouteInfo getCommitErrorRoute() {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        CommitErrorRouteEntityDao commitErrorRouteEntityDaoDao = daoSession.getCommitErrorRouteEntityDao();
        CommitErrorRouteEntity commitErrorRouteEntity = commitErrorRouteEntityDaoDao.queryBuilder().where(CommitErrorRouteEntityDao.Properties.Id.eq(1)).build().unique();
        String json = "";
        if (commitErrorRouteEntity != null) {
            json = commitErrorRouteEntity.getData();
        }

        CommitErrorRouteInfo commitErrorRoute;
        if (!TextUtils.isEmpty(json)) {
            commitErrorRoute = new Gson().fromJson(json, CommitErrorRouteInfo.class);
        } else {
            commitErrorRoute = new CommitErrorRouteInfo();
        }
        return commitErrorRoute;
    }

    /**
     * Overwrites row 1 with the serialised route in a single insertOrReplace. A null route is
     * ignored.
     */
    public void saveCommitErrorRoute(CommitErrorRouteInfo route) {
        if (route == null) {
            return;
        }
        String json = new Gson().toJson(route);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        CommitErrorRouteEntityDao commitErrorRouteEntityDaoDao = daoSession.getCommitErrorRouteEntityDao();
        commitErrorRouteEntityDaoDao.insertOrReplace(new CommitErrorRouteEntity(Long.valueOf(1), json));
    }

    /**
     * Emits the unread-message state cached in LocalUnreadMessageEnity row 1, or an empty
     * UnReadMessageInfo.
     */
    public Observable<UnReadMessageInfo> observeUnreadMessages() {
        return Observable.create(new ObservableOnSubscribe<UnReadMessageInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<UnReadMessageInfo> emitter) throws Exception {
                DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
                LocalUnreadMessageEnityDao localUnreadMessageEnityDao = daoSession.getLocalUnreadMessageEnityDao();
                LocalUnreadMessageEnity unreadMessageEnity = localUnreadMessageEnityDao.queryBuilder().where(LocalUnreadMessageEnityDao.Properties.Id.eq(1)).build().unique();
                String json = "";
                if (unreadMessageEnity != null) {
                    json = unreadMessageEnity.getData();
                }

                UnReadMessageInfo unReadMessage;
                if (!TextUtils.isEmpty(json)) {
                    unReadMessage = new Gson().fromJson(json, UnReadMessageInfo.class);
                } else {
                    unReadMessage = new UnReadMessageInfo();
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(unReadMessage);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Upserts the unread-message JSON into row 1. It updates the row when present and inserts it
     * otherwise, the same pattern as saveWeather.
     */
    public void saveUnreadMessage(UnReadMessageInfo unReadMessage) {
        if (unReadMessage == null) {
            return;
        }
        String json = new Gson().toJson(unReadMessage);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        LocalUnreadMessageEnityDao localUnreadMessageEnityDao = daoSession.getLocalUnreadMessageEnityDao();
        LocalUnreadMessageEnity unreadMessageEnity = localUnreadMessageEnityDao.queryBuilder().where(LocalUnreadMessageEnityDao.Properties.Id.eq(1)).build().unique();

        if (unreadMessageEnity != null) {
            unreadMessageEnity.setData(json);
            localUnreadMessageEnityDao.update(unreadMessageEnity);
        } else {
            localUnreadMessageEnityDao.insert(new LocalUnreadMessageEnity(Long.valueOf(1), json));
        }
    }

    /**
     * Loader for type "1". It emits the system-message model from SystemMessageEntity row 1 and
     * completes the emitter it was given, so observeInformation must not emit anything after
     * calling it.
     */
    private void loadSystemMessage(final @NonNull ObservableEmitter<InformationInfo> emitter) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        SystemMessageEntityDao systemMessageEntityDao = daoSession.getSystemMessageEntityDao();
        SystemMessageEntity systemMessage = systemMessageEntityDao.queryBuilder().where(SystemMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = "";
        if (systemMessage != null) {
            json = systemMessage.getData();
        }

        InformationInfo systemMessageModel;
        if (!TextUtils.isEmpty(json)) {
            systemMessageModel = new Gson().fromJson(json, InformationInfo.class);
        } else {
            systemMessageModel = new InformationInfo();
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(systemMessageModel);
            emitter.onComplete();
        }
    }

    /**
     * Reached only through saveMessageByType with type "1". It upserts the JSON into
     * SystemMessageEntity row 1.
     */
    private void saveSystemMessage(InformationInfo systemMessageModel) {
        if (systemMessageModel == null) {
            return;
        }
        String json = new Gson().toJson(systemMessageModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        SystemMessageEntityDao systemMessageEntityDao = daoSession.getSystemMessageEntityDao();
        SystemMessageEntity systemMessageEntity = systemMessageEntityDao.queryBuilder().where(SystemMessageEntityDao.Properties.Id.eq(1)).build().unique();

        if (systemMessageEntity != null) {
            systemMessageEntity.setData(json);
            systemMessageEntityDao.update(systemMessageEntity);
        } else {
            systemMessageEntityDao.insert(new SystemMessageEntity(Long.valueOf(1), json));
        }
    }

    /**
     * Loader for type "3". It reads ActivityMessageEntity row 1 and ends the stream after
     * emitting, like the other loaders.
     */
    private void loadActivityMessage(final @NonNull ObservableEmitter<InformationInfo> emitter) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        ActivityMessageEntityDao activityMessageEntityDao = daoSession.getActivityMessageEntityDao();
        ActivityMessageEntity activityMessage = activityMessageEntityDao.queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = "";
        if (activityMessage != null) {
            json = activityMessage.getData();
        }

        InformationInfo activityMessageModel;
        if (!TextUtils.isEmpty(json)) {
            activityMessageModel = new Gson().fromJson(json, InformationInfo.class);
        } else {
            activityMessageModel = new InformationInfo();
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(activityMessageModel);
            emitter.onComplete();
        }
    }

    /**
     * Type "3" writer. It upserts into ActivityMessageEntity row 1.
     */
    private void saveActivityMessage(InformationInfo activityMessageModel) {
        if (activityMessageModel == null) {
            return;
        }
        String json = new Gson().toJson(activityMessageModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        ActivityMessageEntityDao activityMessageEntityDao = daoSession.getActivityMessageEntityDao();
        ActivityMessageEntity systemMessageEntity = activityMessageEntityDao.queryBuilder().where(ActivityMessageEntityDao.Properties.Id.eq(1)).build().unique();

        if (systemMessageEntity != null) {
            systemMessageEntity.setData(json);
            activityMessageEntityDao.update(systemMessageEntity);
        } else {
            activityMessageEntityDao.insert(new ActivityMessageEntity(Long.valueOf(1), json));
        }
    }

    /**
     * Loader for type "5". It reads NotificationMessageEntity row 1, falling back to an empty
     * InformationInfo.
     */
    private void loadNotificationMessage(ObservableEmitter<InformationInfo> emitter) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        NotificationMessageEntityDao notificationMessageEntityDao = daoSession.getNotificationMessageEntityDao();
        NotificationMessageEntity notificationMessageEntity = notificationMessageEntityDao.queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = "";
        if (notificationMessageEntity != null) {
            json = notificationMessageEntity.getData();
        }

        InformationInfo notificationMessageModel;
        if (!TextUtils.isEmpty(json)) {
            notificationMessageModel = new Gson().fromJson(json, InformationInfo.class);
        } else {
            notificationMessageModel = new InformationInfo();
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(notificationMessageModel);
            emitter.onComplete();
        }
    }

    /**
     * Type "5" writer. It upserts into NotificationMessageEntity row 1.
     */
    private void saveNotificationMessage(InformationInfo notificationMessageModel) {
        if (notificationMessageModel == null) {
            return;
        }
        String json = new Gson().toJson(notificationMessageModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        NotificationMessageEntityDao notificationMessageEntityDao = daoSession.getNotificationMessageEntityDao();
        NotificationMessageEntity notificationMessageEntity = notificationMessageEntityDao.queryBuilder().where(NotificationMessageEntityDao.Properties.Id.eq(1)).build().unique();

        if (notificationMessageEntity != null) {
            notificationMessageEntity.setData(json);
            notificationMessageEntityDao.update(notificationMessageEntity);
        } else {
            notificationMessageEntityDao.insert(new NotificationMessageEntity(Long.valueOf(1), json));
        }
    }

    /**
     * Loader for type "4". It reads UserMessageEntity row 1 and parses it into InformationInfo.
     */
    private void loadUserMessage(final @NonNull ObservableEmitter<InformationInfo> emitter) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        UserMessageEntityDao userMessageEntityDao = daoSession.getUserMessageEntityDao();
        UserMessageEntity userMessageEntity = userMessageEntityDao.queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(1)).build().unique();
        String json = "";
        if (userMessageEntity != null) {
            json = userMessageEntity.getData();
        }

        InformationInfo userMessageModel;
        if (!TextUtils.isEmpty(json)) {
            userMessageModel = new Gson().fromJson(json, InformationInfo.class);
        } else {
            userMessageModel = new InformationInfo();
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(userMessageModel);
            emitter.onComplete();
        }
    }

    /**
     * Type "4" writer. It upserts into UserMessageEntity row 1.
     */
    private void saveUserMessage(InformationInfo userMessageModel) {
        if (userMessageModel == null) {
            return;
        }
        String json = new Gson().toJson(userMessageModel);
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        UserMessageEntityDao userMessageEntityDao = daoSession.getUserMessageEntityDao();
        UserMessageEntity userMessageEntity = userMessageEntityDao.queryBuilder().where(UserMessageEntityDao.Properties.Id.eq(1)).build().unique();

        if (userMessageEntity != null) {
            userMessageEntity.setData(json);
            userMessageEntityDao.update(userMessageEntity);
        } else {
            userMessageEntityDao.insert(new UserMessageEntity(Long.valueOf(1), json));
        }
    }

    /**
     * Returns the raw type "2" JSON exactly as InformationStore.queryName gives it, without
     * parsing it or falling back to a default.
     */
    public String getInformationJson() {
        InformationStore informationStore = new InformationStore(AppUtils.getAppContext());
        return informationStore.queryName();
    }

    /**
     * Loader for type "2". Unlike the other message types, it reads from InformationStore and not
     * from a greenDAO table.
     */
    private void loadInformation(final @NonNull ObservableEmitter<InformationInfo> emitter) {
        InformationStore informationStore = new InformationStore(AppUtils.getAppContext());
        String json = informationStore.queryName();
        InformationInfo informationModel;
        if (!TextUtils.isEmpty(json)) {
            informationModel = new Gson().fromJson(json, InformationInfo.class);
        } else {
            informationModel = new InformationInfo();
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(informationModel);
            emitter.onComplete();
        }
    }

    /**
     * Type "2" writer. It serialises first, then clears InformationStore and saves the new JSON
     * with saveName.
     */
    private void saveInformation(InformationInfo informationModel) {
        if (informationModel == null) {
            return;
        }
        String json = new Gson().toJson(informationModel);
        InformationStore informationStore = new InformationStore(AppUtils.getAppContext());
        informationStore.clear();
        informationStore.saveName(json);
    }

    /**
     * Routes a message model to the writer for its type code, using the same codes as
     * observeInformation. A null model or an unknown code does nothing. A null type throws
     * NullPointerException from the String switch to the caller.
     */
    public void saveMessageByType(InformationInfo informationInfo, String type) {
        if (informationInfo == null) {
            return;
        }
        switch (type) {
            case "1":
                saveSystemMessage(informationInfo);
                break;
            case "2":
                saveInformation(informationInfo);
                break;
            case "3":
                saveActivityMessage(informationInfo);
                break;
            case "4":
                saveUserMessage(informationInfo);
                break;
            case "5":
                saveNotificationMessage(informationInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Inserts a bus record into the current user's BusCollectDao. It returns the long value that
     * the DAO's insert reports.
     */
    public long saveBusRecord(BusBean busRecord) {
        BusCollectDao busCollectDao = new BusCollectDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        return busCollectDao.insert(busRecord);
    }

    /**
     * Returns whatever list BusCollectDao.queryAll gives for the current user. The list is
     * returned directly, with no null check.
     */
    public List<BusBean> getBusRecords() {
        BusCollectDao busCollectDao = new BusCollectDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        return busCollectDao.queryAll();
    }

    /**
     * Looks up a record for the current user by route id and stop name, and returns what the DAO
     * returns, including a null result.
     */
    public BusBean findBusRecord(long routeId, String stopName) {
        BusCollectDao busCollectDao = new BusCollectDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        return busCollectDao.queryByRouteAndStop(routeId, stopName);
    }

    /**
     * Deletes the current user's records that match route id and stop name. It passes on the DAO's
     * int result.
     */
    public int deleteBusRecords(long routeId, String stopName) {
        BusCollectDao busCollectDao = new BusCollectDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        return busCollectDao.deleteByRouteAndStop(routeId, stopName);
    }

    /**
     * Ignores a null item. Otherwise it calls HistoryDao.removeItem for the current user.
     */
    public void updateHistoryItem(HistoryInfo.ItemsBean item) {
        if (item == null) {
            return;
        }
        HistoryDao historyDao = new HistoryDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        historyDao.removeItem(item);
    }

    /**
     * Stores the item in the current user's history (HistoryDao.addItem); updateHistoryItem
     * above removes one.
     */
    public void deleteHistoryItem(HistoryInfo.ItemsBean item) {
        HistoryDao historyDao = new HistoryDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        historyDao.addItem(item);
    }

    /**
     * Passes the type to HistoryDao.removeByType for the current user. There is no null or range
     * check here, and any limits on type are left to the DAO.
     */
    public void deleteHistory(int type) {
        HistoryDao historyDao = new HistoryDao(AppUtils.getAppContext(), String.valueOf(PrefsUtils.getInt("user_id", 0)));
        historyDao.removeByType(type);
    }
}
