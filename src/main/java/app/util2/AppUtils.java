/*
 * Turns route and time data into display text, queries the device and its settings, and builds
 * request URLs. Bus line names, distances, durations, prices and dates become plain Strings. Many
 * also become SpannableStrings in which the number and the unit get different TextAppearanceSpan
 * styles from the app's resources. Device helpers read screen metrics, network state,
 * accessibility settings, installed packages and system properties. URL helpers attach the user
 * id, token and mobile number stored in PrefsUtils, and feature toggles come from PrefsUtils or
 * the newest AppConfigManager entry. Most helpers reach Android through getAppContext, so
 * BaseApplication's context must exist before they run; the class itself keeps no mutable state.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AppConfig;
import app.data.AppConfigManager;
import display.DensityUtil2;
import app.util2.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only constants and stateless helpers; apart from getMipmapId, every method is static, so
 * callers never need an instance for the rest.
 */
public class AppUtils {
    /**
     * System property keys: isMiuiDevice reports true when build.prop defines any one of these
     * three.
     */
    public static final String miuiVersionCodeKey = "ro.miui.ui.version.code";
    public static final String miuiVersionNameKey = "ro.miui.ui.version.name";
    public static final String miuiStorageKey = "ro.miui.internal.storage";
    /**
     * Intent action and category that isAccessibilityServiceRunning uses to query installed
     * services offering spoken feedback.
     */
    public static final String accessibilityServiceAction = "android.accessibilityservice.AccessibilityService";
    public static final String feedbackSpokenCategory = "android.accessibilityservice.category.FEEDBACK_SPOKEN";

