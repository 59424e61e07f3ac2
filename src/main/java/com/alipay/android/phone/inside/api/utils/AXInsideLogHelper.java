/*
 * Logging helpers. logBehavor builds a Behavior from a user case ID, a code, up to three
 * parameters and a remark map, stamps it with a behavior type, and hands it to the behavior
 * logger. The debug, error, info and warn methods each forward a tag and message to the trace
 * logger's info call.
 */
package com.alipay.android.phone.inside.api.utils;

import android.text.TextUtils;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;

import java.util.Map;
import java.util.Set;

/**
 * 支付宝无感SDK日志助手
 *
 */
public class AXInsideLogHelper {

    public static void logBehavor(String mUserCaseID, String mBehaviorCode, String mParam1, String mParam2,
                                  String mParam3, Map<String, String> mRemarkMap, BehaviorType mBehaviorType) {
        Behavior mBehavior = newBehavior(mUserCaseID, mBehaviorCode, mParam1, mParam2, mParam3, mRemarkMap);
        // The type is set here because newBehavior does not take it as a parameter.
        mBehavior.mBehaviorType = mBehaviorType;
        LoggerFactory.getBehaviorLogger().addBehavior(mBehavior);
    }

    private static Behavior newBehavior(String mUserCaseID, String mBehaviorCode, String mParam1, String mParam2, String mParam3, Map<String, String> mRemarkMap) {
        Behavior mBehavior = new Behavior();
        mBehavior.mUserCaseID = mUserCaseID;
        mBehavior.mBehaviorCode = mBehaviorCode;

        // Null or empty parameters are skipped, so the Behavior keeps its own default value for
        // that slot.
        if (!TextUtils.isEmpty(mParam1)) {
            mBehavior.mParam1 = mParam1;
        }
        if (!TextUtils.isEmpty(mParam2)) {
            mBehavior.mParam2 = mParam2;
        }
        if (!TextUtils.isEmpty(mParam3)) {
            mBehavior.mParam3 = mParam3;
        }

        // A null map adds no remarks. Otherwise every key is added with its value, so
        // {"a":"1","b":"2"} gives two remarks, in the map's key iteration order.
        if (null != mRemarkMap) {
            Set<String> mKeys = mRemarkMap.keySet();
            for (String mKey : mKeys) {
                mBehavior.addRemark(mKey, mRemarkMap.get(mKey));
            }
        }
        return mBehavior;
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }
}
