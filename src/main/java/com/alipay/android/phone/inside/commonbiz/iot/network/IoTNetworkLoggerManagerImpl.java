package com.alipay.android.phone.inside.commonbiz.iot.network;

import com.alipay.android.iot.iotsdk.transport.logging.biz.DLogger;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;

/**
 * Forwards the network SDK's LoggerManager calls to DLogger. activeLog installs it as the default
 * bean right after DLogger.Init.
 */
public class IoTNetworkLoggerManagerImpl implements LoggerManager {

    /**
     * Log error with tag.
     *
     * @param tag Given Tag
     * @param s   Content of the log.
     */
    public void error(String tag, String s) {
        DLogger.e(tag, s);

    }

    /**
     * Log warn with tag.
     *
     * @param tag Given Tag
     * @param s   Content of the log.
     */
    public void warn(String tag, String s) {
        DLogger.w(tag, s);
    }

    /**
     * Log throwable information.
     *
     * @param tag       Given Tag
     * @param throwable Throwable of the log.
     */
    public void error(String tag, Throwable throwable) {
        // Only throwable.toString() is logged, so the stack trace is not written.
        DLogger.e(tag, throwable.toString());
    }

    /**
     * Log warn with throwable.
     */
    public void warn(String tag, Throwable throwable) {
        DLogger.w(tag, throwable.toString());
    }

    /**
     * Log error and throwable information.
     */
    public void error(String tag, String s, Throwable throwable) {
        // Message and throwable text are joined with no separator. For example, "fail" and an
        // IOException give "failjava.io.IOException".
        DLogger.e(tag, s + throwable.toString());
    }

    /**
     * Log warn and throwable information.
     */
    public void warn(String tag, String s, Throwable throwable) {
        DLogger.w(tag, s + throwable.toString());
    }

    @Override
    public void debug(String tag, String s) {
        DLogger.d(tag, s);
    }

    @Override
    public void info(String tag, String s) {
        DLogger.i(tag, s);
    }

    @Override
    public void printError(String tag, Throwable throwable) {
        // Same output as error(tag, throwable), at error level.
        DLogger.e(tag, throwable.toString());
    }

    @Override
    public void printInfo(String tag, String s) {
        DLogger.i(tag, s);
    }

    @Override
    public void verbose(String tag, String s) {
        DLogger.v(tag, s);
    }
}
