/*
 * Collects shared constants in one interface: key name strings, relative server endpoint paths,
 * intent action names, small numeric codes, error codes, page sizes and request codes. Interface
 * fields are implicitly public static final, so code reads them as ApiConstants.name or inherits
 * them by implementing the interface. Every field except userPathSuffix is a compile-time constant
 * that the compiler copies into each class reading it, so after a value changes those classes must
 * be recompiled to see it.
 */
package app.config;

import app.core.AppManager;

public interface ApiConstants {
    /**
     * The only value computed at run time. It is built when the interface is first initialized,
     * which happens on the first read of this field, since reads of the inlined constants do not
     * trigger initialization. It joins "/", AppManager's web path, "/" and its channel, so web
     * path "api" and channel "c1" give "/api/c1". A null from either getter is written as the text
     * "null". The value is then fixed, so later changes in AppManager are not reflected.
     */
    String userPathSuffix = "/" + AppManager.getInstance().getWebPath() + "/" + AppManager.getInstance().getChannel();
    /**
     * Failure codes are negative and distinct: -0x6c is -108, and the next three are -2, -3 and
     * -4. None of them equals invalidResult (-1), zeroValue (0) or enabledFlag (1).
     */
    int errorCodeSession = -0x6c;
    int errorCodeNetwork = -0x2;
    int errorCodeTimeout = -0x3;
    int errorCodeAuth = -0x4;
    int invalidResult = -0x1;
    int zeroValue = 0x0;
    int enabledFlag = 0x1;
    /**
     * A three-character separator. String.split reads its argument as a regular expression in
     * which '|' means alternation, so splitting on this text needs Pattern.quote or an escaped
     * form, while indexOf and replace match it literally.
     */
    String separator = "|&|"; // 字段分隔符
    String startKey = "START"; // 开始结束key
    /**
     * The start and end values differ in letter case ("START" and "end"), and string comparison is
     * case-sensitive, so each must be used exactly as written.
     */
    String endKey = "end"; // 开始结束key
    String timeKey = "time";
    String minutesKey = "minutes";
    /**
     * Differs from AppConfig.appPackageName, so the two are not interchangeable; the action
     * strings below start with this value followed by a dot.
     */
    String packageName = "com.midanor.publictransport"; // 应用包名
    String appApkName = "HZPubTrans.apk";
    /**
     * A custom-scheme URI. Under standard URI parsing its scheme is the part before "://", its
     * host is "controller" and its path is "/HomePage".
     */
    String homePageUri = "dtpublictransit://controller/HomePage"; // 首页URI
    String androidPlatform = "Android"; // 安卓平台
    //用户信息相关
    String userIdKey = "user_id"; // 用户识别号
    /**
     * The user keys from here to cityKey are plain strings, and writer and reader must use the
     * same constant, since text that differs even in letter case is a different key.
     */
    String userNicknameKey = "user_nickname"; // 用户昵称
    String userIconPathKey = "user_icon_path"; // 用户头像路径
    String userTokenKey = "user_token"; // 用户访问令牌
    String userMobileKey = "user_mobile"; // 用户手机号
    /**
     * An int code (2) placed among the user keys. It is compared by value, so it equals
     * currentCityType and carbonSignType, and codes from different groups must not be compared
     * with each other.
     */
    int mobileLoginType = 0x2;
    String userWechatUidKey = "user_wechatuid"; // 用户微信ID
    String userAlipayUidKey = "user_alipayuid"; // 用户支付宝ID
    String userAuthStatusKey = "user_auth_status"; // 用户认证状态
    String userSexKey = "user_sex"; // 用户性别
    String userBirthdayKey = "user_birthday"; // 用户生日
    /**
     * These two keys are camelCase while the keys around them are snake_case, so no single rule
     * turns a constant name into its key text.
     */
    String deviceIdKey = "deviceId"; // 设备识别号
    String clientIdKey = "clientId"; // 客户端识别号
    String cityKey = "city"; // 用户城市
    /**
     * cityType (1) and currentCityType (2) are distinct, one for each of the two city keys.
     */
    int cityType = 0x1;
    String currentCityKey = "current_city"; // 当前城市
    int currentCityType = 0x2;
    String positionKey = "position"; // 用户坐标
    String remindTypeKey = "remind_type"; // 用户提醒类型
    int remindStyle = 0x3;
    String cardNoKey = "card_no"; // 卡号
    String showGuideKey = "show_guide";
    String showGuideVersionKey = "show_guide_version";
    String systemKey = "system";
    String pushEnableKey = "push_enable"; // 接收推送消息
    String timeStyleKey = "time_style";
    String busPathKey = "bus_path";
    String busCodeTokenKey = "bus_code_token"; // 公交码令牌
    String localSkinIdKey = "local_skin_id"; // 本地皮肤识别号
    String currentYardCodeKey = "current_yard_code";
    String homeSmartBusTipKey = "home_smart_bus_tip"; // 是否显示首页"智慧公交"提示
    String homeCollectTipKey = "home_collect_tip"; // 是否显示首页"收藏"提示
    String transferDataKey = "transfer_data"; // 数据中转KEY
    String ignoreVersionKey = "ignore_version"; // 忽略版本
    String floatViewOpenKey = "floatview_open"; // 浮动视图开启
    String floatViewShowKey = "floatview_show"; // 浮动视图显示
    String floatViewShowBackgroundKey = "floatview_show_background"; // 浮动视图显示(后台)
    String floatViewCloseKey = "floatview_close_click"; // 浮动视图关闭点击
    String feedbackKey = "feedback"; // 反馈
    String carbonLifeEnableKey = "carbon_life_enable"; // 启用低碳生活
    String carbonSignKey = "carbon_sign";
    /**
     * The sign and share codes are 2 and 1, so within the carbon group each value identifies one
     * of the two.
     */
    int carbonSignType = 0x2;
    String carbonShareKey = "carbon_share";
    int carbonShareType = 0x1;
    String busEquityKey = "bus_equity";
    String busEquity2Key = "bus_equity2";
    int busEquityType = 0x1;
    /**
     * busEquityLimit is 0xa, that is 10, the same value as pageSize.
     */
    int busEquityLimit = 0xa;
    String dallelinFirstOpenKey = "dallelin_first_open"; // 首次打开乘车码
    /**
     * Unlike most keys here, this value is camelCase and starts with "is", so its spelling does
     * not follow the constant name.
     */
    String doubleBuscodeTipKey = "isShowDoubleBuscodeTip";
    String homeNoticeTimeKey = "home_notice_time";
    String homeAdUpdateTimeKey = "home_ad_update_time";
    String homeAdNewTimeKey = "home_ad_new_time";
    String homeUnloginUpdateTimeKey = "home_unlogin_update_time";
    String msgcenterPushNoticeTimeKey = "msgcenter_push_notice_time";
    String mapSwitchOpenKey = "is_map_switchopen";
    String mapSelectIconKey = "map_select_icon";
    String mapDefaultIconKey = "map_default_icon";
    String lineTipShownKey = "is_showed_line_tip";
    String busLineDetailTipShownKey = "is_showed_bus_line_detail_tip";
    String busLineDetailRemindOffTipKey = "is_close_bus_line_detail_remind_off_tip";
    String cardNoTipShownKey = "is_showed_card_no_tip";
    String refreshTimeKey = "refresh_time"; // 刷新时间
    String bikeSearchTipShownKey = "is_showed_bike_search_tip"; // 是否显示"单车搜索"提示
    String settingTipShownKey = "is_showed_setting_tip";
    String mainpageBottomHeightKey = "mainpage_bottom_height"; // 首页底部高度
    String carbonSigninGuideTipShownKey = "is_showed_carbon_signin_guide_tip";
    String carbonSigninGuideAnimShownKey = "is_showed_carbon_signin_guide_anim";
    String backgroundTimeKey = "background_time";
    String homeBannerCloseKey = "home_banner_close_click"; // 关闭首页banner
    String selectStationKey = "SELECTSTATION"; // "SELECTSTATION"
    /**
     * Intent action strings match by exact string equality, so sender and receiver must both use
     * these constants. All three start with the packageName value and a dot.
     */
    String stationToErrorAction = "com.midanor.publictransport.STATION_TO_ERROR";
    String lineToErrorAction = "com.midanor.publictransport.LINE_TO_ERROR";
    String stationLineToErrorAction = "com.midanor.publictransport.STATION_LINE_TO_ERROR";
    /**
     * Endpoint paths are relative, with no leading or trailing slash, unlike userPathSuffix, which
     * starts with "/".
     */
    String cityUrlPath = "app/getCityUrl"; // 查询城市URL
    String weatherPath = "weather/getWeather"; // 查询天气
    String checkNewVersionPath = "app/checkNewVersion"; // 检查新版本
    String carbonCoinHomePath = "carboncoin/getHomeInformation";
    String notLoginInformationPath = "carboncoin/getNotLoginInformation";
    String tasksPath = "carboncointask/getTasks"; // 获取低碳任务
    String taskCompleteInfoPath = "carboncointask/getTaskCompleteInfo"; // 获取任务完成信息
    /**
     * A key name, not an endpoint path, though it is declared among the paths.
     */
    String carbonTaskDataKey = "carbontask_data";
    String finishCarbonTaskPath = "carboncointask/finishCarbonCoinTask"; // 完成任务
    String userUnreadMessagePath = "user/message/getUserUnreadMessage"; // 获取用户未读消息
    String settingGetPath = "user/setting/get"; // 获取设置状态
    String settingUpdatePath = "user/setting/update"; // 更新设置状态
    String addFeedbackPath = "user/feedback/addFeedback"; // 添加反馈
    String uploadOpLogPath = "log/uploadUserOpLog"; // 上传操作日志
    String commlocGetPath = "user/commloc/get";
    String citiesPath = "city/getCities"; // 获取城市列表
    String existRouteRelPath = "bus/getExistRouteRel";
    String busStopByNameHzPath = "bus/findStopByNameHz";
    /**
     * More action strings with the same package prefix; the three MoreActivity ones differ only
     * after the final dot.
     */
    String moreBuslineAction = "com.midanor.publictransport.MoreActivity.Busline";
    String moreBusStationAction = "com.midanor.publictransport.MoreActivity.BusStation";
    String morePoiAction = "com.midanor.publictransport.MoreActivity.Poi";
    String homeLineAction = "com.midanor.publictransport.HOME_LINE";
    String transLineAction = "com.midanor.publictransport.TRANS_LINE";
    String loginYueshiPath = "yueshi/loginYueshi";
    String skinInfoPath = "skin/getSkinInfo";
    String skipAdvertPath = "app/getSkipAdvert";
    String verifyBindSecuredCodePath = "secured/account/verifyBindSecuredAccountCode";
    String buslineDetailFromSearchAction = "com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity";

