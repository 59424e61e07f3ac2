/*
 * Downloads the global configuration from the API and keeps it in two stores: a greenDAO table of
 * AppGlobalConfigEntity rows keyed by mainType, and PrefsUtils preferences for a smaller set of
 * keys. fetchConfig and fetchConfigWithCallback share one pipeline in which saveConfigInfo runs
 * inside doOnNext, before the switch to the main thread. saveConfigInfo clears the table, sorts
 * the response items by mainType into local strings, writes one row per known mainType, and then
 * calls saveCardHolder for the card-holder row. The callback field is shared state: once
 * fetchConfigWithCallback sets it, every later save and every error of that pipeline reports
 * through it. queryLatestByMainType reads rows back from the same table.
 */
package app.data;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.AppGlobalConfigInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.greendao.gen.AppGlobalConfigEntityDao;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api2.ApiService;
import app.net.ApiClient;
import app.util2.BusMarkCache;
import app.util2.PrefsUtils;
import app.util2.WhiteList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class AppConfigManager {

    //api 配置的key
    public static final String INTERCEPT_AREA_NAMES = "interceptAreaNames";
    //交通码链接
    public static final String HZ_TRAFFIC_CODE_WEB_URL = "hzTrafficCodeWebUrl";
    public static final String ROUTE_DETAIL_HELP = "routeDetailHelp";
    public static final String TIME_TABLE_HOST = "timeTableHost";
    public static final String IS_SHOW_AD = "isShowAD";
    public static final String MAP_LINE_ICON = "mapLineIcon";
    public static final String SHOW_ABSOLUTE_TIME = "showAbsoluteTime";
    public static final String SHOW_INTEGRAL = "showIntegral";
    public static final String HOME_RECOMMEND = "homeRecommend";
    public static final String LHGJ_BACKGROUND_CONFIG = "LHGJ_BACKGROUND_CONFIG";
    public static final String LHGJ_SWITCH = "LHGJ_SWITCH";

    /**
     * The keys from here down to HOME_ADVER, together with HOME_RECOMMEND and the two LHGJ keys,
     * never become table rows; saveConfigInfo handles them through PrefsUtils, and BUS_STOPS_CNT,
     * BARRIER_FREE_ICON and HOME_ADVER also serve as required subType values and as preference
     * names.
     */
    public static final String ROUTE_PROMOTION = "ROUTE_PROMOTION";
    public static final String YMT_SDK_PERCENT = "ymtSdkPercent";
    public static final String YMT_ACTIVITY = "YMT_ACTIVITY";
    public static final String HOME_STOPS_CNT = "HOME_STOPS_CNT";
    public static final String BUS_STOPS_CNT = "BUS_STOPS_CNT";
    public static final String BUS_ICON = "BUS_ICON";
    public static final String BARRIER_FREE_ICON = "BARRIER_FREE_ICON";
    public static final String HOME_ADVER = "HOME_ADVER";
    public static final String PAY = "pay";
    public static final String CUSTOM_BUS = "custombus";
    public static final String TOKEN_WHITE_LIST = "tokenWhiteList";
    public static final String SHARE = "share";
    public static final String HOME_SUBWAY = "homeSubway";
    /**
     * saveConfigInfo collects items with this mainType into its subway_h5 variables and writes
     * them as a row whose mainType is SUBWAY.
     */
    public static final String SUBWAY = "subway";
    public static final String SUBWAY_H5 = "subwayh5";
    //h5相关配置
    public static final String H5 = "h5";
    public static final String SCHEMA = "schema";
    public static final String URLS = "urls";
    //友盟分享数据配置
    public static final String UM_SHARE = "um_share";
    //公交属性字段配置
    public static final String BUS_PROPERTY = "busProperty";
    public static final String BIKE = "bike";
    public static final String ALIPAYINSIDE_HOME = "alipayinside_home";
    public static final String ALIPAYINSIDE_ROUTE = "alipayinside_route";
    public static final String ALIPAYINSIDE_COMMON_PROBLEM = "alipayinside_common_problem";
    //持卡人
    public static final String CARD_HOLDER = "cardHolder";
    public static final String CARD_HOLDER_URL = "cardHolderUrl";
    //扫码乘车二维码
    public static final String BUS_QR_CODE = "busQrCode";
    public static final String BUS_CODE_DEFAULT_MSG = "busCodeDefaultMsg";
    public static final String CARBON_RULE_URL = "carbonRuleUrl";
    //换乘方案的颜色值
    public static final String ROUTE_COLOR = "route_color";
    //广告区域的显示概率
    public static final String AD_PERCENT = "adPercent";
    //邀请好友活动
    public static final String INVITE_USER = "inviteUser";
    //碳减排活动地址
    public static final String CARBON_WEB_URL = "carbonWebUrl";


    /**
     * A single completion signal that carries no result or error. The same call is made after a
     * successful save, after a null response, and after a request error in
     * fetchConfigWithCallback.
     */
    public interface ConfigCallback {
        void onComplete();
    }

    /**
     * Read by saveConfigInfo and by the error handler of fetchConfigWithCallback. It stays set
     * after that call, so a later fetchConfig or a direct saveConfigInfo call also notifies it.
     */
    public ConfigCallback callback;

    /**
     * 获取配置的最新数据
     */
    public void fetchConfig() {
        // saveConfigInfo runs in doOnNext, upstream of observeOn, so the table and preference
        // writes happen on the thread that delivers the response and not on the main thread. This
        // observer ignores every event, so the only visible effects are those writes and the
        // callback call inside saveConfigInfo when the field is set.
        ApiClient.getInstance().create(ApiService.class).getGlobalConfig()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<AppGlobalConfigInfo>() {
                    @Override
                    public void accept(@NonNull AppGlobalConfigInfo appGlobalConfigInfo) throws Exception {
                        saveConfigInfo(appGlobalConfigInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppGlobalConfigInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AppGlobalConfigInfo info) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void fetchConfigWithCallback(ConfigCallback configCallback) {
        // The callback is stored before subscribing so that saveConfigInfo can reach it. On
        // success saveConfigInfo calls it itself, before the switch to the main thread.
        callback = configCallback;
        ApiClient.getInstance().create(ApiService.class).getGlobalConfig()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<AppGlobalConfigInfo>() {
                    @Override
                    public void accept(@NonNull AppGlobalConfigInfo appGlobalConfigInfo) throws Exception {
                        saveConfigInfo(appGlobalConfigInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppGlobalConfigInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AppGlobalConfigInfo info) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also counts as completion, here on the main thread. This
                        // includes an exception thrown by saveConfigInfo inside doOnNext, because
                        // RxJava routes it to onError.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询单值
     * @param dao 数据库操作对象
     * @param mainType 查询项标识
     * @return 配置项
     */
    public final AppGlobalConfigEntity queryByMainType(AppGlobalConfigEntityDao dao, String mainType) {
        // Matches on mainType only. greenDAO's unique() returns null when no row matches and
        // throws a DaoException when more than one row does, so each mainType must have at most
        // one row; saveConfigInfo keeps that rule by clearing the table before inserting.
        return (AppGlobalConfigEntity) dao
                .queryBuilder()
                .where(AppGlobalConfigEntityDao.Properties.MainType.eq(mainType))
                .build()
                .unique();
    }

    /**
     * 数据库配置更新
     * @param dao 数据库操作对象
     * @param entity 配置项
     * @param mainType 主键名字
     * @param config 配置项
     * @param subType 子键名字
     */
    public final void upsertEntity(AppGlobalConfigEntityDao dao,AppGlobalConfigEntity entity,String mainType,String config,String subType){
            // A null entity means no row exists yet, so a new entity is built and inserted.
            // Otherwise the given entity keeps its key and is overwritten and updated in place.
            // The caller's variable is not replaced in the null case, so a null variable passed
            // again later still leads to an insert.
            if (entity == null) {
                entity = new AppGlobalConfigEntity();
                entity.setMainType(mainType);
                entity.setSubType(subType);
                entity.setConfig(config);
                //数据写入数据库
                dao.insert(entity);
            } else {
                entity.setMainType(mainType);
                entity.setSubType(subType);
                entity.setConfig(config);
                dao.update(entity);
            }
    }

    /**
     * 删除所有数据后，再将配置添加到数据库中
     *
     * @param info 实体对象集合
     */
    public void saveConfigInfo(AppGlobalConfigInfo info) {


        // A null response still notifies the callback and then returns without touching the table
        // or the preferences.
        if (info == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        List<AppGlobalConfigInfo.ItemsBean> items = info.getItems();
        // 保存服务器上的全局配置信息
        AppGlobalConfigEntityDao appGlobalConfigEntityDao =
                BaseApplication.getInstance().getDaoSession().getAppGlobalConfigEntityDao();

        //删除历史数据
        appGlobalConfigEntityDao.deleteAll();
        // deleteAll has already run, so every lookup here finds an empty table and returns null.
        // Each upsertEntity below therefore inserts a fresh row, and a mainType missing from the
        // response is rewritten with empty strings rather than keeping its old value.
        AppGlobalConfigEntity payEntity = queryByMainType(appGlobalConfigEntityDao, "pay");
        AppGlobalConfigEntity customBusEntity = queryByMainType(appGlobalConfigEntityDao, CUSTOM_BUS);
        AppGlobalConfigEntity tokenWhiteListEntity = queryByMainType(appGlobalConfigEntityDao, TOKEN_WHITE_LIST);
        AppGlobalConfigEntity shareEntity = queryByMainType(appGlobalConfigEntityDao, SHARE);
        AppGlobalConfigEntity busPropertyEntity = queryByMainType(appGlobalConfigEntityDao, BUS_PROPERTY);
        queryByMainType(appGlobalConfigEntityDao, BIKE);
        AppGlobalConfigEntity alipayinsideHomeEntity = queryByMainType(appGlobalConfigEntityDao, ALIPAYINSIDE_HOME);
        AppGlobalConfigEntity alipayinsideRouteEntity = queryByMainType(appGlobalConfigEntityDao, ALIPAYINSIDE_ROUTE);
        AppGlobalConfigEntity alipayinsideCommonProblem = queryByMainType(appGlobalConfigEntityDao, ALIPAYINSIDE_COMMON_PROBLEM);
        queryByMainType(appGlobalConfigEntityDao, SUBWAY_H5);
        AppGlobalConfigEntity homeSubwayEntity = queryByMainType(appGlobalConfigEntityDao, HOME_SUBWAY);
        AppGlobalConfigEntity busQrCodeEntity = queryByMainType(appGlobalConfigEntityDao, BUS_QR_CODE);
        queryByMainType(appGlobalConfigEntityDao, BUS_CODE_DEFAULT_MSG);
        AppGlobalConfigEntity carbonRuleUrlEntity = queryByMainType(appGlobalConfigEntityDao, CARBON_RULE_URL);
        queryByMainType(appGlobalConfigEntityDao, ROUTE_COLOR);
        AppGlobalConfigEntity adPercentEntity = queryByMainType(appGlobalConfigEntityDao, AD_PERCENT);
        AppGlobalConfigEntity inviteUserEntity = queryByMainType(appGlobalConfigEntityDao, INVITE_USER);
        AppGlobalConfigEntity carbonWebUrlEntity = queryByMainType(appGlobalConfigEntityDao, CARBON_WEB_URL);
        AppGlobalConfigEntity hzTrafficCodeWebUrlEntity = queryByMainType(appGlobalConfigEntityDao, HZ_TRAFFIC_CODE_WEB_URL);
        AppGlobalConfigEntity interceptAreaNamesEntity = queryByMainType(appGlobalConfigEntityDao, INTERCEPT_AREA_NAMES);
        AppGlobalConfigEntity routeDetailHelpEntity = queryByMainType(appGlobalConfigEntityDao, ROUTE_DETAIL_HELP);
        AppGlobalConfigEntity timeTableHostEntity = queryByMainType(appGlobalConfigEntityDao, TIME_TABLE_HOST);
        AppGlobalConfigEntity isShowADEntity = queryByMainType(appGlobalConfigEntityDao, IS_SHOW_AD);
        AppGlobalConfigEntity mapLineIconEntity = queryByMainType(appGlobalConfigEntityDao, MAP_LINE_ICON);
        AppGlobalConfigEntity showAbsoluteTimeEntity = queryByMainType(appGlobalConfigEntityDao, SHOW_ABSOLUTE_TIME);
        AppGlobalConfigEntity showIntegralEntity = queryByMainType(appGlobalConfigEntityDao, SHOW_INTEGRAL);
        queryByMainType(appGlobalConfigEntityDao, LHGJ_BACKGROUND_CONFIG);


        // These "" defaults are why a mainType that is absent from the response, or a null item
        // list, still produces a row whose config and subType are empty strings.
        String pay = "", payKey = "";
        String customBus = "", customBusKey = "";
        String tokenWhiteList = "", tokenWhiteListKey = "";
        String share = "", shareKey = "";
        String busProperty = "", busPropertyKey = "";
        String bike = "", bikeKey = "";
        String alipayinside_home = "", alipayinside_home_key = "";
        String alipayinside_route = "", alipayinside_route_key = "";
        String alipayinside_common_problem = "", alipayinside_common_problem_key = "";
        String subway_h5 = "", subway_h5_key = "";
        String home_subway = "", home_subway_key = "";
        String bus_qr_code = "", bus_qr_code_key = "";
        String busCodeDefaultMsg = "", busCodeDefaultMsgKey = "";
        String carbonRuleUrl = "", carbonRuleUrlKey = "";
        String route_color = "", route_color_key = "";
        String ad_percent = "", ad_percent_key = "";
        String invite_user = "", invite_user_key = "";
        String carbon_web_url = "", carbon_web_url_key = "";
        String hz_traffic_code_web_url = "", hz_traffic_code_web_url_key = "";
        String intercept_area_name = "", intercept_area_name_key = "";
        String route_detail_help = "", route_detail_help_key = "";
        String time_table_host = "", time_table_host_key = "";
        String is_show_ad = "", is_show_ad_key = "";
        String map_line_icon = "", map_line_icon_key = "";
        String show_absolute_time = "", show_absolute_time_key = "";
        String show_integral = "", show_integral_key = "";

        if (items != null) {
            // Null entries are skipped. When a mainType repeats, each later item overwrites the
            // earlier one, so the last occurrence wins. Unmatched mainTypes, CARD_HOLDER among
            // them, fall through here and are read again by saveCardHolder.
            for (AppGlobalConfigInfo.ItemsBean item : items) {
                if (item == null)
                    continue;
                String mainType = item.getMainType();
                if (PAY.equals(mainType)) {
                    payKey = item.getSubType();
                    pay = item.getConfig();
                } else if (CUSTOM_BUS.equals(mainType)) {
                    customBusKey = item.getSubType();
                    customBus = item.getConfig();
                } else if (TOKEN_WHITE_LIST.equals(mainType)) {
                    tokenWhiteListKey = item.getSubType();
                    tokenWhiteList = item.getConfig();
                } else if (SHARE.equals(mainType)) {
                    shareKey = item.getSubType();
                    share = item.getConfig();
                } else if (BUS_PROPERTY.equals(mainType)) {
                    busPropertyKey = item.getSubType();
                    busProperty = item.getConfig();
                } else if (BIKE.equals(mainType)) {
                    bikeKey = item.getSubType();
                    bike = item.getConfig();
                } else if (ALIPAYINSIDE_HOME.equals(mainType)) {
                    alipayinside_home_key = item.getSubType();
                    alipayinside_home = item.getConfig();
                } else if (ALIPAYINSIDE_ROUTE.equals(mainType)) {
                    alipayinside_route_key = item.getSubType();
                    alipayinside_route = item.getConfig();
                } else if (ALIPAYINSIDE_COMMON_PROBLEM.equals(mainType)) {
                    alipayinside_common_problem_key = item.getSubType();
                    alipayinside_common_problem = item.getConfig();
                } else if (SUBWAY.equals(mainType)) {
                    subway_h5_key = item.getSubType();
                    subway_h5 = item.getConfig();
                } else if (HOME_SUBWAY.equals(mainType)) {
                    home_subway_key = item.getSubType();
                    home_subway = item.getConfig();
                } else if (BUS_QR_CODE.equals(mainType)) {
                    bus_qr_code_key = item.getSubType();
                    bus_qr_code = item.getConfig();
                } else if (BUS_CODE_DEFAULT_MSG.equals(mainType)) {
                    busCodeDefaultMsgKey = item.getSubType();
                    busCodeDefaultMsg = item.getConfig();
                } else if (CARBON_RULE_URL.equals(mainType)) {
                    carbonRuleUrlKey = item.getSubType();
                    carbonRuleUrl = item.getConfig();
                } else if (ROUTE_COLOR.equals(mainType)) {
                    route_color_key = item.getSubType();
                    route_color = item.getConfig();
                } else if (AD_PERCENT.equals(mainType)) {
                    ad_percent_key = item.getSubType();
                    ad_percent = item.getConfig();
                } else if (INVITE_USER.equals(mainType)) {
                    invite_user_key = item.getSubType();
                    invite_user = item.getConfig();
                } else if (CARBON_WEB_URL.equals(mainType)) {
                    carbon_web_url_key = item.getSubType();
                    carbon_web_url = item.getConfig();
                } else if (HZ_TRAFFIC_CODE_WEB_URL.equals(mainType)) {
                    hz_traffic_code_web_url_key = item.getSubType();
                    hz_traffic_code_web_url = item.getConfig();
                } else if (INTERCEPT_AREA_NAMES.equals(mainType)) {
                    intercept_area_name_key = item.getSubType();
                    intercept_area_name = item.getConfig();
                } else if (ROUTE_DETAIL_HELP.equals(mainType)) {
                    route_detail_help_key = item.getSubType();
                    route_detail_help = item.getConfig();
                } else if (TIME_TABLE_HOST.equals(mainType)) {
                    time_table_host_key = item.getSubType();
                    time_table_host = item.getConfig();
                } else if (IS_SHOW_AD.equals(mainType)) {
                    is_show_ad_key = item.getSubType();
                    is_show_ad = item.getConfig();
                } else if (MAP_LINE_ICON.equals(mainType)) {
                    map_line_icon_key = item.getSubType();
                    map_line_icon = item.getConfig();
                } else if (SHOW_ABSOLUTE_TIME.equals(mainType)) {
                    show_absolute_time_key = item.getSubType();
                    show_absolute_time = item.getConfig();
                } else if (SHOW_INTEGRAL.equals(mainType)) {
                    show_integral_key = item.getSubType();
                    show_integral = item.getConfig();
                } else if (HOME_RECOMMEND.equals(mainType)) {
                    // From here to the end of the chain, values go to PrefsUtils right away inside
                    // the loop instead of becoming table rows. deleteAll does not clear them, so a
                    // key absent from the response keeps its previous preference value.
                    PrefsUtils.putString(HOME_RECOMMEND, item.getConfig());
                } else if (YMT_ACTIVITY.equals(mainType)) {
                    PrefsUtils.putString(YMT_ACTIVITY, item.getConfig());
                } else if (ROUTE_PROMOTION.equals(mainType)) {
                    String mapStyles = item.getConfig();
                    // The config is handed to BusMarkCache.parseMarks before the raw string is
                    // stored. If that call throws, the preference is not written and the exception
                    // leaves saveConfigInfo.
                    BusMarkCache.parseMarks(mapStyles);
                    PrefsUtils.putString(ROUTE_PROMOTION, item.getConfig());
                } else if (YMT_SDK_PERCENT.equals(mainType)) {
                    String percent = item.getConfig();
                    // The same order as ROUTE_PROMOTION: WhiteList.parseConfig receives the string
                    // first, and the raw value is stored afterwards.
                    WhiteList.parseConfig(percent);
                    PrefsUtils.putString(YMT_SDK_PERCENT, item.getConfig());
                } else if (HOME_STOPS_CNT.equals(mainType)) {//首页站点数量
                    // An item of this type with a null subType is skipped.
                    if (BUS_STOPS_CNT.equals(item.getSubType())) {

                        // Integer.parseInt accepts only a whole-number string: "8" stores 8, while
                        // "8.0" or "" is skipped and the previously stored count is kept.
                        try {
                            PrefsUtils.putInt(BUS_STOPS_CNT, Integer.parseInt(item.getConfig()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (BUS_ICON.equals(mainType)) {    //无障碍图标
                    // Only the BARRIER_FREE_ICON subType is stored; any other BUS_ICON item is
                    // ignored.
                    if (BARRIER_FREE_ICON.equals(item.getSubType())) {
                        PrefsUtils.putString(BARRIER_FREE_ICON, item.getConfig());
                    }
                } else if (HOME_ADVER.equals(mainType)) {  //首页广告
                    // Stored only when the subType also equals HOME_ADVER.
                    if (HOME_ADVER.equals(item.getSubType())) {
                        PrefsUtils.putString(HOME_ADVER, item.getConfig());
                    }
                } else if (LHGJ_BACKGROUND_CONFIG.equals(mainType)) {
                    //LHGJ 背景配置
                    PrefsUtils.putString(LHGJ_BACKGROUND_CONFIG, item.getConfig());
                    // The raw config is stored first, so it is kept even when parsing fails. The
                    // switch takes the "display" value; invalid JSON, a missing key or a value
                    // that is not a boolean throws JSONException and sets it to false. For
                    // example, {"display":true} stores true, and {"display":1} stores false.
                    try {
                        JSONObject jsonObject = new JSONObject(item.getConfig());
                        PrefsUtils.putBoolean(LHGJ_SWITCH, jsonObject.getBoolean("display"));
                    } catch (JSONException e) {
                        PrefsUtils.putBoolean(LHGJ_SWITCH, false);
                        e.printStackTrace();
                    }
                }
            }
        }
        // Every entity argument is null after the deleteAll above, so each of these 26 calls
        // inserts a new row, one per distinct mainType.
        upsertEntity(appGlobalConfigEntityDao, carbonRuleUrlEntity, CARBON_RULE_URL, carbonRuleUrlKey, carbonRuleUrl);
        upsertEntity(appGlobalConfigEntityDao, busQrCodeEntity, BUS_QR_CODE, bus_qr_code, bus_qr_code_key);
        upsertEntity(appGlobalConfigEntityDao, busQrCodeEntity, BUS_CODE_DEFAULT_MSG, busCodeDefaultMsg, busCodeDefaultMsgKey);
        upsertEntity(appGlobalConfigEntityDao, payEntity, PAY, pay, payKey);
        upsertEntity(appGlobalConfigEntityDao, customBusEntity, CUSTOM_BUS, customBus, customBusKey);
        upsertEntity(appGlobalConfigEntityDao, tokenWhiteListEntity, TOKEN_WHITE_LIST, tokenWhiteList, tokenWhiteListKey);
        upsertEntity(appGlobalConfigEntityDao, shareEntity, SHARE, share, shareKey);
        upsertEntity(appGlobalConfigEntityDao, busPropertyEntity, BUS_PROPERTY, busProperty, busPropertyKey);
        upsertEntity(appGlobalConfigEntityDao, busPropertyEntity, BIKE, bike, bikeKey);
        upsertEntity(appGlobalConfigEntityDao, alipayinsideHomeEntity, ALIPAYINSIDE_HOME, alipayinside_home, alipayinside_home_key);
        upsertEntity(appGlobalConfigEntityDao, alipayinsideRouteEntity, ALIPAYINSIDE_ROUTE, alipayinside_route, alipayinside_route_key);
        upsertEntity(appGlobalConfigEntityDao, alipayinsideCommonProblem, ALIPAYINSIDE_COMMON_PROBLEM, alipayinside_common_problem, alipayinside_common_problem_key);
        upsertEntity(appGlobalConfigEntityDao, alipayinsideCommonProblem, SUBWAY, subway_h5, subway_h5_key);
        upsertEntity(appGlobalConfigEntityDao, homeSubwayEntity, HOME_SUBWAY, home_subway, home_subway_key);
        upsertEntity(appGlobalConfigEntityDao, homeSubwayEntity, ROUTE_COLOR, route_color, route_color_key);
        upsertEntity(appGlobalConfigEntityDao, adPercentEntity, AD_PERCENT, ad_percent, ad_percent_key);
        upsertEntity(appGlobalConfigEntityDao, inviteUserEntity, INVITE_USER, invite_user, invite_user_key);
        upsertEntity(appGlobalConfigEntityDao, carbonWebUrlEntity, CARBON_WEB_URL, carbon_web_url, carbon_web_url_key);
        upsertEntity(appGlobalConfigEntityDao, hzTrafficCodeWebUrlEntity, HZ_TRAFFIC_CODE_WEB_URL, hz_traffic_code_web_url, hz_traffic_code_web_url_key);
        upsertEntity(appGlobalConfigEntityDao, interceptAreaNamesEntity, INTERCEPT_AREA_NAMES, intercept_area_name, intercept_area_name_key);
        upsertEntity(appGlobalConfigEntityDao, routeDetailHelpEntity, ROUTE_DETAIL_HELP, route_detail_help, route_detail_help_key);
        upsertEntity(appGlobalConfigEntityDao, timeTableHostEntity, TIME_TABLE_HOST, time_table_host, time_table_host_key);
        upsertEntity(appGlobalConfigEntityDao, isShowADEntity, IS_SHOW_AD, is_show_ad, is_show_ad_key);
        upsertEntity(appGlobalConfigEntityDao, mapLineIconEntity, MAP_LINE_ICON, map_line_icon, map_line_icon_key);
        upsertEntity(appGlobalConfigEntityDao, showAbsoluteTimeEntity, SHOW_ABSOLUTE_TIME, show_absolute_time, show_absolute_time_key);
        upsertEntity(appGlobalConfigEntityDao, showIntegralEntity, SHOW_INTEGRAL, show_integral, show_integral_key);
        // The card-holder row is written last, from the same item list, and its lookup also runs
        // after deleteAll.
        saveCardHolder(appGlobalConfigEntityDao, items);

        // Notifies only after all row and preference writes have finished, on the thread that
        // called saveConfigInfo.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * 保存持卡人配置
     */
    public final void saveCardHolder(AppGlobalConfigEntityDao dao, List<AppGlobalConfigInfo.ItemsBean> items) {
        // When called from saveConfigInfo the table was just cleared, so this entity is null and a
        // new row is inserted. The scan below keeps the last CARD_HOLDER item, and with none found
        // the row gets an empty config and subType.
        AppGlobalConfigEntity cardHolderEntity = queryByMainType(dao, CARD_HOLDER);

        String cardHolder = "";
        String cardHolderSubType = "";
        if (items != null) {
            for (AppGlobalConfigInfo.ItemsBean item : items) {
                if (item != null) {
                    String mainType = item.getMainType();
                    if (CARD_HOLDER.equals(mainType)) {
                        cardHolderSubType = item.getSubType();
                        cardHolder = item.getConfig();
                    }
                }
            }
        }
        upsertEntity(dao, cardHolderEntity, CARD_HOLDER, cardHolder, cardHolderSubType);
    }

    public AppGlobalConfigEntity queryLatestByMainType(String mainType) {
        // Unlike queryByMainType, this tolerates several matching rows by returning the last
        // element of the list. No ordering is set, so that element is whichever row the database
        // yields last.
        List<AppGlobalConfigEntity> list = BaseApplication.getInstance().getDaoSession().getAppGlobalConfigEntityDao()
                .queryBuilder()
                .where(AppGlobalConfigEntityDao.Properties.MainType.eq(mainType))
                .build()
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(list.size() - 1);
        }
        // Returns null when no row has this mainType.
        return null;
    }
}
