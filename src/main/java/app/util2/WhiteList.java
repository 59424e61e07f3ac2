/*
 * Decides gray-release membership from a JSON config of a user-id whitelist and a percentage, both
 * kept in static fields. isUserInGrayRelease reloads the stored config only while offline. It then
 * admits a user whose id mod 100 is below the percent or whose id is in the list.
 */
package app.util2;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.WhiteListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/***
 * 灰度发布逻辑
 */
public class WhiteList {
    public static List<String> whiteList = new ArrayList<>();
    public static int percent = 0;

    public static void parseConfig(String thirdPayLogin) {
        try {
            // The list is cleared before parsing, so a bad config leaves it empty while percent
            // keeps its previous value.
            whiteList.clear();
            WhiteListBean whiteListBean = new Gson().fromJson(thirdPayLogin, WhiteListBean.class);
            whiteList.addAll(whiteListBean.getWhiteList());
            percent = Integer.parseInt(whiteListBean.getPercent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isUserInGrayRelease() {
        String config = PrefsUtils.getString("ymtSdkPercent", "");
        // When online, the current static values are used without reloading.
        if (!AppUtils.isNetworkConnected() && !TextUtils.isEmpty(config)) {
            parseConfig(config);
        }
        Integer user_id = PrefsUtils.getInt("user_id", 0);
        // Example: user_id 1234 with percent 30 gives 34, which is not below 30, so the user
        // passes only if "1234" is listed. With no stored id (0) and a percent above 0, the check
        // passes.
        return (user_id % 100) < percent || whiteList.contains("" + user_id);
    }
}
