// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls. Every logger writes to android.util.Log; nothing is uploaded.
package com.alipay.android.phone.inside.log.api;

import android.util.Log;

import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.log.api.ex.ExceptionEnum;

import java.util.Arrays;

public class LoggerFactory {
    private static final TraceLogger TRACE = new TraceLogger();
    private static final ExceptionLogger EXCEPTION = new ExceptionLogger();
    private static final BehaviorLogger BEHAVIOR = new BehaviorLogger();
    private static final PerfLogger PERF = new PerfLogger();

    public static TraceLogger getTraceLogger() {
        return TRACE;
    }

    public static ExceptionLogger getExceptionLogger() {
        return EXCEPTION;
    }

    public static BehaviorLogger getBehaviorLogger() {
        return BEHAVIOR;
    }

    public static PerfLogger getPerfLogger() {
        return PERF;
    }

    public static class TraceLogger {
        public void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void warn(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void warn(String tag, Throwable tr) {
            Log.w(tag, tr);
        }

        public void warn(String tag, String msg, Throwable tr) {
            Log.w(tag, String.valueOf(msg), tr);
        }

        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void error(String tag, Throwable tr) {
            Log.e(tag, "", tr);
        }

        public void error(String tag, String msg, Throwable tr) {
            Log.e(tag, String.valueOf(msg), tr);
        }

        public void print(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void print(String tag, Throwable tr) {
            Log.w(tag, tr);
        }
    }

    public static class ExceptionLogger {
        public void addException(String type, String code, Throwable tr) {
            Log.w(type, code, tr);
        }

        public void addException(String type, String code, Throwable tr, String extra) {
            Log.w(type, code + " " + extra, tr);
        }

        public void addException(String type, String code, String... params) {
            Log.w(type, code + " " + (params == null ? "" : Arrays.toString(params)));
        }

        public void addException(ExceptionEnum kind, String type, String code, Throwable tr, String extra) {
            Log.w(type, kind + " " + code + " " + extra, tr);
        }
    }

    public static class BehaviorLogger {
        public Behavior add(String userCaseId, BehaviorType type, String behaviorCode) {
            Behavior behavior = new Behavior(userCaseId, type, behaviorCode);
            Log.d(String.valueOf(userCaseId), type + " " + behaviorCode);
            return behavior;
        }

        public void addBehavior(String userCaseId, BehaviorType type, String behaviorCode) {
            add(userCaseId, type, behaviorCode);
        }

        public void addBehavior(Behavior behavior) {
            Log.d(String.valueOf(behavior.mUserCaseID), String.valueOf(behavior.mBehaviorCode));
        }
    }

    public static class PerfLogger {
        public void addPerf(String tag, String key, float value) {
            Log.d(tag, key + "=" + value);
        }
    }
}
