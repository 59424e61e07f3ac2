/*
 * Times login and registration steps using three static maps: elapsed-realtime stamps keyed by
 * name, timing agents keyed by monitor name, and cached trace ids. startMonitor and endMonitor
 * pair an agent by name, while monitorTimeStamp stores a start time that
 * endMonitorWithLoginTimestamp later subtracts from the current elapsed time and reports as a
 * duration. destroy clears all three maps. It also offers the same business exception report
 * helper as LogAgent.
 */
package com.alipay.user.mobile.log;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.inside.common.info.DeviceInfo;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录流程各环节打点监控
 */
public class LoginMonitor {
    public static final String TAG             = "LoginMonitor";

    /**
     * 登录流程起始时间
     */
    public static final String  PASSWORD_LOGIN  = "password_login_start";

    /**
     * trust接口被调用到返回触发
     */
    public static final String  TRUST_LOGIN     = "trust_login_start";

    /**
     * 发短信按钮被点击到验证码页触发
     */
    public static final String  SMS_LOGIN_OPEN   = "smsLogin_ClickSendMsgToH5";

    /**
     * 验证码页到登录成功触发
     */
    public static final String  SMS_TRUST_LOGIN   = "smsLogin_H5ToLoginSuccess";

    /**
     * SSO Login 被点击到页面打开返回监控点
     */
    public static final String SSO_LOGIN_OPEN = "ssoLogin_OpenSSOPageSuccess";

    /**
     * SSO Login 被点击到trustLogin返回监控点
     */
    public static final String SSO_TRUST_LOGIN = "ssoLogin_SSOLoginSuccess";

    /**
     * 发短信按鈕被点击到打开校验页触发
     */
    public static final String  REGISTER_SEND_SMS_TO_CHECK   = "register_SendMsgToOpenCheckPage";

    /**
     * 输完验证码到打开登记页触发
     */
    public static final String  REGISTER_VERIFY_SMS_TO_COMP   = "register_ClickSubmitToOpenCompPage";

    /**
     * 点击确认到注册成功返回触发
     */
    public static final String  REGISTER_COMP_TO_SUCC   = "register_ClickDetermineToSuccess";

    /**
     * 注册后登录成功触发
     */
    public static final String  REGISTER_TUST_LOGIN   = "register_fakeLoginSuccess";

    /**
     * Values are SystemClock.elapsedRealtime() millis, so differences are not affected by
     * wall-clock changes.
     */
    public static HashMap<String, Long> timeMap        = new HashMap<String, Long>();

    public static HashMap<String, String> traceMap         = new HashMap<String, String>();

    /**
     * Holds at most one running agent per name; startMonitor replaces any earlier one.
     */
    public static HashMap<String, TimeConsumingLogAgent> monitorMap = new HashMap<String, TimeConsumingLogAgent>();

    /**
     * 清空缓存中所有的时间戳
     */
    public static void destroy() {
        timeMap.clear();
        monitorMap.clear();
        traceMap.clear();
    }

    public static void endMonitor(String startTimeName) {
        if (TextUtils.isEmpty(startTimeName)) return;
        // Needs an earlier startMonitor with the same name; otherwise only a debug line is written
        // and nothing is reported.
        TimeConsumingLogAgent agent = monitorMap.get(startTimeName);
        if (null != agent) {
            TimeConsumingLogAgent result = agent.logEnd();
            result.commit();
        } else {
            AliUserLog.d(TAG, String.format("can not find monitor of %s", startTimeName));
        }
    }

    /**
     * 结束一个监控，可以用类似 PASSWORD_LOGIN 这样的key
     * @param startTimeName 起始的 时间戳key
     * @param endTimeName 结束的 监控点名字
     */
    public static void endMonitorWithLoginTimestamp(String startTimeName, String endTimeName) {
        if (TextUtils.isEmpty(startTimeName)) return;
        if (TextUtils.isEmpty(endTimeName)) return;
        Long start = timeMap.get(startTimeName);
        // A stored zero is treated like a missing stamp. E.g. stored 1000 and now 1750 reports
        // param2 "750". The stamp is not removed, so later end calls measure from the same start.
        if (null != start && 0 != start) {
            TimeConsumingLogAgent result = new TimeConsumingLogAgent("event", "YWUC-JTTYZH-C29",
                    endTimeName);
            result.addParam2(String.valueOf(SystemClock.elapsedRealtime() - start));
            result.commit();
        } else {
            AliUserLog.d(TAG, String.format("can not find timestamp of %s", startTimeName));
        }
    }

    public static String genMonitorTraceId(final String monitorKey) {
        if (traceMap.containsKey(monitorKey)) {
            return traceMap.get(monitorKey);
        } else {
            // Built once per key from the key, client id and wall-clock millis, then reused until
            // removeMonitorTraceId or destroy drops it.
            String trace = monitorKey + "_" + DeviceInfo.getInstance().getClientId() + "_" + System.currentTimeMillis();
            traceMap.put(monitorKey, trace);
            return trace;
        }
    }

    /**
     * 获取时间戳，用于计算某两个点的监控日志上报
     * @param timestampKey 时间戳
     * @return 返回对应的时间戳
     */
    public static long getTimeStamp(String timestampKey) {
        if (TextUtils.isEmpty(timestampKey)) return 0;
        Long timestamp = timeMap.get(timestampKey);
        // Returns 0 for an empty key or a missing entry, which callers cannot tell apart from a
        // stored zero.
        return timestamp != null ? timestamp : 0;
    }

    /**
     * 将监控的时间戳暂存到map当中，以便于手机登录结束的计算
     * @param timestampKey 时间戳
     */
    public static void monitorTimeStamp(String timestampKey) {
        if (TextUtils.isEmpty(timestampKey)) return;
        timeMap.put(timestampKey, SystemClock.elapsedRealtime());
    }

    public static void mtBizReport(String operationType, String operationCode, String failReason, Map<String, String> ext) {
        try {
            String[] exParams = null;
            // failReason and ext are passed only when ext is non-empty; any failure is caught and
            // logged, so this never throws.
            if (ext != null && !ext.isEmpty()) {
                exParams = new String[] {failReason, ext.toString()};
            }

            LoggerFactory.getExceptionLogger().addException(operationType, operationCode, exParams);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("mtBizReport", "error", e);
        }
    }

    public static void startMonitor(String monitorName) {
        if (TextUtils.isEmpty(monitorName)) return;
        // Removing first discards any unfinished agent of the same name, so the new start replaces
        // it.
        monitorMap.remove(monitorName);
        TimeConsumingLogAgent agent = new TimeConsumingLogAgent("event", "YWUC-JTTYZH-C29", monitorName);
        agent.logStart();
        monitorMap.put(monitorName, agent);
    }

    public static void removeMonitorTraceId(String monitorKey) {
        traceMap.remove(monitorKey);
    }
}
