/*
 * Builds behavior-log records and hands them to the behavior logger, or sends them over RPC on a
 * background task. Every behavior entry point goes through newBehavior, which fills the code, up
 * to three params and caller remarks, then stamps each record with a session id, the SDK id and
 * version, and the current test list held in static state. The session id is set lazily on the
 * first record and kept until resetSession. Test names are added and removed in one shared
 * ';'-separated buffer. Exception and business reports go to the exception logger instead.
 */
package com.alipay.user.mobile.log;

import android.text.TextUtils;

import com.alipay.android.phone.inside.commonservice.CommonServiceFactory;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.log.api.ex.ExceptionEnum;
import com.alipay.mobileapp.biz.rpc.mdap.UnifyCustomMdapFacade;
import com.alipay.mobileapp.biz.rpc.mdap.vo.pb.UnifyCustomMdapReqPb;
import com.alipay.user.mobile.accountbiz.SecurityUtil;
import com.alipay.user.mobile.info.AppInfo;

import java.util.Map;

/**
 * 行为日志工具类
 *
 */
public class LogAgent {

    private static final String  sTag      = "LogAgent";

    public static final String LOGIN_BIZ_ID = "AliLogin";
    
    /**
     * Each added name is appended with a trailing ';', e.g. addTest("a") then addTest("b") gives
     * "a;b;"; its text is copied into every record's tests remark.
     */
    private static StringBuilder sTestNames = new StringBuilder();
    
    /**
     * -1 marks "no session yet"; fetchSessionId replaces it with the current wall-clock millis
     * when the next record is built.
     */
    private static long sSessionId = -1L;
    
    private static final String sKeySessionId = "session";
    
    private static final String sKeyTests = "tests";
    
    private static final String APP_ID = "appId";
    
    private static final String APP_VERSION = "appVersion";
    
    public static void addTest(String testName) {
        sTestNames.append(testName).append(";");
    }
    
    private static void fetchSessionId() {
        // Only the first call after class load or resetSession sets the id, so all records until
        // the next reset share one session value.
        if (-1L == sSessionId) {
            sSessionId = System.currentTimeMillis();
        }
    }

    public static void logBehaviorEvent(String userCaseID, String behaviorCode,
                                        String param1, String param2, String param3,
                                        Map<String, String> exParams) {

        Behavior behavior = newBehavior(userCaseID, behaviorCode, param1, param2, param3, exParams);
        LoggerFactory.getBehaviorLogger().addBehavior(behavior);
    }

    /**
     * Adds the view id, account and token remarks and the given type on top of what newBehavior
     * fills; the open and click helpers below pass their fixed type through here.
     */
    public static void doLog(String userCaseId, String behaviorCode, String viewId, String account, String token, BehaviorType behaviorType,
                              String param1Str, String param2Str, String param3Str) {

        Behavior behavior = newBehavior(userCaseId, behaviorCode, param1Str, param2Str, param3Str, null);

        behavior.mCurrentView = viewId;
        behavior.addRemark("account", account);
        behavior.addRemark("token", token);

        behavior.mBehaviorType = behaviorType;

        LoggerFactory.getBehaviorLogger().addBehavior(behavior);
    }

    public static void logBehavor(String userCaseId, String behaviorCode, String param1Str, String param2Str, String param3Str, BehaviorType behaviorType) {
        Behavior behavior = newBehavior(userCaseId, behaviorCode, param1Str, param2Str, param3Str, null);
        behavior.mBehaviorType = behaviorType;
        LoggerFactory.getBehaviorLogger().addBehavior(behavior);
    }

    public static void logBehavorClickForTest(String monitorKey, String userCaseId, String behaviorCode, String param2Str,
                                              String param3Str, String unused) {
        // Param1 becomes the trace id cached for monitorKey in LoginMonitor, so repeated calls
        // with the same key share one id until it is removed there.
        Behavior behavior = newBehavior(userCaseId, behaviorCode, LoginMonitor.genMonitorTraceId(monitorKey), param2Str,
                param3Str, null);
        LoggerFactory.getBehaviorLogger().addBehavior(behavior);
    }

    public static void logBehavorOpen(String userCaseId, String behaviorCode, String viewId, String account, String token) {
        doLog(userCaseId, behaviorCode, viewId, account, token, BehaviorType.OPENPAGE, null, null,  null);
    }

    public static void logBehavorOpen(String userCaseId, String behaviorCode, String viewId, String account, String token,
                                    String param1Str, String param2Str, String param3Str) {
        doLog(userCaseId, behaviorCode, viewId, account, token, BehaviorType.OPENPAGE, param1Str, param2Str, param3Str);
    }

    public static void logBehavorClick(String userCaseId, String behaviorCode, String viewId, String account, String token) {
        doLog(userCaseId, behaviorCode, viewId, account, token, BehaviorType.CLICK, null, null, null);
    }

    public static void logBehavorClickParams(String userCaseId, String behaviorCode, String viewId, String account, String token,
                                             String param1Str, String param2Str, String param3Str) {
        doLog(userCaseId, behaviorCode, viewId, account, token, BehaviorType.CLICK, param1Str, param2Str, param3Str);
    }

    public static void logEvent(String userCaseId, String behaviorCode) {
        logBehavor(userCaseId, behaviorCode, null, null, null, BehaviorType.EVENT);
    }
    
