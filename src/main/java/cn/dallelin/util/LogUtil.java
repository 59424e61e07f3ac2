/*
 * Debug logger whose overloads all reach the three-argument form of their level, filling a missing
 * tag, message or throwable with null. That form writes to android.util.Log under the fixed tag
 * "LogDebug", and only while DEBUG is true. It prefixes the text with a file, line and method
 * taken from the stack trace. The print family writes at error level, like e.
 */
package cn.dallelin.util;

import android.util.Log;

public class LogUtil {
    /**
     * Compile-time constant, so with false the Log calls are dead code. The String.format
     * overloads still format their text before it is dropped.
     */
    public static final boolean DEBUG = false;
    private static final String TAG = "LogDebug";

    /**
     * Frame 0 is this method and frame 1 is the three-argument level method; frames 2 and 3 are
     * the next two callers up. The reported location therefore depends on how many overloads were
     * passed through: d(tag, msg) called from app code reports that app method, giving text like
     * "(Main.java:42).onCreate:".
     */
    private static String getLineIndicator() {
        StackTraceElement traceElement = (new Exception()).getStackTrace()[3];
        return (new StringBuffer("(")).append(traceElement.getFileName()).append(":").append(traceElement.getLineNumber()).append(").")
                .append(traceElement.getMethodName()).append(":").toString();
    }

    /**
     * Same format, with the frame depth chosen by the caller; a depth past the end of the stack
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String getLineIndicator(int traceIndex) {
        StackTraceElement traceElement = (new Exception()).getStackTrace()[traceIndex];
        return (new StringBuffer("(")).append(traceElement.getFileName()).append(":").append(traceElement.getLineNumber()).append(").")
                .append(traceElement.getMethodName()).append(":").toString();
    }

    public static void v(String msg) {
        v((String) null, msg);
    }

    /**
     * Two plain String arguments pick v(tag, msg) instead, because Java prefers a non-varargs
     * match. This overload runs only with format parameters, e.g. v("id=%d", 7).
     */
    public static void v(String format, Object... params) {
        v((String) null, String.format(format, params));
    }

    public static void print(String msg) {
        print((String) null, msg);
    }

    public static void print(String format, Object... params) {
        print((String) null, String.format(format, params));
    }

    public static void i(String msg) {
        i((String) null, msg);
    }

    public static void i(String format, Object... params) {
        i((String) null, String.format(format, params));
    }

    public static void d(String msg) {
        d((String) null, msg);
    }

    public static void d(String format, Object... params) {
        d((String) null, String.format(format, params));
    }

    public static void w(String msg) {
        w((String) null, msg);
    }

    public static void w(String format, Object... params) {
        w((String) null, String.format(format, params));
    }

    public static void e(String msg) {
        e((String) null, msg);
    }

    public static void e(String format, Object... params) {
        e((String) null, String.format(format, params));
    }

    public static void v(Throwable tr) {
        v((String) null, tr);
    }

    public static void print(Throwable tr) {
        print((String) null, tr);
    }

    public static void d(Throwable tr) {
        d((String) null, tr);
    }

    public static void i(Throwable tr) {
        i((String) null, tr);
    }

    public static void w(Throwable tr) {
        w((String) null, tr);
    }

    public static void e(Throwable tr) {
        e((String) null, tr);
    }

    public static void v(String tag, String msg) {
        v(tag, msg, (Throwable) null);
    }

    public static void print(String tag, String msg) {
        print(tag, msg, (Throwable) null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, (Throwable) null);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, (Throwable) null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, (Throwable) null);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, (Throwable) null);
    }

    public static void v(String tag, Throwable tr) {
        v(tag, (String) null, tr);
    }

    public static void print(String tag, Throwable tr) {
        print(tag, (String) null, tr);
    }

    public static void i(String tag, Throwable tr) {
        i(tag, (String) null, tr);
    }

    public static void d(String tag, Throwable tr) {
        d(tag, (String) null, tr);
    }

    public static void w(String tag, Throwable tr) {
        w(tag, (String) null, tr);
    }

    public static void e(String tag, Throwable tr) {
        e(tag, (String) null, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            // Tag and message are joined with no separator, and a null one is appended as the text
            // null, so tag "Net" with msg "ok" gives "(A.java:5).load: Netok".
            Log.v(TAG, (new StringBuffer()).append(getLineIndicator()).append(' ').append(tag).append(msg).toString(), tr);
        }

    }

    public static void print(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            // Written with Log.e, so print output shows at error priority.
            Log.e(TAG, (new StringBuffer()).append(getLineIndicator()).append(' ').append(tag).append(msg).toString(), tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.i(TAG, (new StringBuffer()).append(getLineIndicator()).append(' ').append(tag).append(msg).toString(), tr);
        }

    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(TAG, (new StringBuffer()).append(getLineIndicator()).append(' ').append(tag).append(msg).toString(), tr);
        }

    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(TAG, (new StringBuffer()).append(getLineIndicator()).append(' ').append(tag).append(msg).toString(), tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(TAG, (new StringBuffer()).append(getLineIndicator()).append(' ').append(tag).append(msg).toString(), tr);
        }

    }
}