    String logoutPath = "user/account/logout";
    String checkUserInWhitePath = "user/account/checkUserInWhite";
    String globalConfigPath = "app/getGlobalConfig";
    String iconConfigListPath = "iconConfig/getIconConfigList";
    int marketActivityType = 0x1;
    String greenMarketActivityIdKey = "green_market_activity_id";
    String routeActivityPath = "bus/getRouteActivity";
    /**
     * The request codes are 0x3e9, 0x3ea and 0x3eb, that is 1001, 1002 and 1003, each one above
     * requestCodeBase (0x3e8, 1000) below. They are non-negative, as Android requires for an
     * activity result to be returned, and distinct, so each result can be matched to its request.
     */
    int requestCodeLogin = 0x3e9;
    int requestCodeMap = 0x3ea;
    int requestCodeScan = 0x3eb;

    /**
     * Page sizes are 10, 15 and 20 (0xa, 0xf, 0x14).
     */
    int pageSize = 0xa;
    int pageSizeMedium = 0xf;
    int pageSizeMax = 0x14;
    /**
     * In decimal these are monthCount 12, reminderCount 3, delayMillis 500 and maxRecentCount 5
     * (0xc, 0x3, 0x1f4, 0x5).
     */
    int monthCount = 0xc;
    int reminderCount = 0x3;
    int delayMillis = 0x1f4;
    int maxRecentCount = 0x5;
    int requestCodeBase = 0x3e8;
    String cityCodeKey = "city_code";
    String peripheryTipShownKey = "is_showed_map_periphery_tip";

