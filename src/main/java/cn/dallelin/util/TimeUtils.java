/*
 * Throttles clicks: isFastClick returns true and records the time only once more than 1000 ms have
 * passed since the last true.
 */
package cn.dallelin.util;

public class TimeUtils {
    private static Long lastClickTime = 0L;
    private static Long Click_Interval = Long.valueOf(1000);
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) >= 0 && (time - lastClickTime) <= Click_Interval) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

}
