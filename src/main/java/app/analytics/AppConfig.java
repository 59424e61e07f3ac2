package app.analytics;

import com.torratix.flavors.hzbus.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.net.ApiClient;
import app.util2.PrefsUtils;

/**
 * The flavour's configuration: set once by DtApplication.onCreate (AppConfig.init, flavour
 * "hzBusMarket") before anything reads it. The flavour's art comes from
 * com.torratix.flavors.hzbus.R. The third-party ids and keys of the published flavour are not part
 * of this tree: the values below stand in for them (no outside service is reached here).
 */
public final class AppConfig {

    private static final String KEY_GUIDE_VERSION = "guide_shown_version";

    private static volatile AppConfig instance;

    private final String flavor;
    private final String versionName;
    private final String buildCode;
    private final boolean debug;

    private AppConfig(String flavor, String versionName, String buildCode, boolean debug) {
        this.flavor = flavor;
        this.versionName = versionName;
        this.buildCode = buildCode;
        this.debug = debug;
    }

    /**
     * @param flavor      flavour name, e.g. "hzBusMarket" (hzBus = the Hangzhou bus app, Market = a store build)
     * @param versionName shown version, e.g. "3.5.13"
     * @param buildCode   build code shown on the about page
     * @param debug       debug build: logging on, error reports and the splash timeout off
     */
    public static void init(String flavor, String versionName, String buildCode, boolean debug) {
        instance = new AppConfig(flavor, versionName, buildCode, debug);
    }

    /** Before init this is a release configuration of the same flavour. */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig("hzBusMarket", "3.5.13", "", false);
                }
            }
        }
        return instance;
    }

    // ----- build

    public String getFlavor() {
        return flavor;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannelCode() {
        return buildCode;
    }

    public String getChannel() {
        return flavor;
    }

    public String getAppType() {
        return flavor;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugBuild() {
        return debug;
    }

    /** The debug switch of the logger, the error reports and the splash timeout. */
    public boolean isFlagEnabled() {
        return debug;
    }

    public boolean isMarketBuild() {
        return flavor != null && flavor.contains("Market");
    }

    public boolean isLocationEnabled() {
        return true;
    }

    public boolean isLoginEnabled() {
        return true;
    }

    // ----- the guide, shown once per version

    public boolean shouldShowGuide() {
        return !versionName.equals(PrefsUtils.getString(KEY_GUIDE_VERSION, ""));
    }

    public void markGuideShown() {
        PrefsUtils.putString(KEY_GUIDE_VERSION, versionName);
    }

    public ArrayList<Integer> getGuideImages() {
        return new ArrayList<>(Arrays.asList(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3));
    }

    public ArrayList<Integer> getGuideTipImages() {
        return new ArrayList<>(Arrays.asList(R.drawable.guide_tip1, R.drawable.guide_tip2, R.drawable.guide_tip3));
    }

    // ----- branding and city

    public String getAppLabel() {
        return "杭州公交";
    }

    public String getPlatformName() {
        return "hzbus";
    }

    public String getMarketPackageName() {
        return "com.midanor.publictransport";
    }

    public int getLogoRes() {
        return R.drawable.logo;
    }

    public int getAboutLogoRes() {
        return R.drawable.about_logo;
    }

    public int getShareGroupRes() {
        return R.drawable.share_group;
    }

    public String getCopyright() {
        return "Copyright © 杭州公交";
    }

    public String getIcpText() {
        return "";
    }

    public String getDefaultCityName() {
        return "杭州";
    }

    public String getDefaultCityCode() {
        return "330100";
    }

    public String getCityCode() {
        return "330100";
    }

    public String getCityIdPrefix() {
        return "3301";
    }

    public String getAuthAccount() {
        return getAppLabel();
    }

    // ----- the operator's own pages, on the app's own server (the base URL app.net.ApiClient uses)

    /** The user agreement. */
    public String getAgreementUrl() {
        return ApiClient.baseUrl() + "h5/agreement.html";
    }

    /** The privacy policy. */
    public String getPrivacyUrl() {
        return ApiClient.baseUrl() + "h5/privacy.html";
    }

    /** The page a share links to when the server's share setting names none. */
    public String getDefaultShareUrl() {
        return ApiClient.baseUrl() + "h5/share.html";
    }

    /** The picture a share shows when the server's share setting names none. */
    public String getShareImageUrl() {
        return ApiClient.baseUrl() + "h5/share.png";
    }

    // ----- permission explanations

    public String getLocationPermissionMessage() {
        return "需要定位权限来查找附近的站点，请在设置中开启";
    }

    public String getCameraPermissionMessage() {
        return "需要相机权限来扫码，请在设置中开启";
    }

    public String getPhonePermissionMessage() {
        return "需要电话权限，请在设置中开启";
    }

    public String getSharePermissionMessage() {
        return "需要存储权限来分享，请在设置中开启";
    }

    public String getUpdatePermissionMessage() {
        return "需要存储权限来下载更新，请在设置中开启";
    }

    // ----- ids and keys of outside services (stand-in values, see the class comment)

    public String getWeixinAppId() {
        return "wx0000000000000000";
    }

    public String getBaiduAppId() {
        return "";
    }

    public String getGdtAdId() {
        return "";
    }

    public String getBaiduAdId() {
        return "";
    }

    public String getBaiduPlacementId4() {
        return "";
    }

    public String getRideCodeAccessId() {
        // the ride-code and real-name access id (the stub server accepts any)
        return "dtbus_android";
    }

    public String getAuthorizeCode() {
        return "";
    }

    public String getBaiduPlacementId1() {
        return "";
    }

    public String getBaiduPlacementId2() {
        return "";
    }

    public String getBaiduPlacementId5() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public String getRealNameAesKey() {
        // the real-name SDK's AES key (16 characters; the stub server shares it, pay.json aesKey)
        return "d7b85f6e214abcda";
    }

    public String getSignKey() {
        return "";
    }

    public String getSignKeyLong() {
        return "";
    }

    public String getShareKey() {
        return "";
    }
}