    public static void logEvent(String userCaseId, String behaviorCode, String param1Str, String param2Str, String param3Str) {
        logBehavor(userCaseId, behaviorCode, param1Str, param2Str, param3Str, BehaviorType.EVENT);
    }

    public static void logClick(String userCaseId, String behaviorCode) {
        logBehavor(userCaseId, behaviorCode, null, null, null, BehaviorType.CLICK);
    }
    
    public static void logClick(String userCaseId, String behaviorCode, String param1Str, String param2Str, String param3Str) {
        logBehavor(userCaseId, behaviorCode, param1Str, param2Str, param3Str, BehaviorType.CLICK);
    }

    public static void logOpenPage(String userCaseId, String behaviorCode) {
        logBehavor(userCaseId, behaviorCode, null, null, null, BehaviorType.OPENPAGE);
    }
    
    public static void logOpenPage(String userCaseId, String behaviorCode, String param1Str, String param2Str, String param3Str) {
        logBehavor(userCaseId, behaviorCode, param1Str, param2Str, param3Str, BehaviorType.OPENPAGE);
    }

    public static void logMonitorException(Throwable throwable) {
        LoggerFactory.getExceptionLogger().addException(ExceptionEnum.EXCEPTION, "", "", throwable, "");
    }

    public static void logmtBiz(String operationType, String operationCode, String failReason, Map<String, String> ext) {
        try {
            String[] exParams = null;
            // failReason and ext reach the logger only when ext is non-empty; otherwise the
            // exception logger gets null extra params.
            if (ext != null && !ext.isEmpty()) {
                exParams = new String[] {failReason, ext.toString()};
            }

            LoggerFactory.getExceptionLogger().addException(operationType, operationCode, exParams);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("mtBizReport", "error", e);
        }
    }
    
    public static void logViaRpc(String userCaseID, String behaviorCode,
            String param1, String param2, String param3,
            Map<String, String> exParams, final String behavorStr) {
        
		// The record is built on the caller's thread, so the session id and test list are captured
		// now; only the conversion and the RPC call run in the task.
		final Behavior behavor = newBehavior(userCaseID, behaviorCode,
				param1, param2, param3, exParams);
		SecurityUtil.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					UnifyCustomMdapReqPb req = RpcLogUtil.fromBehavor(behavor, behavorStr);
					CommonServiceFactory.getInstance().getRpcService().getRpcProxy(UnifyCustomMdapFacade.class)
							.mobileUnifyRegister(req);
				} catch (Throwable e) {
					AliUserLog.w("LogAgent", e);
				}
			}
		});
    }
    
    /**
     * 新建行为日志对象
     */
    public static Behavior newBehavior(String userCaseID, String behaviorCode,
                                       String param1, String param2, String param3,
                                       Map<String, String> exParams) {
        // Must run before the session remark below is added, so the value written there is already
        // set.
        fetchSessionId();
        Behavior behavior = new Behavior();
        behavior.mUserCaseID = userCaseID;
        behavior.mBehaviorCode = behaviorCode;
        // Null or empty params are skipped and the Behavior field is left as constructed.
        if (!TextUtils.isEmpty(param1)) {
            behavior.mParam1 = param1;
        }
        if (!TextUtils.isEmpty(param2)) {
            behavior.mParam2 = param2;
        }
        if (!TextUtils.isEmpty(param3)) {
            behavior.mParam3 = param3;
        }
        
        // Caller remarks are added before the standard session, app and test remarks.
        if (null != exParams) {
            for (String key : exParams.keySet()) {
                behavior.addRemark(key, exParams.get(key));
            }
        }
        
        behavior.addRemark(sKeySessionId, String.valueOf(sSessionId));
        behavior.addRemark(APP_ID, AppInfo.getInstance().getSdkId());
        behavior.addRemark(APP_VERSION, AppInfo.getInstance().getSdkVersion());
        // substring(0) takes a snapshot of the buffer's text, so later addTest or removeTest calls
        // do not change this record.
        behavior.addRemark(sKeyTests, sTestNames.substring(0));

        return behavior;
    }

    public static void removeTest(String testName) {
        // Removes only the first place the name's characters appear in the buffer.
        int start = sTestNames.indexOf(testName);
        if (-1 != start) {
            sTestNames.delete(start, start + testName.length());
        }
    }
    
    public static void resetSession() {
        // Clears both the session and the test list; the next record gets a fresh session id.
        sSessionId = -1L;
        resetTest();
    }
    
    public static void resetTest() {
        sTestNames.delete(0, sTestNames.length());
    }

    /**
     * 扫脸专用的接口
     */
    public static void writeFaceLog(String userCaseId, String behaviorCode, String param1, String param2, String param3) {
        Behavior faceBehavior = newBehavior(userCaseId, behaviorCode, param1, param2, null, null);
        // Adds the appId remark again, after the SDK id that newBehavior already set under the
        // same key.
        faceBehavior.addRemark(APP_ID, "20000189");
        LoggerFactory.getBehaviorLogger().addBehavior(faceBehavior);
    }
    
    public static void writeFastLog(String userCaseId, String behaviorCode, String param1, String param2, String param3) {
        Behavior fastBehavior = newBehavior(userCaseId, behaviorCode, param1, param2, null, null);
        LoggerFactory.getBehaviorLogger().addBehavior(fastBehavior);
    }
}
