/*
 * Holds the ARouter path strings and extra keys for the app's screens. Each open helper builds a
 * postcard for one path, attaches typed extras under the keys declared here, and ends with one of
 * ARouter's navigation overloads. Sender and receiver agree only through these shared string
 * constants, so renaming a key or path breaks the page that reads it without any compile error.
 * The no-argument navigation lets ARouter pick the context; the Activity-and-request-code
 * overloads start the page for a result delivered back to that Activity; the callback overloads
 * report how routing went. A few members do more than open a page: openBusCodePay reads stored
 * config to choose a page, getWeatherIcon and getFragment resolve paths to objects, and the
 * request methods wrap RxPageLauncher observables so they subscribe on the main thread.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.bean.PreviewBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.impl.WeatherIconProvider;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.permission3.PermissionState;
import app.permission3.RxPageLauncher;

import app.util2.PrefsUtils;
import app.util2.AppUtils;

import app.data.AppConfigManager;

/**
 * RouteNavigator
 *
 * 整体URL跳转
 *
 */
public class RouteNavigator {
    /*-----------------------------------通用KEY---------------------------------*/
    public static final String KEY_NAME = "name";
    /**
     * Two helpers use this key with different types. openHomeMapPeriphery stores a String title
     * under it, while both walk-navigation helpers store a boolean, so each receiving page must
     * read it with the type its own sender used.
     */
    public static final String KEY_KEY = "key";
    /**
     * The walk-navigation helpers put the start point under this key as a Parcelable, paired with
     * KEY_DEST for the end point.
     */
    public static final String KEY_SRC = "src";
    public static final String KEY_DEST = "dest";
    /**
     * Shared by the change-password, set-password and forget-password-code routes; set-password
     * and forget-password put their oldMobile parameter here rather than under KEY_OLD_MOBILE.
     */
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_OLD_MOBILE = "oldMobile";
    /**
     * Read by the refund-account page, and also filled by the set-password helpers with their
     * oldSecurityCode argument, so both pages look under this one name.
     */
    public static final String KEY_SECURITY_CODE = "securitycode";
    public static final String KEY_OLD_SECURITY_CODE = "oldSecurityCode";
    /**
     * Only openCollection uses this key; openRouteLineTransfer sends its collectionTitle argument
     * under KEY_TRANSFER_TITLE instead.
     */
    public static final String KEY_COLLECTION_TITLE = "collectionTitle";
    public static final String KEY_UPDATE_JSON = "update_json";
    /**
     * Used both by the all-transfer detail route and by the route-line transfer route, each paired
     * with KEY_TRANSFER_INFO for the Parcelable payload.
     */
    public static final String KEY_TRANSFER_TITLE = "transfer_title";
    public static final String KEY_TRANSFER_INFO = "transfer_info";
    public static final String KEY_MORE_LINE = "moreline";
    /**
     * The notification dialog and the global dialog both send their title under this key; only the
     * global dialog also sends KEY_GLOBAL_DIALOG_TEXT.
     */
    public static final String KEY_GLOBAL_DIALOG_TITLE = "globaldialog_title";
    public static final String KEY_GLOBAL_DIALOG_TEXT = "globaldialog_text";
    /**
     * Sent by the information list helpers and by openInformationDetailWithInfo, so the list and
     * detail pages read the type from the same name.
     */
    public static final String KEY_INFORMATION_TYPE = "information_type";
    public static final String KEY_INFORMATION_INFO = "information_info";
    /**
     * The preview route gets the whole PreviewBean under this key and the starting index under
     * KEY_PREVIEW_POSITION.
     */
    public static final String KEY_PREVIEW_IMAGES = "preview_images";
    public static final String KEY_PREVIEW_POSITION = "preview_position";
    public static final String KEY_COMMIT_ERROR_INFO = "commiterror_info";
    /**
     * openAppUpdate sends its Parcelable payload under this key.
     */
    public static final String KEY_APP_UPDATE_INFO = "appupdate_info";

    /**
     * Carried as a boolean together with KEY_MOBILE by both change-password helpers.
     */
    public static final String KEY_IS_LOCK_PHONE = "isLockPhone";
    /**
     * 查看更多信息
     */
    public static final String KEY_CHECKMORE_INFO = "checkmore_info";
    public static final String KEY_GREEN_MARKET_INFO = "greenmarket_info";
    /**
     * 站点详情信息
     */
    public static final String KEY_STATION_DETAIL_INFO = "stationdetail_info";
    /**
     * 公交信息
     */
    public static final String KEY_BUS_LINE_INFO = "busline_info";
    /**
     * 路线详情信息
     */
    public static final String KEY_BUS_LINE_DETAIL_INFO = "buslinedetail_info";
    /**
     * 地图信息
     */
    public static final String KEY_MAP_INFO = "map_info";
    /**
     * 主界面切换key
     */
    public static final String KEY_MAIN_INDEX = "main_index";
    /**
     * 消息中心tab切换key
     */
    public static final String KEY_MESSAGE_CENTER_INDEX = "message_center_index";
    /**
     * Boolean flag sent with the station detail Parcelable by openStationDetail.
     */
    public static final String KEY_IS_SAME_STATION = "issamestation";
    /**
     * 是否是从地图过来
     */
    public static final String KEY_IS_FROM_MAP = "isfrommap";
    /**
     * 是否是点击搜索按钮跳转到地图
     */
    public static final String KEY_IS_FROM_SEARCH = "isfromsearch";
    /**
     * 退款账号类型
     */
    public static final String KEY_REFUND_ACCOUNT_TYPE = "refund_account_type";
    /**
     * 选择的账号
     */
    public static final String KEY_REFUND_ACCOUNT = "refund_account";
    /**
     * 账号图标
     */
    public static final String KEY_REFUND_ACCOUNT_LOGO = "refund_account_logo";
    /**
     * 邀请码
     */
    public static final String KEY_INVITE_CODE = "invite_code";
    /**
     * 邀请码描述
     */
    public static final String KEY_INVITE_CODE_DESC = "invite_code_desc";
    /**
     * 跳转描述
     */
    public static final String KEY_INVITE_CODE_JUMP_DESC = "invite_code_jumpDesc";
    /**
     * 跳转方式
     */
    public static final String KEY_INVITE_CODE_JUMP_TYPE = "invite_code_jumpType";
    /**
     * 邀请码类型
     */
    public static final String KEY_INVITE_CODE_TYPE = "invite_code_type";
    /**
     * 跳转链接
     */
    public static final String KEY_INVITE_CODE_URL = "invite_code_url";
    public static final String KEY_XM_TITLE = "xmTitle";
    public static final String KEY_XM_PLACE_ID = "xmPlace_id";
    /**
     * The car-yards and deprecated payment helpers send an int pair under this key and
     * KEY_PAYMENT_Y; the receiving page gets both or neither, depending on which overload was
     * called.
     */
    public static final String KEY_PAYMENT_X = "payment_x";
    public static final String KEY_PAYMENT_Y = "payment_y";

    /**
     * 意见反馈类型
     */
    public static final String KEY_FEEDBACK_TYPE = "feedback_type";

    /**
     * 意见反馈的图片路径
     */
    public static final String KEY_FEEDBACK_IMG_PATH = "feedback_img_path";

    /**
     * 反馈详情信息
     */
    public static final String KEY_FEEDBACK_INFO = "feedbackinfo";

    /**
     * 是否是从Background打开
     */
    public static final String KEY_IS_FROM_BACKGROUND = "isfrombackground";

    /**
     * 是否是地铁站
     */
    public static final String KEY_IS_METRO = "ismetro";

    /**
     * 是否从H5打开
     */
    public static final String KEY_IS_FROM_H5 = "isfromh5";
    /**
     * The withdraw-success helper sends both money values as Strings, not numbers, so the receiver
     * must read them with getString.
     */
    public static final String KEY_TOTAL_MONEY = "totalMoney";
    public static final String KEY_NOW_MONEY = "nowMoney";
    /**
     * 任务类型
     */
    public static final String KEY_CARBON_TASK_TYPE = "CARBON_TASK_TYPE";

    /**
     * 首页卡片跳转参数
     */
    public static final String KEY_HOME_JUMP_CARD_TYPE = "HOME_JUMP_CARD_TYPE";
    /**
     * 首页卡片跳转参数
     */
    public static final String KEY_HOME_JUMP_CARD_ID = "HOME_JUMP_CARD_ID";
    /**
     * 首页卡片跳转参数
     */
    public static final String KEY_HOME_JUMP_CARD_IS_HOME = "HOME_JUMP_CARD_ISHOME";

    /**
     * 第三方登入类型参数
     */
    public static final String KEY_THIRD_TYPE = "thirdType";
    /**
     * accessToken
     */
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    /**
     * bridge_url整体url加载
     */
    public static final String KEY_BRIDGE_URL = "bridge_url";
    /**
     * 是否需要设置bridge PullToRefresh
     */
    public static final String KEY_BRIDGE_PULL_TO_REFRESH_DISABLE = "bridge_pulltorefreshdisable";
    /**
     * Carries an int for the local information detail, equity detail and lost-and-found detail
     * routes, but a String in openAuthInfo; each receiver must read it with its sender's type.
     */
    public static final String KEY_ID = "id";
    /**
     * 广告信息
     */
    public static final String KEY_ADVERT_INFO = "AdvertInfo";


