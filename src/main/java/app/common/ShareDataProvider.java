/*
 * Supplies share content for the share flow. Each of getImage, getDescription, getTitle and getUrl
 * starts from a default, either an AppConfig value or built-in text. It replaces that default with
 * the matching field of the newest "share" config, but only when the subType is "um_share" and the
 * parsed ShareBean field is non-empty. If an H5ShareBean was given, that result is discarded and
 * the bean's own field is returned instead, or an empty string when that field is null. getLink
 * returns null here, and UrlShareDataProvider overrides it.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.ShareBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.google.gson.Gson;

import app.analytics.AppConfig;
import app.data.AppConfigManager;
import app.util2.AppUtils;
import ui.common.LoadingDialog;
import callback.ShareContentProvider;

public class ShareDataProvider implements ShareContentProvider {
    /**
     * When non-null it overrides all four content getters; a null field inside it yields "" rather
     * than falling back to the config default.
     */
    public H5ShareBean h5Share;

    public ShareDataProvider() {
    }

    @Override
    public String getImage() {
        String defaultImg = AppConfig.getInstance().getShareImageUrl();

        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("share");
        if (appGlobalConfigEntity != null) {
            String subType = appGlobalConfigEntity.getSubType();
            String config = appGlobalConfigEntity.getConfig();

            if ("um_share".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    // A config string that is not valid JSON makes Gson throw, and nothing here
                    // catches it.
                    Gson gson = new Gson();
                    ShareBean sb = gson.fromJson(config, ShareBean.class);
                    if(sb != null) {
                        // An empty icon resets to AppConfig's share image, which is the same value
                        // the method started with.
                        if (!TextUtils.isEmpty(sb.getIcon())) {
                            defaultImg = sb.getIcon();
                        } else {
                            defaultImg = AppConfig.getInstance().getShareImageUrl();
                        }
                    }
                }
            }
        }
        // Checked only after the config lookup, so the database query and parse still run when
        // h5Share is set. Example: an h5Share with a null image returns "" even if the config has
        // an icon.
        if (h5Share != null) {
            return h5Share.getImageStr() != null ? h5Share.getImageStr() : "";
        }
        return defaultImg;
    }

    @Override
    public String getDescription() {
        String defaultContent = "便捷手机支付，精准实时公交，再不下载，你就out了！";

        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("share");
        if (appGlobalConfigEntity != null) {
            String subType = appGlobalConfigEntity.getSubType();
            String config = appGlobalConfigEntity.getConfig();
            if ("um_share".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    Gson gson = new Gson();
                    ShareBean sb = gson.fromJson(config, ShareBean.class);
                    if(sb != null) {
                        // Only a non-empty content replaces the default text; there is no else
                        // branch because the default is already in place.
                        if (!TextUtils.isEmpty(sb.getContent())) {
                            defaultContent = sb.getContent();
                        }
                    }
                }

            }
        }
        // Same override as getImage: any h5Share wins over both the built-in text and the config
        // content.
        if (h5Share != null) {
            return h5Share.getContentStr() != null ? h5Share.getContentStr() : "";
        }
        return defaultContent;
    }

    @Override
    public String getTitle() {
        String defaultTitle = "亲，我发现了一个乘公交神器！";

        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("share");
        if (appGlobalConfigEntity != null) {
            String subType = appGlobalConfigEntity.getSubType();
            String config = appGlobalConfigEntity.getConfig();
            if ("um_share".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    Gson gson = new Gson();
                    ShareBean sb = gson.fromJson(config, ShareBean.class);
                    if(sb != null) {
                        // Only a non-empty title replaces the built-in title; an empty or missing
                        // one keeps it.
                        if (!TextUtils.isEmpty(sb.getTitle())) {
                            defaultTitle = sb.getTitle();
                        }
                    }
                }

            }
        }

        if (h5Share != null) {
            return h5Share.getTitleStr() != null ? h5Share.getTitleStr() : "";
        }
        return defaultTitle;
    }

    @Override
    public String getUrl() {
        // The default share URL is AppConfig's default share URL. A non-empty redirect_url in the
        // "um_share" config replaces it.
        String shareUrl = AppConfig.getInstance().getDefaultShareUrl();
        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("share");
        if (appGlobalConfigEntity != null) {
            String subType = appGlobalConfigEntity.getSubType();
            String config = appGlobalConfigEntity.getConfig();

            if ("um_share".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    Gson gson = new Gson();
                    ShareBean sb = gson.fromJson(config, ShareBean.class);
                    if(sb != null) {
                        if (!TextUtils.isEmpty(sb.getRedirect_url())) {
                            shareUrl = sb.getRedirect_url();
                        } else {
                            shareUrl = AppConfig.getInstance().getDefaultShareUrl();
                        }
                    }
                }
            }
        }

        if (h5Share != null) {
            // The config-derived URL is ignored whenever h5Share is present, even when its URL
            // field is null.
            return h5Share.getShareUrlStr() != null ? h5Share.getShareUrlStr() : "";
        }
        return shareUrl;
    }

    /**
     * Sets h5Share at construction; because the field is public, it can also be set or cleared
     * later.
     */
    public ShareDataProvider(H5ShareBean share) {
        this.h5Share = share;
    }

    @Override
    public String getLink() {
        // Returns null; UrlShareDataProvider overrides this with the url it was given.
        return null;
    }

    @Override
    public String getCopyright() {
        return AppConfig.getInstance().getCopyright();
    }

    @Override
    public void trackEvent(String event) {
        AppUtils.trackEvent(event);
    }

    @Override
    public Dialog createDialog(Activity activity) {
        // Each call creates a new LoadingDialog bound to the given activity.
        return new LoadingDialog(activity);
    }

    @Override
    public int getShareGroupRes() {
        return AppConfig.getInstance().getShareGroupRes();
    }
}
