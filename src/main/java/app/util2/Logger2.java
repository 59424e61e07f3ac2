/*
 * Gates logging on one static level, LEVEL_NONE by default, which setDebugMode sets to verbose or
 * none. Each method returns early when logLevel is above its threshold. Of these methods only d
 * writes anything: it sends the message and throwable to android.util.Log under the tag "Logger2".
 */
package app.util2;

import android.text.TextUtils;

public class Logger2 {

    /**
     * 日志等级，数值越小输出越多；LEVEL_NONE 时不输出
     */

    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_NONE = 6;

    /**
     * Public and mutable, so any caller can change the threshold directly without going through
     * setDebugMode.
     */
    public static int logLevel = LEVEL_NONE;// 日志等级

    public static void logDebug(String tag, String msg) {
        if (logLevel > LEVEL_DEBUG) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void logWarn(String tag, String msg) {
        // logWarn is gated at LEVEL_ERROR, so it passes at every level except LEVEL_NONE.
        if (logLevel > LEVEL_ERROR) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logLevel > LEVEL_INFO) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (logLevel > LEVEL_VERBOSE) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void logError(String tag, String msg) {
        // logError is gated at LEVEL_WARN, so it passes at levels 1 to 4.
        if (logLevel > LEVEL_WARN) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }

    }

    /**
     * Debug log of a caught exception (Log2.d(e, msg) in the callers).
     */
    public static void d(Throwable e, String msg) {
        // Unlike the tag-based methods, it does not check msg for emptiness before logging.
        if (logLevel > LEVEL_DEBUG) {
            return;
        }
        android.util.Log.d("Logger2", msg, e);
    }

    public static void setDebugMode(boolean isDebug) {
        // Debug mode enables every level. Otherwise logLevel becomes LEVEL_NONE and d stops
        // writing.
        logLevel = isDebug ? LEVEL_VERBOSE : LEVEL_NONE;
    }
}