    /*-----------------------Extras Int类型KEY-------------------------------*/
    public static final int INT_TYPE_ZERO = 0;

    public static final int INT_TYPE_ONE = 1;

    public static final int INT_TYPE_TWO = 2;


    /*----------------------------------------------------闪屏------------------------------------------------------*/


    public static final String ROUTE_SPLASH = "/app/splash";
    /**
     * Every path here is matched by ARouter as an exact string, and the page registered for it
     * must declare the same text. The first segment (for example "app" in "/app/advert_path") is
     * the route group ARouter loads lazily.
     */
    public static final String ROUTE_ADVERT = "/app/advert_path";
    public static final String ROUTE_BAIDU_ADVERT = "/app/baidu_advert_path";
    public static final String ROUTE_GDT_ADVERT = "/app/gdt_advert_path";
    public static final String ROUTE_NEW_ADVERT = "/app/new_advert_path";
    public static final String ROUTE_APP_UPDATE = "/app/app_update_path";
    public static final String ROUTE_NOTIFICATION_DIALOG = "/app/notification_dialog_path";
    public static final String ROUTE_WECHAT_AUTHORIZE_DIALOG = "/app/wechatauthorizeDialog";

    /**
     * 跳转到广告页面
     */
    public static void openNewAdvert(String extra, boolean isFromBackground, NavigationCallback callback) {
        // The target is started from the application context returned by AppUtils, not from an
        // Activity, and the callback receives ARouter's routing events. The payload goes under the
        // literal key "extra", the same key the splash, advert, main and guild helpers use.
        ARouter.getInstance()
                .build(ROUTE_NEW_ADVERT)
                .withString("extra", extra)
                .withBoolean(KEY_IS_FROM_BACKGROUND, isFromBackground)
                .navigation(AppUtils.getAppContext(),callback);
    }

    /**
     * 跳转到闪屏页面
     */
    public static void openSplash(boolean isFromBackground) {
        // With no context argument, ARouter falls back to the context it was initialised with.
        ARouter.getInstance()
                .build(ROUTE_SPLASH)
                .withBoolean(KEY_IS_FROM_BACKGROUND, isFromBackground)
                .navigation();
    }

    /**
     * 跳转到闪屏页面
     */
    public static void openSplashWithExtra(boolean isFromBackground, String extra) {
        // Same route as openSplash, with the additional String under the literal "extra" key.
        ARouter.getInstance()
                .build(ROUTE_SPLASH)
                .withBoolean(KEY_IS_FROM_BACKGROUND, isFromBackground)
                .withString("extra", extra)
                .navigation();
    }

    /**
     * 跳转到广告页面
     */
    public static void openAdvert(String extra, Parcelable advertInfo, boolean isFromBackground, NavigationCallback callback) {
        // The advert Parcelable goes under KEY_ADVERT_INFO, alongside the same "extra" String and
        // background flag the other advert helpers send.
        ARouter.getInstance()
                .build(ROUTE_ADVERT)
                .withParcelable(KEY_ADVERT_INFO, advertInfo)
                .withString("extra", extra)
                .withBoolean(KEY_IS_FROM_BACKGROUND, isFromBackground)
                .navigation(AppUtils.getAppContext(), callback);
    }

    /**
     * 跳转到广告页面
     */
    public static void openBaiduAdvert(String extra, boolean isFromBackground, NavigationCallback callback) {
        // Same extras and application-context navigation as openNewAdvert, differing only in the
        // target path.
        ARouter.getInstance()
                .build(ROUTE_BAIDU_ADVERT)
                .withString("extra", extra)
                .withBoolean(KEY_IS_FROM_BACKGROUND, isFromBackground)
                .navigation(AppUtils.getAppContext(), callback);
    }

    /**
     * 跳转到广点通广告页面
     */
    public static void openGdtAdvert(String extra, boolean isFromBackground, NavigationCallback callback) {
        // Same shape as openBaiduAdvert: "extra" String, background flag, application context and
        // caller's callback.
        ARouter.getInstance()
                .build(ROUTE_GDT_ADVERT)
                .withString("extra", extra)
                .withBoolean(KEY_IS_FROM_BACKGROUND, isFromBackground)
                .navigation(AppUtils.getAppContext(), callback);
    }

    /**
     * 跳转到app更新页面
     */
    public static void openAppUpdate(Parcelable appUpdateInfo) {
        // The update info is passed through unchanged as a Parcelable; the page must unpack it
        // with the concrete type it expects.
        ARouter.getInstance()
                .build(ROUTE_APP_UPDATE)
                .withParcelable(KEY_APP_UPDATE_INFO, appUpdateInfo)
                .navigation();
    }

    /**
     * 跳转到通知弹窗
     */
    public static void openNotificationDialog(String title) {
        // Sends only a title, under the global dialog title key; the notification dialog gets no
        // body text from this helper.
        ARouter.getInstance()
                .build(ROUTE_NOTIFICATION_DIALOG)
                .withString(KEY_GLOBAL_DIALOG_TITLE, title)
                .navigation();
    }

    /**
     * 跳转到微信授权弹窗
     */
    public static void openWechatAuthorizeDialog() {
        // Opens the dialog route with no extras at all.
        ARouter.getInstance()
                .build(ROUTE_WECHAT_AUTHORIZE_DIALOG)
                .navigation();
    }

    /*----------------------------------------------------主页------------------------------------------------------*/

    public static final String ROUTE_MAIN = "/main/main";

    /**
     * 跳转到主界面
     */
    public static void openMain() {
        // Opens the main route with no index, so the main page uses whatever default it applies
        // when KEY_MAIN_INDEX is absent.
        ARouter.getInstance()
                .build(ROUTE_MAIN)
                .navigation();
    }

    /**
     * 跳转到主界面
     */
    public static void openMainWithExtra(Context context, String extra, NavigationCallback callback) {
        // Unlike openMain, navigation starts from the caller's context, and the callback reports
        // whether the route was found.
        ARouter.getInstance()
                .build(ROUTE_MAIN)
                .withString("extra", extra)
                .navigation(context, callback);
    }

    /**
     * 跳转到主界面
     */
    public static void openMainWithIndex(int index) {
        // The tab index goes under KEY_MAIN_INDEX; its valid range is defined by the main page,
        // not here.
        ARouter.getInstance()
                .build(ROUTE_MAIN)
                .withInt(KEY_MAIN_INDEX, index)
                .navigation();
    }

    /*----------------------------------------------------我的------------------------------------------------------*/
    public static final String ROUTE_LOGIN = "/user/login";//登入页面

    /**
     * The constants below are plain path strings; the trailing comments name each screen, and the
     * paths with "/error/" form a separate ARouter group from "/user/".
     */
    public static final String ROUTE_PERSONAL_INFORMATION = "/user/personalinformation";//个人信息页面

    public static final String ROUTE_COMMIT_BUS_LINE_ERROR = "/error/commitbuslineerror";//报错(公交线路)

    public static final String ROUTE_COMMIT_ERROR = "/error/commiterror";//公交信息报错

    public static final String ROUTE_COMMIT_INCORRECT_CAR_ERROR = "/error/commitincorrectcarerror";//公交车问题 -- 车辆报错

    public static final String ROUTE_COMMIT_METRO_CAR_ERROR = "/error/commitmetrocarerror";//公交车问题 -- 地铁进站信息报错

    public static final String ROUTE_COMMIT_GHOST_CAR_ERROR = "/error/commitghostcarerror";//公交车问题 -- 发现幽灵车报错

    public static final String ROUTE_COMMIT_MISS_CAR_ERROR = "/error/commitmisscarerror";//公交车问题 -- 公交车错位报错

    public static final String ROUTE_SELECT_STATION_ERROR = "/error/selectstation";//选择站点报错

    public static final String ROUTE_CHANGE_PWD = "/user/changepwd";//修改密码

    public static final String ROUTE_CHANGE_PHONE = "/user/changephone";//修改手机号码

    public static final String ROUTE_USER_AGREEMENT = "/user/useragreement";//用户协议

    public static final String ROUTE_ABOUT = "/app/about";//关于界面

    public static final String ROUTE_PREVIEW = "/user/preview";//图片预览

    public static final String ROUTE_HELP_AND_FEEDBACK = "/user/help_and_feedback_path";//帮助与反馈

    public static final String ROUTE_FEEDBACK = "/user/feedback";//反馈界面

    public static final String ROUTE_ADD_FEEDBACK = "/user/addfeedback";

    public static final String ROUTE_FEEDBACK_TYPE = "/user/feedback_type_path";//反馈类型

    public static final String ROUTE_FEEDBACK_DETAIL = "/user/feedbackdetail";//反馈详情

    public static final String ROUTE_REFUND_ACCOUNT = "/user/refund_account";//我的账号

    public static final String ROUTE_SHARE_SCREEN_SHOT = "/user/share_screen_shot";//分享截屏

    public static final String ROUTE_REFUND_ACCOUNT_VERIFICATION = "/user/refund_account_verification";//验证界面

    public static final String ROUTE_REFUND_ACCOUNT_REMOVE = "/user/refund_account_remove";//解绑确认界面

    public static final String ROUTE_CHANGE_PHONE_TIP = "/user/change_phone_tip";//更换手机号提示界面

    public static final String ROUTE_PHONE_VERIFY = "/user/phone_verify";//手机号验证

    public static final String ROUTE_SET_PASSWORD = "/user/set_password_path";//设置密码

