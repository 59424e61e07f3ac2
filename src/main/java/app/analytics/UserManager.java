/*
 * Keeps the signed-in user's profile in preferences behind one shared instance. saveUserInfo
 * writes the profile fields, then posts a login refresh event and signs the user in for analytics.
 * logout clears most of those keys and the WebView cookies and signs analytics off. A stored user
 * id of 0 means no one is signed in; isGuest, isLogin and getUserId all rely on this.
 */
package app.analytics;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.bean.RefreshTypeHolder;
import app.data.UserInfoRequester;
import app.util2.AppUtils;
import app.util2.PrefsUtils;

import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefreshType;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class UserManager {

    private UserManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once, even across threads.
     */
    private static class UserManagerHolder {
        private final static UserManager INSTANCE = new UserManager();

        private static UserManager get() {
            return INSTANCE;
        }
    }

    public static UserManager getInstance() {
        return UserManagerHolder.get();
    }

    public void logout() {
        // The user-info request starts while the token is still stored; the keys are cleared only
        // after it has been started.
        String token = PrefsUtils.getString("user_token", "");
        if (!TextUtils.isEmpty(token)) {
            new UserInfoRequester().requestUserInfo();
        }
        clearCookies();
        // The id goes back to 0, which makes isGuest true at once.
        PrefsUtils.putInt("user_id", 0);
        PrefsUtils.putString("user_icon_path", "");
        PrefsUtils.putString("user_nickname", "");
        PrefsUtils.putString("user_token", "");
        PrefsUtils.putString("user_birthday", "");
        PrefsUtils.putString("user_alipayuid", "");
        PrefsUtils.putString("user_wechatuid", "");
        PrefsUtils.putInt("user_sex", 0);
        PrefsUtils.putString("card_no", "");
        PrefsUtils.putString("bus_code_token", "");
        MobclickAgent.onProfileSignOff();
    }

    /**
     * clear the WebView's cookie
     */
    private void clearCookies() {
        // CookieSyncManager is created before CookieManager is used, as older platform versions
        // need.
        CookieSyncManager.createInstance(AppUtils.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public boolean isGuest() {
        return PrefsUtils.getInt("user_id", 0) == 0;
    }

    public boolean isLogin() {
        return !isGuest();
    }

    public int getUserId() {
        return PrefsUtils.getInt("user_id", 0);
    }

    /**
     * save user profile and post a login refresh event
     */
    public void saveUserInfo(PersonInfo personInfo) {
        // A null profile or item skips everything: no keys are written, no event is posted and no
        // analytics sign-in happens.
        boolean isEnable = personInfo != null && personInfo.getItem() != null;
        if (isEnable) {
            PersonInfo.ItemBean itemBean = personInfo.getItem();
            String iconUrl = itemBean.getAvatar();
            String mobile = itemBean.getMobile();
            String token = itemBean.getToken();
            String nickName = itemBean.getNick();
            String birthday = itemBean.getBirthday();
            String alipayUid = itemBean.getAlipayUid();
            int sex = itemBean.getGender();
            int userId = itemBean.getUserId();
            String unionId = itemBean.getWechatUnionId();
            PrefsUtils.putInt("user_id", userId);
            PrefsUtils.putString("user_icon_path", iconUrl);
            PrefsUtils.putString("user_nickname", nickName);
            PrefsUtils.putString("user_token", token);
            PrefsUtils.putString("user_mobile", mobile);
            PrefsUtils.putString("user_birthday", birthday);
            // Empty or null third-party ids are stored as "", so readers never get null back for
            // these two keys.
            PrefsUtils.putString("user_alipayuid", TextUtils.isEmpty(alipayUid) ? "" : alipayUid);
            PrefsUtils.putString("user_wechatuid", TextUtils.isEmpty(unionId) ? "" : unionId);
            PrefsUtils.putInt("user_sex", sex);
            // Posted after all keys are written, so subscribers that read preferences see the new
            // profile.
            EventBus.getDefault().post(new RefreshTypeHolder(RefreshType.REFRESH_LOGIN));
            MobclickAgent.onProfileSignIn(String.valueOf(userId));
            // The auth log is reported only when AppConfig has location enabled.
            if(AppConfig.getInstance().isLocationEnabled()) {
                RealNameAuthManager.getInstance().reportAuthLog();
            }
        }
    }
}