    /**
     * The money extraction endpoints share the extractMoney prefix; the lock and unlock paths
     * differ only by "Un" inside the last segment.
     */
    String userUnlockMoneyPath = "extractMoney/userUnLockMoney";
    String userLockMoneyPath = "extractMoney/userLockMoney";
    String extractMoneyPath = "extractMoney/extract";
    String extractMoneyBillPath = "extractMoney/getUserExtractMoneyBill";
    String extractMoneyActivityPath = "extractMoney/getExtractMoneyActivity";

    // 消息中心相关
    String userMessagePath = "user/message/getUserMessage";
    /**
     * These two paths share the user/message prefix with userUnreadMessagePath and
     * homeActivitiesPath.
     */
    String updateMessageStatusPath = "user/message/updateUserMessageStatus";

    String commlocAddPath = "user/commloc/add";
    String commlocDeletePath = "user/commloc/delete";
    String busCommonProblemsPath = "user/feedback/getBusCommonProblems";
    String addCorrectionPath = "user/feedback/addCorrection";
    String feedbackPath = "user/feedback/getFeedback";
    String updateFeedbackPath = "user/feedback/updateFeedback";
    String unreadMsgPath = "user/feedback/getUnreadMsg";
    String feedbackByIdPath = "user/feedback/getFeedbackById";
    String feedbackAddReplyPath = "user/feedback/addReply";