    public static final String ROUTE_FORGET_PASSWORD_CODE = "/user/forget_password_code_path";//忘记密码验证码界面

    public static final String ROUTE_UNAUTH = "/user/unauth";//第三方登入未绑定状态页面

    public static final String ROUTE_AUTH_INFO = "/mine/auth_info_path";//授权信息页面

    public static final String ROUTE_CHANGE_NICKNAME = "/user/changenickname";//修改昵称

    public static final String ROUTE_SYSTEM_SETTING = "/user/systemsetting";//系统设置

    public static final String ROUTE_FAVOURITE = "/user/favourit";//我的收藏

    public static final String ROUTE_SHOW_INVITE = "/user/showinvite";//邀请码展示

    public static final String ROUTE_SET_INVITE = "/user/setinvite";//设置邀请码

    public static final String ROUTE_SET_INVITE_OTHER = "/user/setinviteother";//设置邀请码(其他)

    public static final String ROUTE_HYBRID_BRIDGE = "/hybridengine/bridge";//bridge

    /**
     * 跳转到ROUTE_LOGIN页面
     */
    public static void openLogin() {
        // Plain launch with no extras or animation; the variants below add a transition, a
        // callback or a request code to the same path.
        ARouter.getInstance()
                .build(ROUTE_LOGIN)
                .navigation();
    }

    /**
     * 跳转到ROUTE_LOGIN页面，有Transition动画
     */
    public static void openLoginWithTransition(Activity activity) {
        // withTransition sets the enter animation to slide_bottom_in and the exit animation to
        // slide_hold. ARouter applies them only when navigation starts from an Activity, which is
        // why this overload takes one.
        ARouter.getInstance()
                .build(ROUTE_LOGIN)
                .withTransition(R.anim.slide_bottom_in, R.anim.slide_hold)
                .navigation(activity);
    }

    /**
     * 跳转到ROUTE_LOGIN页面，有Transition动画
     */
    public static void openLoginWithCallback(Activity activity, NavigationCallback callback) {
        // Same transition as openLoginWithTransition, plus the callback for routing events.
        ARouter.getInstance()
                .build(ROUTE_LOGIN)
                .withTransition(R.anim.slide_bottom_in, R.anim.slide_hold)
                .navigation(activity, callback);
    }

    /**
     * 跳转到ROUTE_LOGIN页面，有Transition动画
     */
    public static void openLoginForResult(Activity activity, int request) {
        // Starts the login route for a result, so the outcome comes back to the given Activity's
        // onActivityResult with this request code, using the same transition.
        ARouter.getInstance()
                .build(ROUTE_LOGIN)
                .withTransition(R.anim.slide_bottom_in, R.anim.slide_hold)
                .navigation(activity, request);
    }

    /**
     * 跳转到ROUTE_CHANGE_PWD页面
     */
    public static void openChangePwd(String mobile, boolean isLockPhone) {
        // Puts the lock flag and the mobile number on the postcard; the extras order does not
        // matter, since they are read back by key.
        ARouter.getInstance()
                .build(ROUTE_CHANGE_PWD)
                .withBoolean(KEY_IS_LOCK_PHONE, isLockPhone)
                .withString(KEY_MOBILE, mobile)
                .navigation();
    }

    /**
     * 跳转到ROUTE_CHANGE_PWD页面
     */
    public static void openChangePwdForResult(Activity activity, String mobile, boolean isLockPhone, int request) {
        // Same extras as openChangePwd, but started for a result on the given Activity.
        ARouter.getInstance()
                .build(ROUTE_CHANGE_PWD)
                .withBoolean(KEY_IS_LOCK_PHONE, isLockPhone)
                .withString(KEY_MOBILE, mobile)
                .navigation(activity, request);
    }

    /**
     * 跳转到ROUTE_ABOUT页面
     */
    public static void openAbout() {
        ARouter.getInstance()
                .build(ROUTE_ABOUT)
                .navigation();
    }

    /**
     * 跳转到ROUTE_PREVIEW页面
     */
    public static void openPreview(PreviewBean previewBean, int position) {
        // position is the index into the preview images to show first; nothing here checks it
        // against the bean's image count.
        ARouter.getInstance()
                .build(ROUTE_PREVIEW)
                .withParcelable(KEY_PREVIEW_IMAGES, previewBean)
                .withInt(KEY_PREVIEW_POSITION, position)
                .navigation();
    }

    /**
     * 跳转到更换手机号页面
     */
    public static void openChangePhone() {
        ARouter.getInstance()
                .build(ROUTE_CHANGE_PHONE)
                .navigation();
    }

    /**
     * 跳转到更换手机号页面
     */
    public static void openChangePhoneForResult(Activity activity, int request) {
        // Result-returning variant of openChangePhone with no extras.
        ARouter.getInstance()
                .build(ROUTE_CHANGE_PHONE)
                .navigation(activity, request);
    }

    /**
     * 跳转到用户协议界面
     */
    public static void openUserAgreement() {
        ARouter.getInstance()
                .build(ROUTE_USER_AGREEMENT)
                .navigation();
    }

    /**
     * 跳转到帮助与反馈界面
     */
    public static void openHelpAndFeedback() {
        ARouter.getInstance()
                .build(ROUTE_HELP_AND_FEEDBACK)
                .navigation();
    }

    /**
     * 跳转到反馈界面
     */
    public static void openFeedback() {
        ARouter.getInstance()
                .build(ROUTE_FEEDBACK)
                .navigation();
    }

    /**
     * 跳转到反馈类型页面
     */
    public static void openFeedbackType() {
        ARouter.getInstance()
                .build(ROUTE_FEEDBACK_TYPE)
                .navigation();
    }

    /**
     * 跳转到编写反馈信息界面
     */
    public static void openAddFeedback(Parcelable feedbackType, String feedbackImgPath) {
        // The feedback type Parcelable and an image path String are sent together to the
        // add-feedback page.
        ARouter.getInstance()
                .build(ROUTE_ADD_FEEDBACK)
                .withParcelable(KEY_FEEDBACK_TYPE, feedbackType)
                .withString(KEY_FEEDBACK_IMG_PATH, feedbackImgPath)
                .navigation();
    }