    // "-- " 前缀，最后一个字符使用小号样式
    public static SpannableString applyDashPrefixedSpan(String text) {

        // Every character except the last gets the 16 style and the last gets the 14 style, so
        // '5分' becomes '-- 5分' with only '分' smaller. Empty text still works because the prefix
        // keeps the length at three.
        String displayText = "-- " + text;
        SpannableString spannableString = new SpannableString(displayText);

        TextAppearanceSpan staTimeSpan16 = new TextAppearanceSpan(getAppContext(), R.style.style_16_C333333);
        spannableString.setSpan(staTimeSpan16, 0, displayText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan staTimeSpan14 = new TextAppearanceSpan(getAppContext(), R.style.style_14_C333333);
        spannableString.setSpan(staTimeSpan14, displayText.length() - 1, displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    //公交线拼接字符串 排除 指定 位置
    public static String joinOtherBusLineNames(List<RouteBusLineItem> busLineItems, int ignoreIndex) {

        // Builds 'a/b/c' from every non-null line except the one at ignoreIndex; an index outside
        // the list skips nothing. With lines '1路(A--B)', '2路', '3路' and ignoreIndex 1, the result
        // is '1路/3路'.
        StringBuilder lineNames = new StringBuilder();
        for (int i = 0; i < busLineItems.size(); i++) {

            if (ignoreIndex == i) {
                continue;
            }
            BusLineItem busLineItem = busLineItems.get(i);

            if (busLineItem != null) {
                lineNames.append(cleanBusLineName(busLineItem.getBusLineName()));
                lineNames.append("/");
            }
        }
        // Returns empty when every line was skipped or null. Otherwise it drops the trailing slash
        // and runs cleanBusLineName once more, which splits on the slashes again and leaves
        // already cleaned names as they are.
        if (lineNames.length() < 1) {
            return "";
        } else {
            return cleanBusLineName(lineNames.substring(0, lineNames.length() - 1));
        }
    }

    /**
     * One span with the 16 style covers the whole text; an empty string yields a zero-length span.
     */
    public static SpannableString applyNoBusStyle(String text) {
        SpannableString attentionTime = new SpannableString(text);
        TextAppearanceSpan attentionSpan = new TextAppearanceSpan(getAppContext(), R.style.style_16_C333333);
        attentionTime.setSpan(attentionSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return attentionTime;
    }

    //格式化 BusPath 各段公交线名称，段之间以 → 连接
    public static String busPathLineNames(BusPath busPath) {
        // A null path or a null step list gives an empty string.
        if (busPath == null) {
            return "";
        }
        List<BusStep> busStepList = busPath.getSteps();
        if (busStepList == null) {
            return "";
        } else {
            StringBuffer lineNames = new StringBuffer();
            for (BusStep busStep : busStepList) {
                // Steps with no bus lines are skipped, so they add no arrow.
                if (busStep.getBusLines().size() > 0) {
                    List<RouteBusLineItem> busLineItems = busStep.getBusLines();

                    StringBuilder lineNameBuilder = new StringBuilder();

                    for (int i = 0; i < busLineItems.size(); i++) {
                        BusLineItem busLineItem = busLineItems.get(i);
                        if (busLineItem != null) {
                            lineNameBuilder.append(cleanBusLineName(busLineItem.getBusLineName()));
                            lineNameBuilder.append("/");
                        }
                    }
                    // Alternative lines within one step are joined by slashes and cleaned, and
                    // each step is followed by ' → '; steps ['1路','2路'] and ['3路'] give '1路/2路 →
                    // 3路'.
                    lineNames.append(cleanBusLineName(lineNameBuilder.substring(0, lineNameBuilder.length() - 1)));
                    lineNames.append(" → ");
                }
            }

            // ' → ' is three characters, so anything shorter means no step contributed and the
            // result is empty; otherwise the last separator is cut off.
            if (lineNames.length() < 3) {
                return "";
            } else {
                return lineNames.substring(0, lineNames.length() - 3);
            }
        }
    }

    /**
     * The text is '<n> 站'; the number and the space take the 20 medium style and only the final
     * '站' takes the 14 style, so 12 shows '12 ' large and '站' small.
     */
    public static SpannableString stationCountSpan(int stationCount) {
        String count = stationCount + " 站";
        SpannableString station_count = new SpannableString(count);
        TextAppearanceSpan forceSpan = new TextAppearanceSpan(getAppContext(), R.style.style_20_M_C333333);
        station_count.setSpan(forceSpan, 0, count.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan speedSpan = new TextAppearanceSpan(getAppContext(), R.style.style_14_C333333);
        station_count.setSpan(speedSpan, count.length() - 1, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return station_count;

    }

    public static SpannableString distanceSpan(int distance) {
        // Below 1000 the text is in metres; from 1000 up it is in kilometres rounded half-up to
        // one decimal. The number is styled large and the unit small.
        if (distance < 1000) {
            String distanceStr = "";
            // Zero or negative distances show '--米', so the unit still sits in the last position
            // the small span expects.
            if (distance < 1) {
                distanceStr = "--米";
            } else {
                distanceStr = distance + "米";
            }
            SpannableString distanceSpan = new SpannableString(distanceStr);

            TextAppearanceSpan forceSpan = new TextAppearanceSpan(getAppContext(), R.style.style_20_M_C333333);
            distanceSpan.setSpan(forceSpan, 0, distanceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan speedSpan = new TextAppearanceSpan(getAppContext(), R.style.style_14_C333333);
            distanceSpan.setSpan(speedSpan, distanceStr.length() - 1, distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return distanceSpan;
        } else {
            // BigDecimal.valueOf works from the decimal string of the double, so 1250 gives 1.25
            // and rounds to 1.3. 1000 yields '1.0 公里' because a double always prints a decimal
            // part.
            double result = distance * 1.0 / 1000;
            BigDecimal bigDecimal = BigDecimal.valueOf(result).setScale(1, BigDecimal.ROUND_HALF_UP);
            double kilometres = bigDecimal.doubleValue();

            String speedStr = kilometres + " 公里";
            SpannableString speedSpan = new SpannableString(speedStr);

            TextAppearanceSpan forceSpan = new TextAppearanceSpan(getAppContext(), R.style.style_20_M_C333333);
            // The last two characters are the unit '公里', so 3500 gives '3.5 公里' with '3.5 ' large
            // and '公里' small.
            speedSpan.setSpan(forceSpan, 0, speedStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextAppearanceSpan speedSpan2 = new TextAppearanceSpan(getAppContext(), R.style.style_14_C333333);
            speedSpan.setSpan(speedSpan2, speedStr.length() - 2, speedStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return speedSpan;
        }
    }

    //线路页面 站点 item 票价
    public static String formatTicketPrice(double price) {
        // A double always prints with a decimal point, so 2 becomes '票价:2.0元' and 2.5 becomes
        // '票价:2.5元'.
        return "票价:" + price + "元";
    }

    /**
     * 剔除 ‘市’ 字
     */
    public static String removeCitySuffix(String adcode) {
        // Removes every '市', not only a trailing one; null and empty input are returned unchanged.
        if (!TextUtils.isEmpty(adcode)) {
            if (adcode.contains("市")) {
                adcode = adcode.replace("市", "");
            }
        }
        return adcode;
    }

    /**
     * 距离  大: 3.5公里 小: 281米
     */
    public static String formatDistance(int distance) {
        String distanceStr = "";
        // Values below 1 give '--' with no unit; 281 gives '281米'.
        if (distance < 1000) {
            if (distance < 1) {
                distanceStr = "--";
            } else {
                distanceStr = distance + "米";
            }
        } else {
            // Kilometres are rounded half-up to one decimal, so 3449 gives '3.4公里' and 3450 gives
            // '3.5公里'.
            double result = distance * 1.0 / 1000;
            BigDecimal bigDecimal = BigDecimal.valueOf(result).setScale(1, BigDecimal.ROUND_HALF_UP);
            double kilometres = bigDecimal.doubleValue();
            distanceStr = "" + kilometres;
            distanceStr += "公里";
        }

        return distanceStr;
    }

    /**
     * 距离  大: 3.5公里 小: 281米
     */
    public static SpannableString formatDistancePlain(int distance) {
        // Same rules as formatDistance, returned as a SpannableString with no span so it fits
        // where styled text is expected.
        String distanceStr = "";
        if (distance < 1000) {
            if (distance < 1) {
                distanceStr = "--";
            } else {
                distanceStr = distance + "米";
            }
        } else {
            double result = distance * 1.0 / 1000;
            BigDecimal bigDecimal = BigDecimal.valueOf(result).setScale(1, BigDecimal.ROUND_HALF_UP);
            double kilometres = bigDecimal.doubleValue();
            distanceStr = kilometres + "公里";
        }
        return new SpannableString(distanceStr);
    }

    /**
     * 距离  大: 3.5公里 小: 281米
     */
    public static SpannableString formatDistanceStyled(int distance) {

        // Same number and unit rules as formatDistance, with style0 on the number and style1 on
        // the unit.
        if (distance < 1000) {

            String distanceStr = "";
            // For distances below 1 the text is '--' with no unit, so the split at length minus
            // one styles the first dash as the number and the second as the unit.
            if (distance < 1) {
                distanceStr = "--";
            } else {
                distanceStr = distance + "米";
            }
            SpannableString distanceSpan = new SpannableString(distanceStr);

            TextAppearanceSpan forceSpan = new TextAppearanceSpan(getAppContext(), R.style.style0);
            distanceSpan.setSpan(forceSpan, 0, distanceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan speedSpan = new TextAppearanceSpan(getAppContext(), R.style.style1);
            distanceSpan.setSpan(speedSpan, distanceStr.length() - 1, distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return distanceSpan;
        } else {
            double result = distance * 1.0 / 1000;
            BigDecimal bigDecimal = BigDecimal.valueOf(result).setScale(1, BigDecimal.ROUND_HALF_UP);
            double kilometres = bigDecimal.doubleValue();
            String distanceStr = kilometres + "公里";
            SpannableString distanceSpan = new SpannableString(distanceStr);

            TextAppearanceSpan forceSpan2 = new TextAppearanceSpan(getAppContext(), R.style.style0);
            // '公里' is two characters, hence the split at length minus two.
            distanceSpan.setSpan(forceSpan2, 0, distanceStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan speedSpan2 = new TextAppearanceSpan(getAppContext(), R.style.style1);
            distanceSpan.setSpan(speedSpan2, distanceStr.length() - 2, distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return distanceSpan;
        }

    }

    //格式化 时间 传入 毫秒  当年返回 MM-dd  否则 yyyy-MM-dd
    public static String formatDateShort(long seconds) {
        // The argument goes straight into new Date, so it is read as epoch milliseconds. Only the
        // year is compared with the current one, in the default time zone.
        Date date = new Date(seconds);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        SimpleDateFormat formatter;
        Calendar cCreate = Calendar.getInstance();
        if (c.get(Calendar.YEAR) == cCreate.get(Calendar.YEAR)) {
            formatter = new SimpleDateFormat("MM-dd");
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }

        return formatter.format(date);

    }

    /**
     * Builds a rounded rectangle drawable filled with one color.
     */
    @SuppressLint("WrongConstant")
    public static GradientDrawable createRoundedBackground(String color, float roundRaduiDp) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor accepts forms such as '#RRGGBB' and '#AARRGGBB' and throws
        // IllegalArgumentException for text it cannot parse.
        int colorInt = Color.parseColor(color);
        drawable.setColor(colorInt);
        // The radius is passed on without density scaling, so setCornerRadius receives it as
        // pixels.
        float roundRaduiPx = roundRaduiDp;
        drawable.setCornerRadius(roundRaduiPx);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    /**
     * 距离  大: 3.5公里 小: 281米  大于 10公里 屏蔽
     */
    public static String formatDistanceCapped(int distance) {
        // Same metre and '--' rules as formatDistance.
        String distanceStr = "";
        if (distance < 1000) {
            if (distance < 1) {
                distanceStr = "--";
            } else {
                distanceStr = distance + "米";
            }
        } else {
            double result = distance * 1.0 / 1000;
            BigDecimal bigDecimal = BigDecimal.valueOf(result).setScale(1, BigDecimal.ROUND_HALF_UP);
            double kilometres = bigDecimal.doubleValue();

            // The cap compares the rounded value, so 10049 rounds to 10.0 and prints '10.0公里',
            // while 10050 rounds to 10.1 and prints '>10公里'.
            if (kilometres > 10) {
                distanceStr = ">10公里";
            } else {
                distanceStr = "" + kilometres;
                distanceStr += "公里";
            }
        }

        return distanceStr;
    }

    //获取虚拟按键的高度
    public static int getNavigationBarHeight(Activity activity) {
        // Subtracts the app-visible height from the full physical height of the default display.
        // With 2340 real and 2210 visible pixels it returns 130, and it returns 0 when the two are
        // equal.
        int result = 0;

        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;

        result = realHeight - displayHeight;
        return result;
    }

    public static String formatPrice(float price) {
        // Rounds to one decimal through round(price*10)/10, so 2.46 becomes 2.5 and prints '2.5元'.
        // Any rounded value below 1 prints '未知' instead; 0.94 rounds to 0.9 and takes that path.
        price = (float) (Math.round(price * 10)) / 10;
        return price < 1 ? "未知" : price + "元";
    }

    public static String formatDuration(long seconds) {
        //分
        int minute = 0;
        //小时
        int hour = 0;
        // Anything under 60 seconds, including zero and negatives, counts as one minute.
        if (seconds < 60) {
            minute = 1;
        } else {
            // Takes whole hours, then truncates the leftover seconds to minutes: 3725 gives 1 hour
            // plus 125 seconds, that is 2 minutes, printed '1时 2分'; 3599 gives '59分'.
            hour = (int) (seconds / 3600);
            minute = (int) ((seconds) % 3600 * 1.00f / 60);
        }
        StringBuffer duration = new StringBuffer();
        if (hour == 0) {
            duration.append(minute + "分");
        } else {
            duration.append(hour + "时 " + minute + "分");
        }

        return duration.toString();
    }

    //获取屏幕高度
    public static int getScreenHeight() {
        // Display.getHeight is deprecated and reports the app-usable height in pixels, which can
        // be less than the physical height from getRealMetrics.
        WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    //获取屏幕宽度
    public static int getScreenWidth() {
        // Same source as getScreenHeight, giving the width in pixels.
        WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 设置屏幕亮度
     *
     * @param activity   当前Activity
     * @param brightness 亮度值
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The factor scales 255 to about 1.0 and 128 to about 0.50, the range screenBrightness
        // takes. The change applies only to this activity's window.
        lp.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Strips the bracketed tail from a line name. A name with slashes is split, each part is
     * cleaned recursively, and the parts are rejoined with slashes.
     */
    public static String cleanBusLineName(String lineName) {
        if (null == lineName) {
            return "";
        }
        if (lineName.contains("/")) {
            // String.split drops trailing empty parts, so 'a/b/' comes back as 'a/b'.
            String[] lineNames = lineName.split("/");
            String result = "";
            for (int i = 0; i < lineNames.length; i++) {
                result += (i == 0 ? "" : "/") + cleanBusLineName(lineNames[i]);
            }
            return result;
        } else {
            String result = lineName;
            // Cuts at the last '(' and cuts once more if what remains still holds both '--' and
            // '('. '1路(x--y)(A--B)' and '1路(A--B)' both become '1路', while 'K1(快)(A--B)' stays
            // 'K1(快)' because no '--' remains.
            if (result.contains("(")) {
                result = result.substring(0, result.lastIndexOf("("));
                if (result.contains("--") && result.contains("(")) {
                    result = result.substring(0, result.lastIndexOf("("));
                }
            }
            return result;
        }
    }

    /**
     * Tags network traffic from the calling thread with 1 for TrafficStats, then installs both
     * StrictMode policies; each policy only logs violations and does not crash.
     */
    public static void enableStrictMode() {
        TrafficStats.setThreadStatsTag(1);
        setThreadStrictPolicy();
        setVmStrictPolicy();
    }

    //获取通知栏 高度
    public static int getStatusBarHeight(Context ctx) {
        // Looks up the framework dimension by name and returns 0 when the resource id is not
        // found.
        int result = 0;
        int resourceId = ctx.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //获取通知栏高度 备用方案
    public static int getStatusBarHeightInternal(Context context) {
        // Reads the same dimension through the internal R class by reflection; any failure along
        // the way leaves the result at -1.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = getAppContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Applies to the calling thread only: disk reads, disk writes and network calls there are
     * logged.
     */
    public static void setThreadStrictPolicy() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
    }

    /**
     * Process-wide policy that logs leaked activities, unclosed closeable objects and leaked
     * SQLite objects.
     */
    public static void setVmStrictPolicy() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectActivityLeaks()
                .detectLeakedClosableObjects()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .build());
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and returns its first output line. It returns null
            // when the command cannot start, and null as well when the command prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * One span with styleNoBus covers the whole text.
     */
    public static SpannableString applyNoBusSpan(String text) {
        SpannableString noBusString = new SpannableString(text);
        TextAppearanceSpan styleNoBus = new TextAppearanceSpan(getAppContext(), R.style.styleNoBus);
        noBusString.setSpan(styleNoBus, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return noBusString;
    }

    public static int getDayEndTimestamp() {
        Calendar todayEnd = Calendar.getInstance();
        // Setting HOUR_OF_DAY to 24 on a lenient Calendar rolls over to 00:00 of the next day, so
        // the result is the end of today in local time.
        todayEnd.set(Calendar.HOUR_OF_DAY, 24);
        todayEnd.set(Calendar.SECOND, 0);
        todayEnd.set(Calendar.MINUTE, 0);
        todayEnd.set(Calendar.MILLISECOND, 0);
        todayEnd.set(Calendar.MILLISECOND, 0);
        // Dividing by 1000 turns milliseconds into epoch seconds, and the int cast holds values up
        // to about 2.1 billion seconds.
        return (int) (todayEnd.getTimeInMillis() / 1000);
    }

    /**
     * One span with the 17 style covers the whole text.
     */
    public static SpannableString applyLargeArrivingStyle(String text) {
        SpannableString attentionTime = new SpannableString(text);
        TextAppearanceSpan optionsSpan = new TextAppearanceSpan(getAppContext(), R.style.style_17_C333333);
        attentionTime.setSpan(optionsSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return attentionTime;
    }

    public static String formatDirectionDest(String endDest) {
        if (endDest == null) {
            return "";
        }
        // Keeps the text after the last '-' and drops the final character, so '1路(甲--乙)' gives '乙'
        // and then '(开往 乙 方向)'. With no '-', lastIndexOf returns -1 and the kept text starts at
        // index 0.
        int dashIndex = endDest.lastIndexOf("-");
        String dest = endDest.substring(dashIndex + 1, endDest.length() - 1);
        return "(" + "开往 " + dest + " 方向" + ")";
    }

    /**
     * URLEncoder turns spaces into '+' and other reserved characters into %XX escapes; UTF-8 is a
     * charset every Java runtime must support.
     */
    public static String urlEncode(String url) {
        String encodedUrl = "";
        try {
            encodedUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.d(e, "Don't support coding");
        }
        return encodedUrl;
    }

    /**
     * Same extraction as formatDirectionDest, without the enclosing parentheses.
     */
    public static String formatDirectionText(String endDest) {
        if (endDest == null) {
            return "";
        }
        int dashIndex = endDest.lastIndexOf("-");
        String dest = endDest.substring(dashIndex + 1, endDest.length() - 1);
        return "开往 " + dest + " 方向";
    }

    public static String buildShareUrl(String shareUrl) {
        StringBuffer sb = new StringBuffer(shareUrl);
        // The choice between '?' and '&' looks only at the part from the last 'http', so a link
        // whose query holds another http address is judged by that inner address.
        String lastUrl = shareUrl.substring(shareUrl.lastIndexOf("http"));
        if (lastUrl.contains("?")) {
            sb.append("&real_user_id=" + PrefsUtils.getInt("user_id", 0));
        } else {
            sb.append("?real_user_id=" + PrefsUtils.getInt("user_id", 0));
        }
        // Each call appends the user id, the authorize code, the stored token and the stored
        // mobile number as query parameters, with the values unescaped.
        sb.append("&access_id=" + AppConfig.getInstance().getAuthorizeCode());
        sb.append("&qr_token=" + PrefsUtils.getString("user_token", ""));
        sb.append("&mobile=" + PrefsUtils.getString("user_mobile", ""));
        return sb.toString();
    }

    //获取 版本号 字符 1.4.0
    public static String getVersionName() {
        // Reads versionName from the app's own PackageInfo; on any failure it logs and returns the
        // localized can_not_find_version_name string.
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext()
                    .getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger2.d(e, "Find the version number failed");
            int stringId = R.string.can_not_find_version_name;
            return getString(stringId);
        }
    }

    //打开微信小程序
    public static void launchMiniProgram(String userName, String path, int miniprogramType) {
        // Does nothing unless both the mini program id and the path are non-empty. Otherwise an
        // IWXAPI is created with the app id from AppConfig and the request is sent.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path)) {
            String sAppID = AppConfig.getInstance().getWeixinAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getAppContext(), sAppID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;
            req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    //获取 版本号 数字 用于校验 升级 1
    public static int getVersionCode() {
        // Reads versionCode from the app's own PackageInfo; any failure yields 1.
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext()
                    .getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger2.d(e, "Not found the version number");
            return 1;
        }
    }


    /**
     * One span with style5 covers the whole text.
     */
    public static SpannableString applyArrivingStyle(String text) {
        SpannableString attentionTime = new SpannableString(text);
        TextAppearanceSpan optionsSpan = new TextAppearanceSpan(getAppContext(), R.style.style5);
        attentionTime.setSpan(optionsSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return attentionTime;
    }

    // 真实屏幕高度与可用高度之差（虚拟导航栏高度）
    public static int getRealScreenHeight() {
        int virtualBarHeigh = 0;
        WindowManager windowManager = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is called by reflection and the deprecated getHeight value is
            // subtracted from it; any failure logs and leaves 0.
            method.invoke(display, metrics);
            virtualBarHeigh = metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return virtualBarHeigh;
    }



    /**
     * 获取当前网络的类型。
     */
    public static String getNetworkType() {

        // A null connectivity service, no active network or a network that is not connected all
        // give 'UNKNOWN'.
        ConnectivityManager connectivity = (ConnectivityManager) AppUtils.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return "UNKNOWN";
        }

        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        String type = "UNKNOWN";

        if (networkInfo != null && networkInfo.isConnected()) {
            // Ethernet is reported as 'WIFI'. Connected types other than Wi-Fi, Ethernet and
            // mobile stay 'UNKNOWN'.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                type = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Listed mobile subtype codes map to 2G, 3G or 4G. Any other code keeps the
                // subtype name as reported.
                type = networkInfo.getSubtypeName();
                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = "4G";
                        break;
                    default:
                        // Unlisted codes whose name is TD-SCDMA, WCDMA or CDMA2000, compared
                        // ignoring case, still count as 3G.
                        if (type.equalsIgnoreCase("TD-SCDMA") || type.equalsIgnoreCase("WCDMA") || type.equalsIgnoreCase("CDMA2000")) {
                            type = "3G";
                        }
                        break;
                }
            }
        }
        return type;
    }

    /**
     * 打开系统通知设置页面
     */
    public static void openNotificationSettings(Context context) {
        // A null context returns without doing anything.
        if (context == null) {
            // 参数校验
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // From API 26 the package goes in the standard extra; below that the package name and uid
        // are sent under 'app_package' and 'app_uid'.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0引导
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            //android 8.0 以下
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // NEW_TASK is required because the context may be a non-activity context, which cannot
        // start an activity without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 摘要算法类型 MD5、SHA-1、SHA-256
     *
     * @param strSrc     要加密的字符串
     * @param algorithm 加密编码形式
     */
    public static String digest(String strSrc, String algorithm) {
        // Null or empty input returns null.
        if (strSrc == null || strSrc.length() <= 0) {
            return null;
        }
        MessageDigest md = null;
        byte[] digestBytes = null;
        StringBuffer sb = null;
        try {
            md = MessageDigest.getInstance(algorithm);
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            md.update(strSrc.getBytes());
            //加密后的字节数组
            digestBytes = md.digest();
            //将数组转换成字符串
            sb = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255, and a single hex digit
                // gets a leading zero, so byte 0x0a appends '0a'. The result has two lowercase hex
                // characters per digest byte: 32 for MD5 and 128 for SHA-512.
                int value = digestBytes[i] & 0xff;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }

        } catch (NoSuchAlgorithmException e) {
            Logger2.d(e, "Can't find the encryption algorithm");
        }
        // sb stays null when the algorithm name is unknown, so that case also returns null.
        return sb == null ? null : sb.toString();
    }

    /**
     * The argument is epoch milliseconds. Dates in the current year print month and day with
     * Chinese markers; other years print as 'yyyy-MM-dd'.
     */
    public static String formatDateChinese(long timeMillis) {
        Date date = new Date(timeMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SimpleDateFormat formatter;
        Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            formatter = new SimpleDateFormat("MM月dd日");
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }

        return formatter.format(date);

    }


    public static String formatDateSlash(long timeMillis) {
        Date date = new Date(timeMillis);

        SimpleDateFormat formatter;

        Date now = new Date();
        // Date.getYear returns years since 1900, so comparing it with the current value is a plain
        // same-year check; the argument is epoch milliseconds.
        if (date.getYear() == now.getYear()) {
            formatter = new SimpleDateFormat("MM/dd");
        } else {
            formatter = new SimpleDateFormat("yyyy/MM/dd");
        }

        return formatter.format(date);

    }

    /**
     * 是否为MIUI
     */
    public static boolean isMiuiDevice() {
        // A manufacturer or board string containing the fixed vendor name decides at once.
        // Otherwise build.prop under the system root directory is read, and failure to read it
        // returns false.
        Properties prop = new Properties();
        boolean ischeck = Build.MANUFACTURER.contains("Xiaomi")
                || Build.BOARD.contains("Xiaomi");
        if (ischeck) {
            return ischeck;
        }
        try {
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        } catch (IOException e) {
            e.printStackTrace();
            return ischeck;
        }

        // True when any of the three keys is present, whatever its value.
        return prop.getProperty(miuiVersionCodeKey, null) != null
                || prop.getProperty(miuiVersionNameKey, null) != null
                || prop.getProperty(miuiStorageKey, null) != null;
    }


    //格式化时间 年月日 时分
    public static String formatDateTimeMinute(long timestampSeconds) {

        // The argument is epoch milliseconds, formatted to the minute in the default time zone.
        Date date = new Date(timestampSeconds);

        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return formatter.format(date);

    }

    //包含公交的行程 判断
    public static boolean hasNonSubwayLine(TransferMultipleItem transferMultipleItem) {
        // Returns true once some line has a non-empty type that does not contain '地铁'; lines with
        // an empty type are ignored. Null input, a null path or a null step list gives false.
        boolean hasSubwayLine = false;

        if (transferMultipleItem == null || transferMultipleItem.getBusPath() == null
                || transferMultipleItem.getBusPath().getSteps() == null) {
            return false;
        }

        List<BusStep> busSteps = transferMultipleItem.getBusPath().getSteps();

        for (int i = 0; i < busSteps.size(); i++) {
            BusStep busStep = busSteps.get(i);
            if (busStep == null) {
                continue;
            }

            List<RouteBusLineItem> lineItems = busStep.getBusLines();

            for (int j = 0; j < lineItems.size(); j++) {

                String type = lineItems.get(j).getBusLineType();
                if (!TextUtils.isEmpty(type) && !type.contains("地铁")) {
                    hasSubwayLine = true;
                    // break leaves only the inner loop, but nothing resets the flag, so the result
                    // stays true.
                    break;
                }
            }
        }

        return hasSubwayLine;
    }

//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//文本颜色处理
//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public static SpannableString applyArrivedStyle(String text) {
        // One span with style8 covers the whole text.
        SpannableString attentionTime = new SpannableString(text);
        TextAppearanceSpan optionsSpan = new TextAppearanceSpan(getAppContext(), R.style.style8);
        attentionTime.setSpan(optionsSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return attentionTime;
    }


    // 判断是否含有底部导航栏
    public static boolean hasNavigationBar(Activity activity) {

        boolean haveNavigationBar = true;

        // When getprop reports a non-empty value for the version-name key, a non-zero global
        // setting force_fsg_nav_bar returns false. In every other case
        // DensityUtil2.checkDeviceHasNavigationBar decides.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            int value = Settings.Global.getInt(activity.getContentResolver(),
                    "force_fsg_nav_bar", 0);
            if (value != 0) {
                haveNavigationBar = false;
            } else {
                haveNavigationBar = DensityUtil2.checkDeviceHasNavigationBar(activity);
            }
        } else {
            haveNavigationBar = DensityUtil2.checkDeviceHasNavigationBar(activity);
        }

        return haveNavigationBar;
    }


    public static String toVerticalUpper(String sourceStr) {
        // Swaps ASCII and full-width parentheses for vertical presentation forms, puts a newline
        // between each pair of characters and uppercases the result. 'a(1)' becomes A, ︵, 1 and ︶
        // on four lines.
        String newStr = sourceStr.replaceAll("\\(", "︵").replaceAll("\\)", "︶").replaceAll("（", "︵").replaceAll("）", "︶");

        char[] chars = newStr.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            sb.append(chars[i]);
            if (i != chars.length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString().toUpperCase();
    }

    //公交线 描述
    public static SpannableString formatEstimatedMinutes(String estimatedMin) {
        String estimatedMinutes = "约 ".concat(estimatedMin).concat(" 分钟");
        SpannableString sp = new SpannableString(estimatedMinutes);
        TextAppearanceSpan speedSpan = new TextAppearanceSpan(getAppContext(), R.style.styleHasTimeMinute);
        // For '5' the text is '约 5 分钟'. '约 ' (index 0 to 2) and '分钟' (the last two characters) get
        // the minute style, and '5 ' between them gets the count style.
        sp.setSpan(speedSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan speedSpan2 = new TextAppearanceSpan(getAppContext(), R.style.styleHasTimeCount);
        sp.setSpan(speedSpan2, 2, estimatedMinutes.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan speedSpan3 = new TextAppearanceSpan(getAppContext(), R.style.styleHasTimeMinute);
        sp.setSpan(speedSpan3, estimatedMinutes.length() - 2, estimatedMinutes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * '12 站' styles '12 ' with style6 and the final '站' with style7.
     */
    public static SpannableString formatStationCountStyled(int stationCount) {
        String count = stationCount + " 站";
        SpannableString station_count = new SpannableString(count);
        TextAppearanceSpan forceSpan = new TextAppearanceSpan(getAppContext(), R.style.style6);
        station_count.setSpan(forceSpan, 0, count.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan speedSpan = new TextAppearanceSpan(getAppContext(), R.style.style7);
        station_count.setSpan(speedSpan, count.length() - 1, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return station_count;
    }

    //格式 15分钟 或者 0米
    public static SpannableString applyTimeStationStyle(String timeText) {
        // One span with styleHasTimeStationAndDistance covers the whole text.
        SpannableString attentionTime = new SpannableString(timeText);
        TextAppearanceSpan attentionSpan = new TextAppearanceSpan(getAppContext(), R.style.styleHasTimeStationAndDistance);
        attentionTime.setSpan(attentionSpan, 0, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return attentionTime;

    }

    /**
     * Same layout as formatStationCountStyled, with style9 on the number.
     */
    public static SpannableString formatStationCountAlt(int stationCount) {
        String count = stationCount + " 站";
        SpannableString station_count = new SpannableString(count);
        TextAppearanceSpan forceSpan = new TextAppearanceSpan(getAppContext(), R.style.style9);
        station_count.setSpan(forceSpan, 0, count.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan speedSpan = new TextAppearanceSpan(getAppContext(), R.style.style7);
        station_count.setSpan(speedSpan, count.length() - 1, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return station_count;
    }

    //hexToBytes
    public static byte[] hexToBytes(String hex) {
        // Null or empty input returns null.
        if (null == hex || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        // Two hex characters make one byte; with an odd length the last character is ignored.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        char[] hexChars = hex.toCharArray();
        int pos;
        for (int i = 0; i < len; i++) {
            pos = i * 2;
            // The high nibble is shifted left four bits and OR-ed with the low nibble, so '4a3F'
            // is uppercased to '4A3F' and becomes bytes 0x4A and 0x3F.
            bytes[i] = (byte) (hexCharValue(hexChars[pos]) << 4 | hexCharValue(hexChars[pos + 1]));
        }
        return bytes;
    }

    public static boolean isTalkBackEnabled() throws RuntimeException {
        // Only isAccessibilityEnabled decides the return value; the context comes straight from
        // BaseApplication.
        Context context = BaseApplication.getAppContext();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        manager.isEnabled();
        isAccessibilityServiceRunning(context);
        return isAccessibilityEnabled();
    }

    public static boolean isServiceEnabled(Context mContext, String accessibilityService) {
        boolean isEnabled = false;
        // Splits the colon-separated ENABLED_ACCESSIBILITY_SERVICES setting and returns true on a
        // match with the 'package/class' name, ignoring case. A null setting gives false.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        String accessibilityEnabled = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (accessibilityEnabled != null) {
            mStringColonSplitter.setString(accessibilityEnabled);
            while (mStringColonSplitter.hasNext()) {
                String enabledService = mStringColonSplitter.next();
                if (enabledService.equalsIgnoreCase(accessibilityService)) {
                    isEnabled = true;
                    break;
                }
            }
        }
        return isEnabled;
    }


    /**
     * 带有 类名 空参 事件统计
     */
    public static void trackEventWithClass(String className, String eventName) {
        // Sends the event with a one-entry attribute map keyed 'ClassName'.
        HashMap<String, String> map = new HashMap<>();
        map.put("ClassName", className);
        MobclickAgent.onEvent(getAppContext(), eventName, map);
    }

    //判断支付宝
    public static boolean isAlipayInstalled(Context context) {
        // Resolves a VIEW intent for a fixed custom-scheme URI and returns true when some activity
        // can handle it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 带有 类名 动态参数 事件统计
     */
    public static void trackEventWithCost(String className, String cost, String eventName) {
        // Like trackEventWithClass, plus a 'cost' attribute passed as a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("ClassName", className);
        map.put("cost", cost);
        MobclickAgent.onEvent(getAppContext(), eventName, map);
    }

    // 最大 年差
    private static final int MAX_YEAR = 120;

    //两个时间点 年差 不可超过 120 年
    public static boolean isYearDiffWithinLimit(Date date1, Date date2) {
        // Takes the year, zero-based month and day of each date in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);

        // A year gap under 120, including any negative gap, passes, and a gap over 120 fails. At
        // exactly 120 it passes when month2 is after month1, or the months are equal and day1 is
        // at most day2. Month1 2 and month2 4 pass; equal months with day1 10 and day2 9 fail.
        int diffYear = year1 - year2;
        if (diffYear == MAX_YEAR) {
            if (month2 > month1) {
                return true;
            } else if (month2 >= month1 && day1 <= day2) {
                return true;
            } else {
                return false;
            }
        } else if (diffYear > MAX_YEAR) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Four-digit year and two-digit month with Chinese markers, in the default time zone.
     */
    public static String formatYearMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        return sdf.format(date);
    }

//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//其他
//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // 是否包含汉字
    public static boolean containsChinese(String text) {
        // Matches any character from U+4E00 to U+9FA5, the common CJK unified ideographs; find
        // stops at the first hit.
        String regexString = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regexString);
        Matcher m = p.matcher(text);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断指定包名的应用是否已经安装
     */
    public static boolean isPackageInstalled(String packageName) {
        // NameNotFoundException means the package is not installed; it leaves packageInfo null and
        // prints a stack trace.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    //今天 时间 格式化 时间 时间格式化  11:00
    @SuppressLint("SimpleDateFormat")
    public static String formatTimeHourMinute(String sourseTime) {
        // Parses 'HH:mm:ss' and reprints it as 'HH:mm', so '08:05:30' becomes '08:05'. Unparseable
        // input, or any other exception, returns an empty string.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

            String dateString = "";
            Date itemTime = dateFormat.parse(sourseTime);

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            dateString = formatter.format(itemTime);
            return dateString;
        } catch (Exception e) {
            Logger2.d(e, "String String failure");
            return "";
        }

    }

    /**
     * 判断网络是否连接
     *
     * @return boolean  true 为网络可用 false 为不可用
     */
    public static boolean isNetworkConnected() {
        // True only for an active network that reports isConnected and state CONNECTED; a missing
        // service or any exception gives false.
        try {
            Context context = getAppContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                @SuppressWarnings("deprecation")
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * 秒转分钟，不足 60 秒按 1 分钟计
     */
    public static long minutesFromSeconds(long seconds) {
        // Truncates after dividing by 60, so 150 seconds give 2, and 59 or fewer give 1.
        return seconds < 60 ? 1 : (long) (seconds * 1.00f / 60);
    }

    //是否有网络连接
    public static boolean isNetworkReachable() {
        try {
            // Treats any successful open of a stream to a fixed HTTPS address as reachable. This
            // is blocking network I/O, so it must not run on the main thread.
            URL url = new URL("https://www.baidu.com");
            url.openStream();
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化为 HH:mm:ss
     */
    public static String formatTimeOfDay(long timestampSeconds) {
        // The argument is epoch milliseconds, printed as hours, minutes and seconds in the default
        // time zone.
        Date date = new Date(timestampSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 根据包名判断是否安装
     *
     * @param packageName 包名
     * @return true：安装了，false：没安装
     */
    public static boolean isAppInstalled(String packageName) {
        // An empty or null name gives false without asking PackageManager; otherwise
        // NameNotFoundException means the package is not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            ApplicationInfo applicationInfo = null;
            try {
                PackageManager packageManager = getAppContext().getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
            return applicationInfo != null;
        }
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isAccessibilityServiceRunning(Context context) {
        boolean running = false;
        //步骤一：获取所有能处理 AccessibilityEvent 的 Service 组件
        Intent intent = new Intent(accessibilityServiceAction);
        intent.addCategory(feedbackSpokenCategory);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentServices(intent, 0);
        if (list != null && list.size() > 0) {
            // From Android 8.0, each service's 'package/class' name is checked against the enabled
            // accessibility services, and the OR keeps running true once any one matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0以上在此处执行
                for (ResolveInfo info : list) {
                    String packageName = info.serviceInfo.packageName;
                    String name = info.serviceInfo.name;
                    String concat = packageName + "/" + name;
                    running |= isServiceEnabled(context, concat);
                }
            } else {
                //步骤二：获取当前正在运行的 所有Service 组件，查看是否在运行中
                ActivityManager activityManager = (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
                // Before 8.0 a service counts when any running service belongs to the same
                // package, so another service of that package also matches.
                List<ActivityManager.RunningServiceInfo> runningServiceInfos =
                        activityManager.getRunningServices(Integer.MAX_VALUE);
                List<String> namelist = new ArrayList<>();
                for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {

                    String name = info.service.getPackageName();
                    namelist.add(name);
                }

                for (ResolveInfo info : list) {

                    if (namelist.contains(info.serviceInfo.packageName)) {
                        running |= true;
                    }
                }
            }
        }

        return running;
    }

    /**
     * 判断是否开启TalkBack，开启返回true，关闭返回false
     */
    public static boolean isAccessibilityEnabled() {
        // Returns true when an entry of the enabled-services setting contains any of five fixed
        // screen-reader component names; a null setting gives false.
        boolean screenReaderEnabled = false;
        Context context = BaseApplication.getAppContext();
        //获取系统所有已开启的辅助功能
        String accessibilityServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        //判断屏幕阅读工具是否开启
        if (null != accessibilityServices) {
            TextUtils.SimpleStringSplitter stringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            stringColonSplitter.setString(accessibilityServices);
            while (stringColonSplitter.hasNext()) {
                String service = stringColonSplitter.next();
                if (service.contains("com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService") //google屏幕阅读工具
                        || service.contains("com.google.android.marvin.talkback/.TalkBackService") //google屏幕阅读工具
                        || service.contains("com.bjbyhd.screenreader_huawei.ScreenReaderService") //碧云天屏幕阅读工具
                        || service.contains("com.android.tback/com.google.android.marvin.talkback.TalkBackService") //华为平板自带屏幕阅读工具
                        || service.contains("com.dianming.phoneapp/com.dianming.phoneapp.MyAccessibilityService")) { //点明屏幕阅读工具
                    screenReaderEnabled = true;
                    break;
                }
            }
        }

        return screenReaderEnabled;
    }


    public static byte hexCharValue(char ch) {
        // Returns the character's position in '0123456789ABCDEF', so 'A' gives 10. hexToBytes
        // uppercases first because lowercase letters are not in the table.
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    public static String hexToAscii(String hex) {
        byte[] bytes = hexToBytes(hex);
        String result = null;
        try {
            // ISO-8859-1 maps each byte to the character with the same code, so '4142' becomes
            // 'AB'.
            result = new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int roundToInt(float d) {
        // Rounds to one decimal first and then to an integer: 2.46 becomes 2.5 and then 3, whereas
        // a single Math.round gives 2.
        return Math.round(Math.round(d * 10) / 10f);
    }

    public static boolean isAbsoluteTimeEnabled() {

        // The 'time_style' preference decides. 'time' returns true; 'system', also the default,
        // defers to the newest 'showAbsoluteTime' config entry; any other value returns false.
        String showTimeType = PrefsUtils.getString("time_style", "system");

        if (TextUtils.equals("system", showTimeType)) {
            AppConfigManager appConfigManager = new AppConfigManager();
            AppGlobalConfigEntity entity = appConfigManager.queryLatestByMainType("showAbsoluteTime");
            if (entity != null) {
                String showTimeStr = entity.getConfig();
                if (!TextUtils.isEmpty(showTimeStr)) {
                    // Boolean.parseBoolean is true only for 'true' ignoring case, so other config
                    // text counts as false; a missing entry or empty config also gives false.
                    return Boolean.parseBoolean(showTimeStr);
                }
            }
            return false;
        }
        return TextUtils.equals(showTimeType, "time");
    }

    //积分图标 显示配置
    public static boolean isIntegralEnabled() {
        // Reads the newest 'showIntegral' config entry. Only config text 'true', ignoring case,
        // enables it; a missing or empty entry gives false.
        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity entity = appConfigManager.queryLatestByMainType("showIntegral");
        if (entity != null) {
            String showTimeStr = entity.getConfig();
            if (!TextUtils.isEmpty(showTimeStr)) {
                return Boolean.parseBoolean(showTimeStr);
            }
        }
        return false;
    }

    // 当天返回 HH:mm，当年返回 MM-dd，否则 yyyy-MM-dd
    public static String formatSmartDate(long timestamp) {
        // The argument is epoch milliseconds. Today prints 'HH:mm', another day of this year
        // 'MM-dd', and other years 'yyyy-MM-dd'.
        Date date = new Date(timestamp);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar now = Calendar.getInstance();

        SimpleDateFormat formatter;
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                formatter = new SimpleDateFormat("HH:mm");
            } else {
                formatter = new SimpleDateFormat("MM-dd");
            }
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }

    // url 是否以列表中任一前缀开头
    public static boolean startsWithAny(ArrayList<String> blockStrList, String url) {

        // A null list, an empty url or empty prefixes never match. The loop checks every prefix
        // even after a match.
        boolean startsWithAny = false;

        if (blockStrList != null) {
            for (String needCheckStr : blockStrList) {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(needCheckStr)) {
                    if (url.startsWith(needCheckStr)) {
                        startsWithAny = true;
                    }
                }
            }
        }

        return startsWithAny;
    }

    public static String appendTokenToUrl(ArrayList<String> needTokenUrlList, String url) {
        // Only urls starting with one of the listed prefixes change; the stored user token is
        // added or swapped in, unescaped.
        if (!TextUtils.isEmpty(url)) {
            if (startsWithAny(needTokenUrlList, url)) {
                if (url.contains("?")) {// 包含 参数
                    // The contains check looks at the whole url, so 'token' anywhere, even in the
                    // path, sends it down the rewrite branch.
                    if (url.contains("token")) {
                        String[] params = url.split("\\?");
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < params.length; i++) {
                            String param = params[i];
                            if (i == 0) {
                                sb.append(param);
                                sb.append("?");
                            } else { // 找到 参数
                                if (!TextUtils.isEmpty(param)) {
                                    String[] urlParams = param.split("&");
                                    for (int j = 0; j < urlParams.length; j++) {
                                        if (j != 0) {
                                            sb.append("&");
                                        }
                                        String urlParam = urlParams[j];
                                        // Any parameter whose text contains 'token', such as
                                        // 'qr_token=1', is replaced by 'token=' plus the stored
                                        // token, so 'a?x=1&token=old' keeps 'x=1' and gets the
                                        // stored token.
                                        if (urlParam.contains("token")) {

                                            sb.append("token=" + PrefsUtils.getString("user_token", ""));
                                        } else {
                                            sb.append(urlParam);
                                        }
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(sb.toString())) {
                            url = sb.toString();
                        }
                    } else {
                        // The url has a query but no 'token' anywhere, so one parameter is
                        // appended with '&'.
                        url = url + "&token=" + PrefsUtils.getString("user_token", "");
                    }
                } else {
                    // The url has no query, so the token starts one with '?'.
                    url = url + "?token=" + PrefsUtils.getString("user_token", "");
                }
            }
        }
        return url;
    }


    public static boolean openUri(Context context, String uriNeedOpen) {
        // Starts a VIEW activity for the uri with NEW_TASK and returns true when startActivity
        // does not throw. An empty uri gives false, and so does any exception, which is logged.
        if (!TextUtils.isEmpty(uriNeedOpen)) {
            Uri uri = Uri.parse(uriNeedOpen);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception ex) {
                String logMsg = "jumpToUri exception: " + ex.getLocalizedMessage();
                Logger2.logWarn("Tools", logMsg);
                ex.printStackTrace();
            }
        }

        return false;
    }

    //判断微信
    public static boolean isWeChatInstalled(Context context) {
        // Scans the installed package list for one fixed package name.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 去掉空格后，在第 3、7 个字符后插入空格（如 138 0000 0000）
     */
    public static String formatPlateSpaced(String plateStr) {
        // Input '13800001234' gives '138 0000 1234'; empty or null input gives an empty string.
        if (TextUtils.isEmpty(plateStr)) {
            return "";
        }
        String plate = plateStr.replaceAll(" ", "");
        int len = plate.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(plate.charAt(i));
            // No space follows the final character, so a three-character input stays '138' rather
            // than '138 '.
            if ((i == 2 || i == 6) && (i != len - 1)) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    //根据渠道名返回打包类型 0 / 1 / 2
    public static int getBuildFlavor() {
        String flavor = AppConfig.getInstance().getFlavor();
        int buildStyle = 0;
        if (flavor.contains("Beta")) {
            buildStyle = 0;
        } else if (flavor.contains("Tests")) {
            buildStyle = 1;
        }
        // 'Market' is tested separately and overrides the earlier result, so 'BetaMarket' gives 2;
        // names with neither 'Tests' nor 'Market' give 0.
        if (flavor.contains("Market")) {
            buildStyle = 2;
        }

        return buildStyle;
    }


    /**
     * One span with the 16 style covers the whole text.
     */
    public static SpannableString applyTextStyleBody(String text) {
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan optionsSpan = new TextAppearanceSpan(getAppContext(), R.style.style_16_C333333);
        spannableString.setSpan(optionsSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //获取 FileProvider 的 authority
    public static String getFileProviderAuthority() {
        // Combines the app package name from BaseApplication with a fixed suffix.
        return BaseApplication.getAppPackage() + ".new.ApkFileProvider";
    }

//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//Context 相关
//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * 获取应用程序的Context
     */
    public static Context getAppContext() {
        // Most helpers here that need a context get it through this, so BaseApplication must have
        // set its context before they run.
        return BaseApplication.getAppContext();
    }

    /**
     * 获取系统当前Activity
     */
    public static Activity getTopActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    /*获取 建议 字段 问题 类型*/
    public static String getSuggestionType(int selectType) {
        // Codes 1 to 5 map to a category label; any other code falls back to '建议', the same as 1.
        String type = "建议";

        switch (selectType) {
            case 1:
                type = "建议";
                break;
            case 2:
                type = "表扬";
                break;
            case 3:
                type = "批评";
                break;
            case 4:
                type = "咨询";
                break;
            case 5:
                type = "其他";
                break;
        }
        return type;

    }

    /**
     * 获取app的刷新时间
     */
    public static long getRefreshIntervalMillis() {
        long intervalMillis = 15 * 1000;
        //获取sp 的刷新时间
        int refreshtime = PrefsUtils.getInt("refresh_time", 0);

        // A stored value of 10 gives 10 s, 20 and 30 both give 20 s, and 0, 15 or any unlisted
        // value keeps the 15 s default.
        switch (refreshtime) {
            case 0:
                intervalMillis = 15 * 1000;
                break;
            case 10:
                intervalMillis = 10 * 1000;
                break;
            case 15:
                intervalMillis = 15 * 1000;
                break;
            case 20:
            case 30:
                intervalMillis = 20 * 1000;
                break;
        }
        return intervalMillis;
    }

    // 拼接带参数的 url
    public static String buildUrlWithParams(String url, String appSource, String mToken, String recomStation, int showTimeType) {
        // Always adds '?' after url and appends the values as given, without URL encoding.
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?")
                .append("token=").append(mToken)
                .append("&stopName=").append(recomStation)
                .append("&appSource=").append(appSource)
                .append("&showTimeType=").append(showTimeType);
        return sb.toString();
    }

    public static String getString(int resId) {
        // Resources.getString throws Resources.NotFoundException for an id it does not know.
        return getAppContext().getResources().getString(resId);
    }

    //显示 吐司 提示
    public static void showToastMessage(String message) {
        // Shows the message through ToastUtils using the application context.
        ToastUtils.showToast(getAppContext(), message);
    }

    //显示 吐司 提示
    public static void showToastResource(int ResId) {
        // Resolves the resource string first, then shows it the same way as showToastMessage.
        ToastUtils.showToast(getAppContext(), getAppContext().getResources().getString(ResId));
    }

    // 去掉首尾空白及所有空格
    public static String getTrimmedText(EditText text) {
        // Trims leading and trailing whitespace, then removes every ASCII space inside; tabs and
        // full-width spaces in the middle stay.
        return text.getText().toString().trim().replaceAll(" ", "");
    }

    // 加盐后取 SHA-512
    public static String saltedSha512(String text) {
        // Appends a fixed salt before hashing, which gives 128 lowercase hex characters. A null
        // text becomes the word 'null' through string concatenation and is still hashed.
        return digest(text + "YOUR_SALT", "SHA-512");
    }

    public static String removeSpaces(String text) {
        // Same cleanup as getTrimmedText, for a plain string.
        return text.trim().replaceAll(" ", "");
    }

    public static void trackEvent(String eventId) {
        // Sends the event id to MobclickAgent with no attributes.
        MobclickAgent.onEvent(getAppContext(), eventId);
    }

    public static boolean isNotLoggedIn() {
        // Returns true whenever ActivityTracker reports that the app is not in the foreground.
        return !ActivityTracker.getInstance().isForeground();
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimeHourMinuteDate(Date date) {
        // A null date gives an empty string; otherwise the date prints as hours and minutes in the
        // default time zone.
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static int dpToPx(float dp) {
        // Gives the same result as dp2px.
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel: 10 dp at density 2.75 is 27.5
        // and becomes 28.
        return (int) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    // 手机号中间四位替换为 ****
    public static String maskPhoneNumber(String phone) {
        // Only non-empty numbers that PhoneValidator accepts are masked; other input is returned
        // unchanged. String.replace swaps every occurrence of the four characters at index 3 to 6,
        // so '13800001234' gives '138****1234'.
        return !TextUtils.isEmpty(phone) && PhoneValidator.isValid(phone) ? phone.replace(phone.substring(3, 7), "****") : phone;
    }

    /**
     * Unlike the rest, this is an instance method, so it needs an AppUtils object. It returns 0
     * when the app package has no mipmap of that name.
     */
    public int getMipmapId(String icon) {
        return getAppContext().getResources().getIdentifier(icon, "mipmap", getAppContext().getPackageName());
    }
}
