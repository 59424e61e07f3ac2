/*
 * Decides whether to reopen the splash screen after the app has stayed in the background too long.
 * recordBackgroundTime stores the moment in preferences, setIntervalSeconds stores the allowed gap
 * in seconds, and checkSplashTimeout compares both with the current time.
 */
package app.analytics;

import app.util2.Logger2;
import app.util2.PrefsUtils;

/**
 * 闪屏管理类
 */

public class SplashManager {
    public static final int DEFAULT_INTERVAL_SECONDS = 1;

    public static class SplashManagerHolder {
        public static final SplashManager INSTANCE = new SplashManager();

        public static SplashManager getInstance(){
            return INSTANCE;
        }
    }

    public static SplashManager getInstance(){
        return SplashManagerHolder.getInstance();
    }

    /**
     * 在后台停留超过间隔时间时打开闪屏
     */
    public void checkSplashTimeout() {
        long backgroundTime = PrefsUtils.getLong("background_time", 0);
        long intervalMillis = getIntervalMillis();
        // A zero background time (never recorded) or a zero interval (unset) disables the check.
        // Example: an interval of 30 seconds gives 30000 ms, so returning after 31 seconds away
        // opens the splash.
        if (backgroundTime != 0 && intervalMillis != 0
                && (System.currentTimeMillis() - backgroundTime) > intervalMillis) {
            RouteNavigator.openSplash(true);
        }
    }

    public long getIntervalMillis(){
        // The seconds are multiplied by 1000 as an int and only then widened to long.
        return PrefsUtils.getInt("show_splash_interval_time", 0) * 1000;
    }

    public void setIntervalSeconds(Integer seconds){
        PrefsUtils.putInt("show_splash_interval_time", seconds);
    }

    public void recordBackgroundTime(){
        Logger2.logDebug("SplashManager", "recordBackgroundTime");
        PrefsUtils.putLong("background_time", System.currentTimeMillis());
    }
}
