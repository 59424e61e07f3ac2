/*
 * Parses the result map of an Alipay auth call in two steps. First it takes resultStatus, result
 * and memo from the map. Then it splits result on '&' and takes the open id, the auth code and the
 * result code from the parts. Each value can have one leading and one trailing double quote
 * removed when removeBrackets is true.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of Alipay's AuthTask.authV2: resultStatus, memo and result, where result is a
 * query string holding result_code, auth_code and alipay_open_id.
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * removeBrackets strips the braces some SDK versions put around each value.
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        // Without a result string, the three parsed fields stay null.
        if (result == null) {
            return;
        }
        // Example: for result_code=200&auth_code="abc", the second part loses its "auth_code="
        // header and becomes "abc" with quotes; with removeBrackets it becomes abc. A part
        // matching none of the prefixes is skipped.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    /**
     * Removes at most one double quote from each end. A lone quote becomes an empty string, and a
     * null or empty value is returned unchanged.
     */
    private String removeBrackets(String value, boolean remove) {
        if (remove && !TextUtils.isEmpty(value)) {
            if (value.startsWith("\"")) {
                value = value.replaceFirst("\"", "");
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    /**
     * The caller has already checked the prefix with startsWith, and this returns everything after
     * the header's length.
     */
    private String getValue(String header, String data) {
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
