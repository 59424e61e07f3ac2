/*
 * Sends at most one behavior event per calendar day about the wallet app's install state.
 * startForResult runs checkData, which compares today's "yyyy-MM-dd" date with the date stored
 * under lastReportTime. Only if they differ does reportWalletAppInfo build the event. getStatus
 * turns the previous and current install flags into a transition string and stores the new flag.
 * The date is saved only after the event is handed to the logger.
 */
package com.alipay.android.phone.inside.commonbiz.service;

import android.text.TextUtils;

import com.alipay.android.phone.inside.commonbiz.util.ApkVerifyTool;
import com.alipay.android.phone.inside.commonbiz.utils.SharedPreferencesUtil;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.framework.service.AbstractInsideService;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletInfoReportService extends AbstractInsideService {
    private static final String TAG = "WalletInfoReportService";

    /**
     * Keys in the shared preferences file from SharedPreferencesUtil; SP_TITLE is not read by this
     * code.
     */
    private static final String SP_TITLE = "SP_WalletInfoReport";
    private static final String LAST_REPORT_TIME = "lastReportTime";
    private static final String INSTALL_STATUS = "install_status";

    /**
     * Returns "" when no report has been saved yet, which never equals a formatted date, so the
     * first run always reports.
     */
    private String getLastReportTime() {
        String value = SharedPreferencesUtil.getInstance(LauncherApplication.getInstance().getApplicationContext())
                .getValue(LAST_REPORT_TIME, "");
        LoggerFactory.getTraceLogger().debug(TAG, "install  report  getLastTime :" + value);

        return value;
    }

    /**
     * Uses the device's default time zone, so the "day" boundary follows local time.
     */
    private String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Builds previous + "2" + current. For example, a first run with the app installed gives
     * "F2Y", since "F" is the default; an uninstall after that gives "Y2N". The new flag is saved
     * right away, before the event is logged.
     */
    private String getStatus(String nowStatus){
        String value = SharedPreferencesUtil.getInstance(LauncherApplication.getInstance().getApplicationContext())
                .getValue(INSTALL_STATUS, "F");
        String s = value + "2" + nowStatus;
        SharedPreferencesUtil.getInstance(LauncherApplication.getInstance().getApplicationContext())
                .saveValue(INSTALL_STATUS, nowStatus);
        LoggerFactory.getTraceLogger().debug(TAG, "install status -- last" + value + " and now --"+nowStatus + " and status --" +s );
        return s;
    }

    private void reportWalletAppInfo() {
        try {
            Behavior behavior = new Behavior();
            behavior.mUserCaseID = "action";
            behavior.mBehaviorType = BehaviorType.EVENT;
            behavior.mBehaviorCode = "TY_21010910_MY";
            behavior.mParam1 = ApkVerifyTool.isAlipayAppInstalled(LauncherApplication.getInstance().getApplicationContext()) ? "YES" : "NO";
            behavior.mParam2 = String.valueOf(ApkVerifyTool.getAlipayAppVersion(LauncherApplication.getInstance().getApplicationContext()));
            behavior.mParam3 = getStatus(ApkVerifyTool.isAlipayAppInstalled(LauncherApplication.getInstance().getApplicationContext()) ? "Y" : "N");

            // The date is saved only after addBehavior succeeds. If any earlier step throws, the
            // catch below logs it, the date stays unsaved and the next start reports again. The
            // install flag may already have been updated by then.
            LoggerFactory.getBehaviorLogger().addBehavior(behavior);
            saveLastReportTime();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }
    }


    @Override
    public Object startForResult(Object o) throws Exception {
        // The argument is ignored and the result is always null.
        if(checkData() ){
            reportWalletAppInfo();
        }

        return null;
    }

    private boolean checkData() {
        String nowDate = getNowDate();
        String lastTime = getLastReportTime();
        boolean isNow = TextUtils.equals(nowDate, lastTime);
        if(isNow){
            return false;
        }
        return true;
    }

    private void saveLastReportTime() {
        SharedPreferencesUtil.getInstance(LauncherApplication.getInstance().getApplicationContext()).saveValue(LAST_REPORT_TIME, getNowDate());
    }
}