    String busRouteByNamePath = "bus/findRouteByName";
    String announcementByRouteNewPath = "announcement/getAnnouncementByRouteNew";
    String announcementByIdPath = "announcement/getAnnouncementById";
    String announcementByRoutePath = "announcement/getAnnouncementByRoute";

    String redDotsPath = "app/getRedDots";
    String qrcodeTokenPath = "qrcode/getQrCodeToken";
    String qrcodeStopByQrcodeNoPath = "bus/getQrcodeStopByQrcodeNo";
    String qrcodeStopActivityPath = "bus/getQrcodeStopActivity";

    int cardBag = 0x2;

    String startPagePath = "app/getStartPage";
    String noticeByCityPath = "notice/getNoticeByCity";
    String homeActivitiesPath = "user/message/getHomeActivities";
    int appHomePageType = 0x1;

    String homeIconPath = "app/getHomeIcon";

    /**
     * Bus timing endpoints with closely similar names, such as nextBusByStopIdPath and
     * nextBusByRouteStopIdPath. Each value is a separate server path, so choose by the value, not
     * by how alike the names are.
     */
    String newBusPositionByRouteNoPath = "bus/getNewBusPositionByRouteNoHz";
    String nextBusByRouteIdsPath = "bus/getNextBusByRouteIdsAndStopIdHz";
    String nextBusByStopNamePath = "bus/getNextBusByStopName";
    String routeTrafficInfoPath = "bus/getRouteTrafficInfo";
    String specialRouteRelNextBusPath = "bus/getSpecialRouteRelNextBus";
    String newNextBusByRouteNoPath = "bus/getNewNextBusByRouteNoStopIdHz";
    String newTimetableByRouteNoPath = "bus/getNewTimetableByRouteNo";
    String nextBusByStopIdPath = "bus/getNextBusByStopIdHz";

    String sendBindSecuredCodePath = "secured/account/sendBindSecurityAccountVerifyCode";
    String unbindSecuredAccountPath = "secured/account/unbindSecuredAccount";
    String querySecuredAccountPath = "secured/account/querySecuredAccount";
    String bindSecuredAccountPath = "secured/account/bindSecuredAccount";

