/*
 * Turns a business type and code, with optional dimension strings, into a CountField. It writes
 * the formatted field to the trace log under the "inside" tag and then hands it to the LogCollect
 * singleton. Both overloads drop the call silently when either the type or the code is null or
 * empty.
 */
package com.alipay.android.phone.inside.log.count;

import android.text.TextUtils;

import com.alipay.android.phone.inside.log.LogCollect;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.count.CountLogger;
import com.alipay.android.phone.inside.log.field.CountField;

public class CountLoggerImpl implements CountLogger {
    public static final String TAG = "inside";
    @Override
    public void addCount(String bizType, String bizCode) {
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(bizCode)) {
            return;
        }

        CountField countField = new CountField(bizType, bizCode);
        LoggerFactory.getTraceLogger().info(TAG, "count logger: " + countField.format());
        LogCollect.getInstance().putField(countField);
    }

    @Override
    public void addCount(String bizType, String bizCode, String... dimensions) {
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(bizCode)) {
            return;
        }

        CountField countField = new CountField(bizType, bizCode, dimensions);
        LoggerFactory.getTraceLogger().info(TAG, "count logger: " + countField.format());
        LogCollect.getInstance().putField(countField);
    }
}
