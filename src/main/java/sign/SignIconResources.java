/*
 * Picks sign-in icon drawables for a day count from 1 to 5, coloured or grey, resolving them by
 * resource name at runtime within the app's own package.
 */
package sign;

import android.content.pm.ApplicationInfo;

import com.torratix.buslinedetail.R;

import app.util2.AppUtils;

/**
 * 签到图标资源。
 */
public class SignIconResources {

    /**
     * Grey icon ids for days 1 to 5, with index 0 holding day 1.
     */
    public static int[] GRAY_ICON_IDS = new int[]{
            R.drawable.icon_sign_gray_1,
            R.drawable.icon_sign_gray_2,
            R.drawable.icon_sign_gray_3,
            R.drawable.icon_sign_gray_4,
            R.drawable.icon_sign_gray_5,
    };

    /**
     * Coloured icon ids in the same day order.
     */
    public static int[] ICON_IDS = new int[]{
            R.drawable.icon_sign_1,
            R.drawable.icon_sign_2,
            R.drawable.icon_sign_3,
            R.drawable.icon_sign_4,
            R.drawable.icon_sign_5,
    };


    /**
     * 获取签到图标id。
     */
    public static int getSignIcon(int signDays) {
        // Days outside 1 to 5 fall back to day 1: 3 gives icon_sign_3, while 0 or 7 give
        // icon_sign_1.
        String iconName = "icon_sign_";
        //取出签到天数对应的name
        if (signDays >= 1 && signDays <= 5) {
            iconName += signDays;
        } else {
            iconName += 1;
        }
        ApplicationInfo appInfo = AppUtils.getAppContext().getApplicationInfo();
        // getIdentifier returns 0 when no drawable has that name.
        return AppUtils.getAppContext().getResources().getIdentifier(iconName, "drawable", appInfo.packageName);
    }

    /**
     * 获取签到图标id，isSigned为true时取灰色图标。
     */
    public static int getSignStateIcon(boolean isSigned, int signDays) {
        String iconName = "icon_sign_";
        //取出签到天数对应的name
        if (isSigned) {
            // The grey prefix is chosen before the day suffix is added: true with 4 gives
            // icon_sign_gray_4, and false with 9 gives icon_sign_1.
            iconName = "icon_sign_gray_";
        }
        if (signDays >= 1 && signDays <= 5) {
            iconName += signDays;
        } else {
            iconName += 1;
        }
        ApplicationInfo appInfo = AppUtils.getAppContext().getApplicationInfo();
        return AppUtils.getAppContext().getResources().getIdentifier(iconName, "drawable", appInfo.packageName);
    }
}