    String loginPath = "user/account/login";
    String loginByVerifyCodePath = "user/account/loginByVerifyCode";
    String loginVerifyCodePath = "user/account/sendLoginVerifyCode";
    String thirdPartyLoginPath = "user/account/thirdPartyLogin";
    String rebindMobilePath = "user/account/rebindMobile";
    String resetPasswordCodePath = "user/account/sendResetPasswordSecurityCode";
    String verifyResetCodePath = "user/account/verifyResetCode";
    String resetPasswordPath = "user/account/resetPassword";
    String userInfoPath = "user/account/getUserInfo";
    String modifyUserInfoPath = "user/account/modifyUserInfo";
    String modifyUserAvatarPath = "user/account/modifyUserAvatar";
    String sendBindMobileOldCodePath = "user/account/sendBindMobileSecurityCodeToOld";
    String checkTokenValidPath = "user/account/checkTokenVaild";
    String verifyOldMobileCodePath = "user/account/verifyOldMobileSecurityCode";
    String sendBindMobileNewCodePath = "user/account/sendBindMobileSecurityCodeToNew";
    String checkWechatBindOpenIdPath = "user/account/checkWechatUserBindOpenId";
    String bindWechatUserPath = "user/account/bindWechatUser";
    String updateWechatOpenIdPath = "user/account/updateWechatUserOpenId";
    String sendBindAlipayCodePath = "user/account/sendBindAlipayVerifyCode";
    String bindAlipayUserPath = "user/account/bindAlipayUser";
    String alipayUserInfoPath = "user/account/getAlipayUserInfoStr";
    String unbindWechatUserPath = "user/account/unbindWechatUser";
    String unbindAlipayUserPath = "user/account/unbindAlipayUser";
    /**
     * Both bill paths end in getCarbonCoinBill but sit under different prefixes, carboncoin and
     * carboncointask, so they are separate endpoints.
     */
    String carbonCoinBillPath = "carboncoin/getCarbonCoinBill";
    String carbonCoinBillTaskPath = "carboncointask/getCarbonCoinBill";
    String caocaoUrlInfoPath = "bus/getCaocaoUrlInfo";
    String carbonCoinTaskUnreadPath = "app/getCarbonCoinTaskNewUnread";
    String readCompleteTaskInfoPath = "carboncoin/readCompleteTaskInfo";
    String signCalendarPath = "carboncoin/getSignCalendar";
    String carbonSignPath = "carboncoin/sign";
    String userSharePath = "carboncoin/userShare";
    String userViewVideoCarbonCoinPath = "carboncoin/userViewVideoAddCarbonCoin";
    String timetableByRouteIdPath = "bus/getTimetableByRouteId";
    String addHistoryPath = "user/history/add";
    /**
     * This segment starts with a capital letter, as does "Pay" in payUrlPath; URI paths are
     * case-sensitive, so the text must be kept exactly.
     */
    String uploadErrorLogPath = "app/UploadErrorLog";
    String favoriteGetPath = "user/favorite/get";
    String favoriteDeletePath = "user/favorite/delete";
    String alertAddPath = "user/alert/add";
    String alertDeletePath = "user/alert/delete";
    String favoriteAddPath = "user/favorite/add";
    String remDisplayPath = "busEquity/getRemDisplay";
    String busPositionByRouteIdPath = "bus/getBusPositionByRouteIdHz";
    String busPositionByRouteAndPosPath = "bus/getBusPositionByRouteIdAndShowPosHz";
    String busNearbyStopPath = "bus/findNearbyStopNew";
    String nextBusByRouteStopIdPath = "bus/getNextBusByRouteStopIdHz";
    /**
     * These two values differ only by the Hz ending of the last segment and address different
     * endpoints.
     */
    String nextBusAndStopHzPath = "bus/getNextBusAndStopByStopIdHz";
    String nextBusAndStopByStopIdPath = "bus/getNextBusAndStopByStopId";
    String nextBusByStopNameHzPath = "bus/getNextBusByStopNameHz";
    String deleteRecommendRoutePath = "bus/deleteRecommedRoute";
    String intentForResultInfoKey = "intent_forresult_info";

    String canProxyKey = "can_proxy";
    String userBindStatusPath = "inviteUser/getUserBindStatus";
    String userInviteCodePath = "inviteUser/getUserInviteCode";
    String inviteBindPath = "inviteUser/bind";
    String alipayOrderInfoPath = "alipay/getAlipayOrderInfo";
    String addAppIdentPath = "user/appident/add";
    String addCustomBusPath = "custombus/add";
    String payUrlPath = "Pay/getPayUrl";
    String userCarbonCoinInfoPath = "carboncointask/getUserUserCarbonCoinInfo";
    String deleteRecommendStopPath = "bus/deleteRecommedStop";
    String timeSettingPath = "app/getTimeSetting";
    String myCardUnreadPath = "app/getMyCardUnread";
    String announcementNewsPath = "announcementNews/getAnnouncementNews";
    String showSplashIntervalTimeKey = "show_splash_interval_time";
    String homeCollectionCacheKey = "home_collection_cache";
    String extraKey = "extra";
    String showAgreementKey = "show_agreement";
    String carCodeIdKey = "car_code_id";
    /**
     * The last ints are written in decimal; maxHistoryCount (4) differs from maxRecentCount (5)
     * above.
     */
    int maxHistoryCount = 4;
    /**
     * firstPageIndex is 1, so page numbering counted from it starts at 1, not 0.
     */
    int firstPageIndex = 1;
    /**
     * The levels are 1, 2 and 3 in order.
     */
    int levelOne = 1;
    int levelTwo = 2;
    int levelThree = 3;
    /**
     * timeoutSeconds is 30. Its name gives seconds while delayMillis is named in milliseconds, so
     * values from the two cannot be compared directly.
     */
    int timeoutSeconds = 30;
}