    /**
     * 跳转到我的反馈详情界面
     */
    public static void openFeedbackDetailForResult(Activity activity, Parcelable feedbackInfo, int requestCode) {
        // The feedback Parcelable goes under KEY_FEEDBACK_INFO, and the page returns its result to
        // the caller through requestCode.
        ARouter.getInstance()
                .build(ROUTE_FEEDBACK_DETAIL)
                .withParcelable(KEY_FEEDBACK_INFO, feedbackInfo)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到我的账号界面
     */
    public static void openRefundAccountForResult(Activity activity, String securityCode, int requestCode) {
        // The security code travels under KEY_SECURITY_CODE, the same key the set-password helpers
        // use for their code.
        ARouter.getInstance()
                .build(ROUTE_REFUND_ACCOUNT)
                .withString(KEY_SECURITY_CODE, securityCode)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到分享截屏界面
     */
    public static void openShareScreenShot(String imgPath) {
        // The screenshot path is sent under KEY_FEEDBACK_IMG_PATH, the key the add-feedback route
        // also uses for its image, so the share page reads that name.
        ARouter.getInstance()
                .build(ROUTE_SHARE_SCREEN_SHOT)
                .withString(KEY_FEEDBACK_IMG_PATH, imgPath)
                .navigation();
    }

    /**
     * 跳转到账号验证界面
     */
    public static void openRefundAccountVerificationForResult(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build(ROUTE_REFUND_ACCOUNT_VERIFICATION)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到账号解绑确认界面
     */
    public static void openRefundAccountRemoveForResult(int refundAccountType, String refundAccount, String refundAccountLogo, Activity activity, int requestCode) {
        // Three extras describe the account to unbind: its int type, the account String and its
        // logo String. The result returns to the caller under requestCode.
        ARouter.getInstance()
                .build(ROUTE_REFUND_ACCOUNT_REMOVE)
                .withInt(KEY_REFUND_ACCOUNT_TYPE, refundAccountType)
                .withString(KEY_REFUND_ACCOUNT, refundAccount)
                .withString(KEY_REFUND_ACCOUNT_LOGO, refundAccountLogo)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到更换手机号提示界面
     */
    public static void openChangePhoneTip() {
        ARouter.getInstance()
                .build(ROUTE_CHANGE_PHONE_TIP)
                .navigation();
    }

    /**
     * 跳转到更换手机号提示界面
     */
    public static void openChangePhoneTipForResult(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build(ROUTE_CHANGE_PHONE_TIP)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到手机号验证界面
     */
    public static void openPhoneVerifyForResult(Activity activity, String accessToken, int thirdType, int requestCode) {
        // The access token goes as a String and the third-party type as an int; the verify page
        // reads both before returning its result.
        ARouter.getInstance()
                .build(ROUTE_PHONE_VERIFY)
                .withString(KEY_ACCESS_TOKEN, accessToken)
                .withInt(KEY_THIRD_TYPE, thirdType)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到设置密码界面
     */
    public static void openSetPassword(String oldMobile, String oldSecurityCode) {
        // oldMobile and oldSecurityCode are stored under the generic KEY_MOBILE and
        // KEY_SECURITY_CODE keys, not the "old" variants declared above.
        ARouter.getInstance()
                .build(ROUTE_SET_PASSWORD)
                .withString(KEY_MOBILE, oldMobile)
                .withString(KEY_SECURITY_CODE, oldSecurityCode)
                .navigation();
    }

    /**
     * 跳转到设置密码界面
     */
    public static void openSetPasswordForResult(Activity activity, String oldMobile, String oldSecurityCode, int requestCode) {
        // Result-returning twin of openSetPassword with identical extras.
        ARouter.getInstance()
                .build(ROUTE_SET_PASSWORD)
                .withString(KEY_MOBILE, oldMobile)
                .withString(KEY_SECURITY_CODE, oldSecurityCode)
                .navigation(activity, requestCode);

    }

    /**
     * 跳转到忘记密码短信验证码界面
     */
    public static void openForgetPasswordCode(String oldMobile) {
        // The mobile number goes under KEY_MOBILE for the verification-code page.
        ARouter.getInstance()
                .build(ROUTE_FORGET_PASSWORD_CODE)
                .withString(KEY_MOBILE, oldMobile)
                .navigation();
    }

    /**
     * 跳转到忘记密码短信验证码界面
     */
    public static void openForgetPasswordCodeForResult(Activity activity, String oldMobile, int requestCode) {
        // Same extra as openForgetPasswordCode, started for a result.
        ARouter.getInstance()
                .build(ROUTE_FORGET_PASSWORD_CODE)
                .withString(KEY_MOBILE, oldMobile)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到第三方登入界面
     */
    public static void openUnauthForResult(Activity activity, int thirdType, int requestCode) {
        // Only the third-party type is sent; the unbound-login page returns its outcome through
        // requestCode.
        ARouter.getInstance()
                .build(ROUTE_UNAUTH)
                .withInt(KEY_THIRD_TYPE, thirdType)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到授权界面
     */
    public static void openAuthInfo(String thirdType, String openID) {
        // The receiving page finds the third-party type under KEY_ID and the open ID under
        // KEY_NAME, both as Strings.
        ARouter.getInstance()
                .build(ROUTE_AUTH_INFO)
                .withString(KEY_ID, thirdType)
                .withString(KEY_NAME, openID)
                .navigation();
    }

    /**
     * 跳转到修改昵称界面
     */
    public static void openChangeNickname() {
        ARouter.getInstance()
                .build(ROUTE_CHANGE_NICKNAME)
                .navigation();
    }

    /**
     * 跳转到修改昵称界面
     */
    public static void openChangeNicknameForResult(Activity activity, int request) {
        // Result-returning variant of openChangeNickname with no extras.
        ARouter.getInstance()
                .build(ROUTE_CHANGE_NICKNAME)
                .navigation(activity, request);
    }

    /**
     * 跳转到系统设置界面
     */
    public static void openSystemSetting() {
        ARouter.getInstance()
                .build(ROUTE_SYSTEM_SETTING)
                .navigation();
    }

    /**
     * 跳转到系统设置界面
     */
    public static void openSystemSettingWithCallback(Activity activity, NavigationCallback callback) {
        // Starts from the given Activity so the callback gets routing events for that launch.
        ARouter.getInstance()
                .build(ROUTE_SYSTEM_SETTING)
                .navigation(activity, callback);
    }

    /**
     * 跳转到我的收藏页面
     */
    public static void openFavourite() {
        ARouter.getInstance()
                .build(ROUTE_FAVOURITE)
                .navigation();
    }

    /**
     * 跳转到邀请码展示页面
     */
    public static void openShowInvite(String inviteCode) {
        // The code is sent as a String under KEY_INVITE_CODE.
        ARouter.getInstance()
                .build(ROUTE_SHOW_INVITE)
                .withString(KEY_INVITE_CODE, inviteCode)
                .navigation();
    }

    /**
     * 跳转到设置邀请码界面
     */
    public static void openSetInviteOther(String inviteCodeDesc, String inviteCodeJumpDesc, int inviteCodeJumpType, int inviteCodeJumpTo, String inviteCodeUrl) {
        // Five extras go to the "other" invite page. The inviteCodeJumpTo argument is stored under
        // KEY_INVITE_CODE_TYPE, and the jump type under KEY_INVITE_CODE_JUMP_TYPE.
        ARouter.getInstance()
                .build(ROUTE_SET_INVITE_OTHER)
                .withString(KEY_INVITE_CODE_DESC, inviteCodeDesc)
                .withString(KEY_INVITE_CODE_JUMP_DESC, inviteCodeJumpDesc)
                .withInt(KEY_INVITE_CODE_JUMP_TYPE, inviteCodeJumpType)
                .withInt(KEY_INVITE_CODE_TYPE, inviteCodeJumpTo)
                .withString(KEY_INVITE_CODE_URL, inviteCodeUrl)
                .navigation();
    }


    /**
     * 跳转到设置邀请码界面
     */
    public static void openSetInviteForResult(Activity activity, int request) {
        // Uses ROUTE_SET_INVITE, not the "other" path above, and sends no extras.
        ARouter.getInstance()
                .build(ROUTE_SET_INVITE)
                .navigation(activity, request);
    }

    /**
     * 跳转到个人信息界面
     */
    public static void openPersonalInformation() {
        // Opens the personal information route with no extras.
        ARouter.getInstance()
                .build(ROUTE_PERSONAL_INFORMATION)
                .navigation();
    }

    /*--------------------------------------------------------------公交----------------------------------------------------------------------------------*/

    public static final String ROUTE_ORDER_BUS = "/orderbus/orderbus";

    /**
     * Paired with ROUTE_ORDER_BUS; both sit in the "orderbus" route group.
     */
    public static final String ROUTE_ORDER_BUS_DETAIL = "/orderbus/orderbusdetail";

    public static final String ROUTE_BUS_CODE_PAY = "/busCode/pay";//扫码乘车

    public static final String ROUTE_DOUBLE_BUS_CODE = "/doubleBusCode/code";//双码乘车
    /**
     * 跳转到orderbus页面
     */
    public static void openOrderBus() {
        // Opens the order bus list route with no extras.
        ARouter.getInstance()
                .build(ROUTE_ORDER_BUS)
                .navigation();
    }

    /**
     * 跳转到orderbus详情页面
     */
    public static void openOrderBusDetail(boolean isFromH5) {
        // The flag tells the detail page whether it was opened from an H5 page; it is sent as a
        // boolean under KEY_IS_FROM_H5.
        ARouter.getInstance()
                .build(ROUTE_ORDER_BUS_DETAIL)
                .withBoolean(KEY_IS_FROM_H5, isFromH5)
                .navigation();
    }

    /**
     * 跳转到扫码乘车主页面
     */
    @Deprecated
    public static void openBusCodePay() {
        // Looks up the latest stored global config whose main type is "busQrCode" to decide which
        // pay page to open.
        AppGlobalConfigEntity entity = new AppConfigManager().queryLatestByMainType("busQrCode");
        if (entity != null) {
            String subType = entity.getSubType();
            String config = entity.getConfig();
            // Requires the entry's subType to also be "busQrCode". When it is empty or different,
            // the stored JSON is ignored and control falls through to the default route at the
            // end.
            if (!TextUtils.isEmpty(subType) && "busQrCode".equals(subType)) {
                // Gson maps the stored config JSON onto PayBusCodeBean; only its busCodeType field
                // is read below.
                PayBusCodeBean localConfig = new Gson().fromJson(config, PayBusCodeBean.class);
                // A busCodeType of 0 skips both checks and leads to the default route.
                if ((localConfig).getBusCodeType() != 0) {
                    int busCodeType = (localConfig).getBusCodeType();
                    // Type 2 opens ROUTE_BUS_CODE_PAY, the same page the fall-through at the end
                    // opens.
                    if (busCodeType == 2) {
                        ARouter.getInstance()
                                .build(ROUTE_BUS_CODE_PAY)
                                .navigation();
                        return;
                    }
                    // Example: a config whose busCodeType is 3 reaches this branch and opens the
                    // double-code page instead of the single pay page.
                    if (busCodeType == 3) {
                        RouteNavigator.openDoubleBusCode();
                        return;
                    }
                }
            }
        }
        // Reached when no matching entry exists, the subtype does not match, or busCodeType is
        // anything other than 2 or 3; all of these open the single pay page.
        ARouter.getInstance()
                .build(ROUTE_BUS_CODE_PAY)
                .navigation();
    }

    /**
     * 跳转到双码页面
     */
    public static void openDoubleBusCode() {
        // Opens the double-code route with no extras; openBusCodePay calls this for busCodeType 3.
        ARouter.getInstance()
                .build(ROUTE_DOUBLE_BUS_CODE)
                .navigation();
    }

    /*--------------------------------------------------------------消息中心----------------------------------------------------------------------------------*/

    public static final String ROUTE_MESSAGE_CENTER = "/message/messagecenter";//消息中心

    /**
     * The information list and local detail routes below share the "message" group with the
     * message center.
     */
    public static final String ROUTE_INFORMATION = "/message/information";//消息列表

    public static final String ROUTE_NEW_MESSAGE = "/message/newmessage";//新消息提示

    public static final String ROUTE_INFORMATION_DETAIL_LOCAL = "/message/informationdetaillocal";//消息详情

    /**
     * 跳转到消息中心
     */
    public static void openMessageCenterWithIndex(int index) {
        // The tab index goes under KEY_MESSAGE_CENTER_INDEX, separate from KEY_MAIN_INDEX used by
        // the main page.
        ARouter.getInstance()
                .build(ROUTE_MESSAGE_CENTER)
                .withInt(KEY_MESSAGE_CENTER_INDEX, index)
                .navigation();
    }

    /**
     * 跳转到消息列表
     */
    public static void openInformation(String type) {
        // Sends the information type String the list page filters by.
        ARouter.getInstance()
                .build(ROUTE_INFORMATION)
                .withString(KEY_INFORMATION_TYPE, type)
                .navigation();
    }

    /**
     * 跳转到消息列表
     */
    public static void openInformationForResult(String type, Activity activity, int request) {
        // Same extra as openInformation, but the list page returns a result to the given Activity.
        ARouter.getInstance()
                .build(ROUTE_INFORMATION)
                .withString(KEY_INFORMATION_TYPE, type)
                .navigation(activity, request);
    }

    /**
     * 跳转到消息详情
     */
    public static void openInformationDetailWithInfo(String type, Parcelable information) {
        // Shares ROUTE_INFORMATION_DETAIL_LOCAL with openInformationDetailLocal. This helper sends
        // a type and a full Parcelable, while that one sends only an int id, so the page must
        // handle either set of extras.
        ARouter.getInstance()
                .build(ROUTE_INFORMATION_DETAIL_LOCAL)
                .withString(KEY_INFORMATION_TYPE, type)
                .withParcelable(KEY_INFORMATION_INFO, information)
                .navigation();
    }

    /**
     * 跳转到消息详情(本地)
     */
    public static void openInformationDetailLocal(int id) {
        // Sends only the int id; the detail page has to load the record itself, since no
        // Parcelable comes with it.
        ARouter.getInstance()
                .build(ROUTE_INFORMATION_DETAIL_LOCAL)
                .withInt(KEY_ID, id)
                .navigation();
    }

    /*--------------------------------------------------------------公交路线----------------------------------------------------------------------------------*/

    public static final String ROUTE_MORE_LINE = "/home/moreline"; //跳转到更多线路界面

    /**
     * The city selection path has its own "citySelect" group, separate from the "home" group
     * around it.
     */
    public static final String ROUTE_CITY_SELECT = "/citySelect/citySelect";

    public static final String ROUTE_COLLECTION = "/home/collection";

    public static final String ROUTE_STATION_DETAIL = "/stationdetail/stationdetail";//站点详情

    public static final String ROUTE_SAME_STATION_TRANS = "/stationdetail/samestationtrans";//同站换乘

    public static final String ROUTE_CAR_YARDS = "/car/yards";//车位

    public static final String ROUTE_TRANSFER = "/transferdetail/transfer";//路线详情

    public static final String ROUTE_TRANSFER_LINE = "/transferdetail/transferline";//路线列表

    public static final String ROUTE_TRANSFER_LINE_DETAIL = "/transferdetail/transferlinedetail";//路线类型列表

    public static final String ROUTE_BUS_LINE_DETAIL = "/buslinedetail/buslinedetail";//线路详情

    public static final String ROUTE_TRANSFER_ROUTE_LINE = "/transfer/route_line";//路线

    public static final String ROUTE_BUS_LINE_MAP = "/cynedex/busline";//路线地图

    public static final String ROUTE_WEATHER = "/weather/weather_path";//天气插件

    public static final String ROUTE_WEATHER_ICON_PROVIDER = "/weather/weather_icon_provider_path";//天气图标提供者

    /**
     * 跳转到更多线路界面
     */
    public static void openMoreLine(String moreline) {
        // The analytics event "checkMoreNearlyBus" is recorded before navigating, so it is logged
        // even if routing then fails.
        AppUtils.trackEvent("checkMoreNearlyBus");
        ARouter.getInstance()
                .build(ROUTE_MORE_LINE)
                .withString(KEY_MORE_LINE, moreline)
                .navigation();
    }

    /**
     * 跳转到城市选择
     */
    public static void openCitySelect() {
        // Opens the city selection route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CITY_SELECT)
                .navigation();
    }

    /**
     * 跳转到城市选择
     */
    public static void openCitySelectForResult(Activity activity, int request) {
        // Result-returning variant of openCitySelect.
        ARouter.getInstance()
                .build(ROUTE_CITY_SELECT)
                .navigation(activity, request);
    }

    /**
     * 跳转到同站换乘界面
     */
    public static void openSameStationTrans(Parcelable stationDetailInfo) {
        // Passes the station Parcelable under KEY_STATION_DETAIL_INFO, the same key
        // openStationDetail uses.
        ARouter.getInstance()
                .build(ROUTE_SAME_STATION_TRANS)
                .withParcelable(KEY_STATION_DETAIL_INFO, stationDetailInfo)
                .navigation();
    }

    /**
     * 跳转到站点详情界面
     */
    public static void openStationDetail(boolean isSameStation, Parcelable stationDetailInfo) {
        // The same-station flag and the station Parcelable go together to the station detail page.
        ARouter.getInstance()
                .build(ROUTE_STATION_DETAIL)
                .withBoolean(KEY_IS_SAME_STATION, isSameStation)
                .withParcelable(KEY_STATION_DETAIL_INFO, stationDetailInfo)
                .navigation();
    }

    /**
     * 跳转到车位界面
     */
    public static void openCarYards() {
        // Opens the car-yards route bare; the three overloads below reuse this path with different
        // extras.
        ARouter.getInstance()
                .build(ROUTE_CAR_YARDS)
                .navigation();
    }

    /**
     * 跳转到车位界面
     */
    public static void openCarYardsWithPayment(int x, int y) {
        // The x and y ints go under the payment keys, as in the deprecated
        // openPaymentWithPosition.
        ARouter.getInstance()
                .build(ROUTE_CAR_YARDS)
                .withInt(KEY_PAYMENT_X, x)
                .withInt(KEY_PAYMENT_Y, y)
                .navigation();
    }

    /**
     * 跳转到车位界面
     */
    public static void openCarYardsWithTaskType(int carbonTaskType) {
        // Sends the carbon task type as an int under KEY_CARBON_TASK_TYPE.
        ARouter.getInstance()
                .build(ROUTE_CAR_YARDS)
                .withInt(KEY_CARBON_TASK_TYPE, carbonTaskType)
                .navigation();
    }

    /**
     * 跳转到车位界面
     */
    public static void openCarYardsWithHomeJump(int type, int id, boolean isHome) {
        // The home-card type, id and is-home flag are sent together; the receiver reads them under
        // the three HOME_JUMP_CARD keys.
        ARouter.getInstance()
                .build(ROUTE_CAR_YARDS)
                .withInt(KEY_HOME_JUMP_CARD_TYPE, type)
                .withInt(KEY_HOME_JUMP_CARD_ID, id)
                .withBoolean(KEY_HOME_JUMP_CARD_IS_HOME, isHome)
                .navigation();
    }

    /**
     * 跳转到路线详情界面
     */
    public static void openAllTransWithInfo(String title, Parcelable transferInfo) {
        // Title and transfer Parcelable go under the transfer keys shared with
        // openRouteLineTransfer.
        ARouter.getInstance()
                .build(ROUTE_TRANSFER)
                .withString(KEY_TRANSFER_TITLE, title)
                .withParcelable(KEY_TRANSFER_INFO, transferInfo)
                .navigation();
    }

    /**
     * 跳转到路线列表界面
     */
    public static void openTransferLine() {
        // Opens the transfer line list route with no extras.
        ARouter.getInstance()
                .build(ROUTE_TRANSFER_LINE)
                .navigation();
    }

    /**
     * 跳转到路线类型列表界面
     */
    public static void openTransferLineDetail(boolean isMetro) {
        // The metro flag is sent as a boolean under KEY_IS_METRO.
        ARouter.getInstance()
                .build(ROUTE_TRANSFER_LINE_DETAIL)
                .withBoolean(KEY_IS_METRO, isMetro)
                .navigation();
    }

    /**
     * 跳转到天气插件页面
     */
    public static void openWeather() {
        // Opens the weather route with no extras.
        ARouter.getInstance()
                .build(ROUTE_WEATHER)
                .navigation();
    }

    /*--------------------------------------------------------------路线----------------------------------------------------------------------------------*/

    /**
     * 跳转到线路页面
     */
    public static void openRouteLineTransfer(String collectionTitle, Parcelable transferInfo) {
        // collectionTitle is sent under KEY_TRANSFER_TITLE, not KEY_COLLECTION_TITLE, so the
        // route-line page reads the title where the transfer page does.
        ARouter.getInstance()
                .build(ROUTE_TRANSFER_ROUTE_LINE)
                .withString(KEY_TRANSFER_TITLE, collectionTitle)
                .withParcelable(KEY_TRANSFER_INFO, transferInfo)
                .navigation();
    }


    /**
     * 跳转到线路地图
     */
    public static void openCyneDex(Parcelable busLineInfo) {
        // The bus line Parcelable goes under KEY_BUS_LINE_INFO to the line map route.
        ARouter.getInstance()
                .build(ROUTE_BUS_LINE_MAP)
                .withParcelable(KEY_BUS_LINE_INFO, busLineInfo)
                .navigation();
    }

    /**
     * 跳转到公交详情
     */
    public static void openBusLineDetail(Parcelable busLineDetailInfo) {
        // The detail Parcelable goes under KEY_BUS_LINE_DETAIL_INFO.
        ARouter.getInstance()
                .build(ROUTE_BUS_LINE_DETAIL)
                .withParcelable(KEY_BUS_LINE_DETAIL_INFO, busLineDetailInfo)
                .navigation();
    }

    /**
     * 跳转到收藏
     */
    public static void openCollection(String collectionTitle) {
        // The title goes under KEY_COLLECTION_TITLE for the collection page.
        ARouter.getInstance()
                .build(ROUTE_COLLECTION)
                .withString(KEY_COLLECTION_TITLE, collectionTitle)
                .navigation();

    }

    /**
     * 获取天气图标
     */
    public static int getWeatherIcon(int weatherType) {
        // For a provider path, navigation returns an object rather than starting a page. The cast
        // assumes the object implements WeatherIconProvider; any other type throws
        // ClassCastException here.
        WeatherIconProvider iconProvider = (WeatherIconProvider) ARouter.getInstance()
                .build(ROUTE_WEATHER_ICON_PROVIDER)
                .navigation();
        // The icon id comes straight from the provider's mapping of weatherType, with no fallback
        // added here.
        return iconProvider.getWeatherIcon(weatherType);
    }


    /*--------------------------------------------------------------公交报错----------------------------------------------------------------------------------*/

    /**
     * 公交信息报错
     */
    public static void openCommitError() {
        // The error-report helpers below each open one "/error/" route with no extras.
        ARouter.getInstance()
                .build(ROUTE_COMMIT_ERROR)
                .navigation();
    }

    /**
     * 路线报错
     */
    public static void openCommitBusLineError() {
        // Opens the bus line error route with no extras.
        ARouter.getInstance()
                .build(ROUTE_COMMIT_BUS_LINE_ERROR)
                .navigation();
    }

    /**
     * 车辆报错
     */
    public static void openCommitIncorrectCarError() {
        // Opens the vehicle error route with no extras.
        ARouter.getInstance()
                .build(ROUTE_COMMIT_INCORRECT_CAR_ERROR)
                .navigation();
    }

    /**
     * 地铁进站信息报错
     */
    public static void openCommitMetroCarError() {
        // Opens the metro arrival error route with no extras.
        ARouter.getInstance()
                .build(ROUTE_COMMIT_METRO_CAR_ERROR)
                .navigation();
    }

    /**
     * 发现幽灵车报错
     */
    public static void openCommitGhostCarError() {
        // Opens the ghost car error route with no extras.
        ARouter.getInstance()
                .build(ROUTE_COMMIT_GHOST_CAR_ERROR)
                .navigation();
    }

    /**
     * 公交车错位报错
     */
    public static void openCommitMissCarError() {
        // Opens the misplaced car error route with no extras.
        ARouter.getInstance()
                .build(ROUTE_COMMIT_MISS_CAR_ERROR)
                .navigation();
    }

    /**
     * 选择站点报错
     */
    public static void openSelectStationError(Activity activity, int request) {
        // Unlike the other error helpers, this one starts for a result so the chosen station comes
        // back to the caller.
        ARouter.getInstance()
                .build(ROUTE_SELECT_STATION_ERROR)
                .navigation(activity, request);
    }


    /*--------------------------------------------------------------乘车----------------------------------------------------------------------------------*/

    /**
     * 乘车首页
     */
    public static final String ROUTE_RIDE = "/ride/ride";

    public static final String ROUTE_RIDE_HOME_FRAGMENT = "/ride/homefragment";

    /**
     * 乘车首页
     */
    public static void openRide() {
        // Opens the ride home route with no extras.
        ARouter.getInstance()
                .build(ROUTE_RIDE)
                .navigation();
    }

    /*--------------------------------------------------------------地图----------------------------------------------------------------------------------*/
    public static final String ROUTE_HOME_MAP = "/homemap/map";
    /**
     * Three paths share the "homemap" group; the POI path extends the map path with "/poi" but is
     * still its own route.
     */
    public static final String ROUTE_HOME_MAP_POI = "/homemap/map/poi";
    public static final String ROUTE_HOME_MAP_PERIPHERY = "/homemap/map_periphery";
    /**
     * Uses the separate "walknavi" group.
     */
    public static final String ROUTE_WALK_NAVI_TRANSFER = "/walknavi/transfer";//步行导航

    /**
     * 跳转到地图界面
     *
     * isFromSearch 点击搜索按钮进入
     */
    public static void openHomeMap(boolean isFromSearch) {
        // The search flag is a boolean under KEY_IS_FROM_SEARCH.
        ARouter.getInstance()
                .build(ROUTE_HOME_MAP)
                .withBoolean(KEY_IS_FROM_SEARCH, isFromSearch)
                .navigation();
    }

    /**
     * 跳转到地图界面
     */
    public static void openHomeMapWithMapInfo(boolean isFromSearch, Parcelable map) {
        // Same flag as openHomeMap plus the map Parcelable under KEY_MAP_INFO.
        ARouter.getInstance()
                .build(ROUTE_HOME_MAP)
                .withBoolean(KEY_IS_FROM_SEARCH, isFromSearch)
                .withParcelable(KEY_MAP_INFO, map)
                .navigation();
    }

    /**
     * 跳转到周边界面
     */
    public static void openHomeMapPeriphery(String title) {
        // The title is sent under the generic KEY_KEY as a String.
        ARouter.getInstance()
                .build(ROUTE_HOME_MAP_PERIPHERY)
                .withString(KEY_KEY, title)
                .navigation();
    }

    /**
     * 跳转到POI界面
     */
    public static void openHomeMapPoi() {
        // Opens the POI map route with no extras.
        ARouter.getInstance()
                .build(ROUTE_HOME_MAP_POI)
                .navigation();
    }

    /**
     * 步行导航
     */
    public static void openWalkNaviTransferPlain(Parcelable src, Parcelable dest) {
        // The two walk-navigation helpers differ only in the boolean under KEY_KEY: false here,
        // true in the flagged variant.
        ARouter.getInstance()
                .build(ROUTE_WALK_NAVI_TRANSFER)
                .withParcelable(KEY_SRC, src)
                .withParcelable(KEY_DEST, dest)
                .withBoolean(KEY_KEY, false)
                .navigation();
    }

    /**
     * 步行导航
     */
    public static void openWalkNaviTransferFlagged(Parcelable src, Parcelable dest) {
        // Same start and end Parcelables as the plain variant, with KEY_KEY set to true.
        ARouter.getInstance()
                .build(ROUTE_WALK_NAVI_TRANSFER)
                .withParcelable(KEY_SRC, src)
                .withParcelable(KEY_DEST, dest)
                .withBoolean(KEY_KEY, true)
                .navigation();
    }

    /*--------------------------------------------------------------实时----------------------------------------------------------------------------------*/

    public static final String ROUTE_REAL_TIME_SEARCH = "/real_time/search";//实时搜索页面

    /**
     * Both real-time paths share the "real_time" group.
     */
    public static final String ROUTE_REAL_TIME_CHECKMORE = "/real_time/checkmore_path";//查看更多

    /**
     * 跳转到搜索页面
     */
    public static void openRealTimeSearch(boolean isFromMap) {
        // The map flag goes under KEY_IS_FROM_MAP, the key also used by the home search helpers.
        ARouter.getInstance()
                .build(ROUTE_REAL_TIME_SEARCH)
                .withBoolean(KEY_IS_FROM_MAP, isFromMap)
                .navigation();
    }

    /**
     * 跳转到查看更多路线界面
     */
    public static void openRealTimeCheckMore(Parcelable checkmoreInfo, boolean isFromMap) {
        // The check-more Parcelable goes under KEY_CHECKMORE_INFO, the same key the home search
        // check-more helper uses.
        ARouter.getInstance()
                .build(ROUTE_REAL_TIME_CHECKMORE)
                .withParcelable(KEY_CHECKMORE_INFO, checkmoreInfo)
                .withBoolean(KEY_IS_FROM_MAP, isFromMap)
                .navigation();
    }


    /*--------------------------------------------------------------首页搜索----------------------------------------------------------------------------------*/

    public static final String KEY_HOME_SEARCH = "/homesearch/search";

    /**
     * The home search page path itself is declared as KEY_HOME_SEARCH despite the KEY_ prefix;
     * openHomeSearch builds with it.
     */
    public static final String ROUTE_HOME_SEARCH_CHECKMORE = "/homesearch/checkmore_path";

    /**
     * 跳转到搜索界面
     */
    public static void openHomeSearch(boolean isFromMap) {
        // Builds with KEY_HOME_SEARCH, which holds the path "/homesearch/search", and passes the
        // map flag.
        ARouter.getInstance()
                .build(KEY_HOME_SEARCH)
                .withBoolean(KEY_IS_FROM_MAP, isFromMap)
                .navigation();
    }

    /**
     * 跳转到查看更多路线
     */
    public static void openHomeSearchCheckMore(Parcelable checkmoreInfo, boolean isFromMap) {
        // Same extras as openRealTimeCheckMore, sent to the home search check-more route.
        ARouter.getInstance()
                .build(ROUTE_HOME_SEARCH_CHECKMORE)
                .withParcelable(KEY_CHECKMORE_INFO, checkmoreInfo)
                .withBoolean(KEY_IS_FROM_MAP, isFromMap)
                .navigation();
    }

    /*--------------------------------------------------------------扫码----------------------------------------------------------------------------------*/

    public static final String ROUTE_SCAN_STATION_DETAIL = "/scan/stationdetail/stationdetail";//扫站点详情

    /**
     * This path string is used as an extra key, not as a navigation target, in
     * openScanStationDetailUrl.
     */
    public static final String ROUTE_SCAN_STATION_DETAIL_URL = "/scan/stationdetail/stationdetail/url";//扫站点urL

    /**
     * 跳转到扫码站点详情
     */
    public static void openScanStationDetailUrl(String url) {
        // Navigates to ROUTE_SCAN_STATION_DETAIL and stores the URL under the string
        // ROUTE_SCAN_STATION_DETAIL_URL, so the receiver must read the extra by that exact text.
        ARouter.getInstance()
                .build(ROUTE_SCAN_STATION_DETAIL)
                .withString(ROUTE_SCAN_STATION_DETAIL_URL, url)
                .navigation();
    }

    /*--------------------------------------------------------------我的carbon----------------------------------------------------------------------------------*/

    public static final String ROUTE_CARBON_TASK = "/carbon/carbontask";

    /**
     * The carbon paths below all sit in the "carbon" group; ROUTE_CARBON_DETAIL_NEW is a separate
     * route from ROUTE_CARBON_DETAIL, not a variant of it.
     */
    public static final String ROUTE_CARBON_DETAIL = "/carbon/carbondetail";

    public static final String ROUTE_CARBON_DETAIL_NEW = "/carbon/carbondetail/new";

    public static final String ROUTE_CARBON_Exchange = "/carbon/carbonexchange";

    public static final String ROUTE_CARBON_CALENDAR = "/carbon/carboncalendar";

    public static final String ROUTE_CARBON_RULE = "/carbon/carbone_rule_path";

    public static final String ROUTE_CARBON_CALENDAR_RULE = "/carbon/carbone_calendar_rule_path";

    public static final String ROUTE_CARBON_WITHDRAW = "/carbon/carbon_withdraw";

    public static final String ROUTE_CARBON_WITHDRAW_DETAIL = "/carbon/carbon_withdraw_detail";

    public static final String ROUTE_CARBON_WITHDRAW_SUCCESS = "/carbon/carbon_withdraw_success";

    /**
     * 跳转到carbon页面
     */
    public static void openCarbonTask() {
        // The carbon helpers below, up to the withdraw detail page, open their route with no
        // extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_TASK)
                .navigation();
    }

    /**
     * 跳转到carbondetail页面
     */
    public static void openCarbonDetail() {
        ARouter.getInstance()
                .build(ROUTE_CARBON_DETAIL)
                .navigation();
    }

    /**
     * 跳转到carbondetail页面
     */
    public static void openCarbonDetailNew() {
        // Targets the new detail path; openCarbonDetail still opens the other one.
        ARouter.getInstance()
                .build(ROUTE_CARBON_DETAIL_NEW)
                .navigation();
    }


    /**
     * 跳转到carbonExchange页面
     */
    public static void openCarbonExchange() {
        // Opens the carbon exchange route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_Exchange)
                .navigation();
    }

    /**
     * 跳转到carbon calendar页面
     */
    public static void openCarbonCalendar() {
        // Opens the carbon calendar route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_CALENDAR)
                .navigation();
    }

    /**
     * 跳转到carbon rule 页面
     */
    public static void openCarbonRule() {
        // Opens the carbon rule route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_RULE)
                .navigation();
    }

    /**
     * 跳转到carbon calendar rule 页面
     */
    public static void openCarbonCalendarRule() {
        // Opens the calendar rule route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_CALENDAR_RULE)
                .navigation();
    }

    /**
     * 跳转到carbon withdraw页面
     */
    public static void openCarbonWithdraw() {
        // Opens the withdraw route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_WITHDRAW)
                .navigation();
    }

    /**
     * 跳转到carbon withdraw detail页面
     */
    public static void openCarbonWithdrawDetail() {
        // Opens the withdraw detail route with no extras.
        ARouter.getInstance()
                .build(ROUTE_CARBON_WITHDRAW_DETAIL)
                .navigation();
    }

    /**
     * 跳转到carbon withdraw Success页面
     */
    public static void openCarbonWithdrawSuccess(String nowMoney, String totalMoney) {
        // Both amounts are passed as the caller formatted them; no parsing or validation happens
        // here.
        ARouter.getInstance()
                .build(ROUTE_CARBON_WITHDRAW_SUCCESS)
                .withString(KEY_NOW_MONEY, nowMoney)
                .withString(KEY_TOTAL_MONEY, totalMoney)
                .navigation();
    }

    /*--------------------------------------------------------------BRIDGE----------------------------------------------------------------------------------*/

    public static void openBridgeForResult(Activity activity, int request, String url) {
        // Loads the given URL in the hybrid bridge page and returns its result to the Activity
        // under the request code.
        ARouter.getInstance()
                .build(ROUTE_HYBRID_BRIDGE)
                .withString(KEY_BRIDGE_URL, url)
                .navigation(activity, request);
    }

    /**
     * 跳转到openBridgeForResult页面
     */
    public static void openBridgeForResultWithCallback(Activity activity, int request, String url, NavigationCallback callback) {
        // This ARouter overload combines the for-result launch with routing callbacks on the same
        // navigation.
        ARouter.getInstance()
                .build(ROUTE_HYBRID_BRIDGE)
                .withString(KEY_BRIDGE_URL, url)
                .navigation(activity, request, callback);
    }

    /**
     * 跳转到openBridge页面
     */
    public static void openBridge(String url, NavigationCallback callback) {
        // Starts from the application context, so it cannot deliver a result; only the callback
        // reports routing events.
        ARouter.getInstance()
                .build(ROUTE_HYBRID_BRIDGE)
                .withString(KEY_BRIDGE_URL, url)
                .navigation(AppUtils.getAppContext(), callback);
    }

    /**
     * 跳转到openBridge页面
     */
    public static void openBridgeWithCarbonToken(String url) {
        // Only URLs containing "collectCards" are changed. The added text starts with "&", so it
        // assumes the URL already has a query string. Example: "collectCards?a=1" becomes
        // "collectCards?a=1&token=T&version=V", with T read from PrefsUtils under "user_token" and
        // V from AppUtils. url must not be null, since contains is called on it.
        if (url.contains("collectCards"))
            url += "&token=" + PrefsUtils.getString("user_token", "") + "&version=" + AppUtils.getVersionName();
        // The possibly extended URL is what reaches the bridge page; the caller's string is not
        // changed, because Java passes the reference by value and += builds a new String.
        ARouter.getInstance()
                .build(ROUTE_HYBRID_BRIDGE)
                .withString(KEY_BRIDGE_URL, url)
                .navigation();
    }

    /**
     * 跳转到openBridge页面
     */
    public static void openBridgeWithPullToRefresh(String url, boolean pullToRefreshDisable) {
        // Like openBridgeWithCarbonToken but appends only the version, never the token, for
        // "collectCards" URLs.
        if (url.contains("collectCards"))
            url += "&version=" + AppUtils.getVersionName();
        // The pull-to-refresh flag goes under KEY_BRIDGE_PULL_TO_REFRESH_DISABLE; true tells the
        // bridge page to disable pull-to-refresh.
        ARouter.getInstance()
                .build(ROUTE_HYBRID_BRIDGE)
                .withString(KEY_BRIDGE_URL, url)
                .withBoolean(KEY_BRIDGE_PULL_TO_REFRESH_DISABLE, pullToRefreshDisable)
                .navigation();
    }

    /*--------------------------------------------------------------支付------------------------------------------------------------------------------*/

    public static final String ROUTE_PAYMENT = "/payment/payment";

    /**
     * The equity details path shares the "payment" group with the deprecated payment route.
     */
    public static final String ROUTE_PAY_BUS_EQUITY_DETAILS = "/payment/payBusEquityDetails";//权益详情

    /**
     * 跳转到支付页面
     */
    @Deprecated
    public static void openPayment() {
        // Opens the payment route with no extras; marked deprecated.
        ARouter.getInstance()
                .build(ROUTE_PAYMENT)
                .navigation();
    }

    /**
     * 跳转到支付页面
     */
    @Deprecated
    public static void openPaymentWithPosition(int x, int y) {
        // Sends the same x and y keys as openCarYardsWithPayment, but to the payment route.
        ARouter.getInstance()
                .build(ROUTE_PAYMENT)
                .withInt(KEY_PAYMENT_X, x)
                .withInt(KEY_PAYMENT_Y, y)
                .navigation();
    }


    /**
     * 跳转到支付页面
     */
    @Deprecated
    public static void openPaymentWithTaskType(int carbonTaskType) {
        // Mirrors openCarYardsWithTaskType but targets the payment route.
        ARouter.getInstance()
                .build(ROUTE_PAYMENT)
                .withInt(KEY_CARBON_TASK_TYPE, carbonTaskType)
                .navigation();
    }

    /**
     * 跳转到权益详情页面
     */
    public static void openPayBusEquityDetails(int id) {
        // The equity id is sent as an int under KEY_ID.
        ARouter.getInstance()
                .build(ROUTE_PAY_BUS_EQUITY_DETAILS)
                .withInt(KEY_ID, id)
                .navigation();
    }

    /*--------------------------------------------------------------xm项目------------------------------------------------------------------------------*/

    public static final String ROUTE_XM_UI = "/xm/ui";

    /*--------------------------------------------------------------失物招领------------------------------------------------------------------------------*/

    public static final String ROUTE_LOST_AND_FOUND = "/lost_and_found/lost_and_found";  //失物招领首页

    /**
     * The list and details paths share the "lost_and_found" group with the home path above.
     */
    public static final String ROUTE_LOST_AND_FOUND_LIST = "/lost_and_found/lost_and_found_list";  //失物招领列表

    public static final String ROUTE_LOST_AND_FOUND_DETAILS = "/lost_and_found/lost_and_found_details";  //失物详情

    /**
     * 失物招领首页
     */
    public static void openLostAndFound() {
        // Opens the lost-and-found home route with no extras.
        ARouter.getInstance()
                .build(ROUTE_LOST_AND_FOUND)
                .navigation();
    }

    /**
     * 失物招领列表
     */
    public static void openLostAndFoundList() {
        // Opens the lost-and-found list route with no extras.
        ARouter.getInstance()
                .build(ROUTE_LOST_AND_FOUND_LIST)
                .navigation();
    }

    /**
     * 失物招领详情
     */
    public static void openLostAndFoundDetails(int id) {
        // The item id is sent as an int under KEY_ID.
        ARouter.getInstance()
                .build(ROUTE_LOST_AND_FOUND_DETAILS)
                .withInt(KEY_ID, id)
                .navigation();
    }

    /***************************位置选择************************************/

    public static final String ROUTE_SELECT_POSITION = "/selectposition/selectposition";  //位置选择

    /**
     * Shares the "selectposition" group with ROUTE_SELECT_POSITION.
     */
    public static final String ROUTE_SELECT_POSITION_SEARCH = "/selectposition/searchposition";  //位置搜索

    /**
     * 位置选择
     */
    public static void openSelectPosition() {
        // Opens the position selection route with no extras.
        ARouter.getInstance()
                .build(ROUTE_SELECT_POSITION)
                .navigation();
    }

    /**
     * 位置选择
     */
    public static void openSelectPositionForResult(Activity activity, int requestCode) {
        // Starts the same route for a result so the chosen position returns to the caller.
        ARouter.getInstance()
                .build(ROUTE_SELECT_POSITION)
                .navigation(activity, requestCode);
    }

    /**
     * 位置搜索
     */
    public static void openSearchPositionForResult(Activity activity, int requestCode) {
        // The search page also returns its pick through the request code.
        ARouter.getInstance()
                .build(ROUTE_SELECT_POSITION_SEARCH)
                .navigation(activity, requestCode);
    }

    /***************************基础服务************************************/

    public static final String ROUTE_BASIC_SERVICE = "/basic/service";//基础服务

    /**
     * 基础服务
     */
    public static void openBasicService() {
        // Opens the basic service route with no extras.
        ARouter.getInstance()
                .build(ROUTE_BASIC_SERVICE)
                .navigation();
    }

    /**
     * Declared in the "app" group beside the splash and advert paths, although it sits below the
     * basic service section.
     */
    public static final String ROUTE_GLOBAL_DIALOG = "/app/globaldialog";  //全局弹出

    /**
     * 跳转到全局弹窗
     */
    public static void openGlobalDialog(String title, String text) {
        // Title and body go under the two global dialog keys; openNotificationDialog reuses only
        // the title key.
        ARouter.getInstance()
                .build(ROUTE_GLOBAL_DIALOG)
                .withString(KEY_GLOBAL_DIALOG_TITLE, title)
                .withString(KEY_GLOBAL_DIALOG_TEXT, text)
                .navigation();
    }


    /***************************公会************************************/
    public static final String ROUTE_GUILD = "/guild/guild";

    /**
     * 公会
     */
    public static void openGuild(Context context, String extra, NavigationCallback callback) {
        // extra is sent under the literal "extra" key, the same key the splash, advert and main
        // routes use.
        ARouter.getInstance()
                .build(ROUTE_GUILD)
                .withString("extra", extra)
                .navigation(context,callback);
    }

    /**
     * 注入参数
     */
    public static void injectTarget(Object target) {
        // ARouter fills the target's annotated fields from the extras of the postcard that opened
        // it, so the receiver must call this, normally early in its setup, before reading those
        // fields.
        ARouter.getInstance().inject(target);
    }


    /*-------------------------------------------------------获取Fragment-----------------------------------------------------------------------*/

    /**
     * 获取Fragment
     */
    public static BaseMvpFragment getFragment(String path) {
        // For a fragment path, navigation returns a new fragment instance instead of starting a
        // page. The cast assumes it extends BaseMvpFragment; any other type throws
        // ClassCastException here.
        return (BaseMvpFragment) ARouter.getInstance().build(path).navigation();
    }

    /***************************permission************************************/

    public static Observable<PermissionState> requestSearchPosition() {
        // Every request method below wraps one RxPageLauncher observable the same way. subscribeOn
        // moves the subscription, and whatever the launcher does on subscribe, onto the Android
        // main thread, so callers may subscribe from any thread; later operators in the caller's
        // chain are not moved by it.
        return RxPageLauncher.openSearchPosition().subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * RxPageActivity has no branch for action 22, so this starts it without opening a page.
     */
    public static Observable<PermissionState> requestCarbonDataAlt() {
        // Same main-thread subscription wrapping around openPage116.
        return RxPageLauncher.openPage116().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestSelectPosition() {
        // Wraps the select-position launcher with main-thread subscription.
        return RxPageLauncher.openSelectPosition().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestChangePhone() {
        // Wraps the change-phone launcher; the emitted PermissionState comes from RxPageLauncher.
        return RxPageLauncher.openChangePhone().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestChangePhoneTip() {
        // Wraps the change-phone-tip launcher with main-thread subscription.
        return RxPageLauncher.openChangePhoneTip().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestLogin() {
        // Wraps the login launcher with main-thread subscription.
        return RxPageLauncher.openLogin().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestChangeNickname() {
        // Wraps the change-nickname launcher with main-thread subscription.
        return RxPageLauncher.openChangeNickname().subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This passes two Strings to openSetPassword, whereas requestThirdLogin passes a String and
     * an int to openThirdLogin.
     */
    public static Observable<PermissionState> requestSetPassword(String phone, String code) {
        // phone and code are forwarded in that order; swapping them would still compile, since
        // both are Strings.
        return RxPageLauncher.openSetPassword(phone, code).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens the set invite code page.
     */
    public static Observable<PermissionState> requestSetInvite() {
        // No arguments are forwarded; subscription happens on the main thread.
        return RxPageLauncher.openSetInvite().subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens the verify phone page with phone and isLockPhone.
     */
    public static Observable<PermissionState> requestVerifyPhone(String phone, boolean isLockPhone) {
        // Both arguments are forwarded unchanged to the launcher.
        return RxPageLauncher.openVerifyPhone(phone, isLockPhone).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestCitySelect() {
        // Wraps the city-select launcher with main-thread subscription.
        return RxPageLauncher.openCitySelect().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestRefundAccountVerification() {
        // Wraps the refund-account-verification launcher with main-thread subscription.
        return RxPageLauncher.openRefundAccountVerification().subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens photo selection with a boolean action flag; requestPhotoSelect opens it with an int
     * maxSize instead.
     */
    public static Observable<PermissionState> requestPhotoSelectWithAction(boolean crop) {
        // The crop flag is forwarded unchanged to the launcher.
        return RxPageLauncher.openPhotoSelectWithAction(crop).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a photo with the camera; the result is its path as text.
     */
    public static Observable<PermissionState> requestCameraPhoto() {
        // Delegates to openCameraPermission and subscribes on the main thread.
        return RxPageLauncher.openCameraPermission().subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PermissionState> requestPhotoSelect(int maxSize) {
        // maxSize is passed through with no range check here.
        return RxPageLauncher.openPhotoSelect(maxSize).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens the refund account page with securityCode.
     */
    public static Observable<PermissionState> requestRefundAccount(String securityCode) {
        // The security code String is forwarded unchanged.
        return RxPageLauncher.openRefundAccount(securityCode).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This passes a String and an int to openThirdLogin, not openSetPassword.
     */
    public static Observable<PermissionState> requestThirdLogin(String accessToken, int thirdType) {
        // Argument order is accessToken first, thirdType second, matching the launcher's
        // signature.
        return RxPageLauncher.openThirdLogin(accessToken, thirdType).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens the refund account remove page with refundAccountType, refundAccount and
     * refundAccountLogo in that order.
     */
    public static Observable<PermissionState> requestRefundAccountRemove(int refundAccountType, String refundAccount, String refundAccountLogo) {
        // The launcher takes two Strings after the int, so the order of refundAccount and
        // refundAccountLogo is not checked by the compiler.
        return RxPageLauncher.openRefundAccountRemove(refundAccountType, refundAccount, refundAccountLogo).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens the forget password page with phone.
     */
    public static Observable<PermissionState> requestForgetPassword(String phone) {
        // Only the phone String is forwarded.
        return RxPageLauncher.openForgetPassword(phone).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This opens the information page with informationType.
     */
    public static Observable<PermissionState> requestInformation(String informationType) {
        // Forwards to openInformationType, a launcher name that differs from this method's.
        return RxPageLauncher.openInformationType(informationType).subscribeOn(AndroidSchedulers.mainThread());
    }

}
