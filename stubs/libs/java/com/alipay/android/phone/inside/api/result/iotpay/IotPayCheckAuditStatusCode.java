// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotpay;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotPayCheckAuditStatusCode extends ResultCode {
    private static final List<IotPayCheckAuditStatusCode> CODES = new ArrayList<>();

    public static final IotPayCheckAuditStatusCode AUDITED = new IotPayCheckAuditStatusCode("iot_pay_check_audit_status_9000", "audited");
    public static final IotPayCheckAuditStatusCode UNBIND = new IotPayCheckAuditStatusCode("iot_pay_check_audit_status_8001", "unbind");
    public static final IotPayCheckAuditStatusCode FAILED = new IotPayCheckAuditStatusCode("iot_pay_check_audit_status_8000", "failed");
    public static final IotPayCheckAuditStatusCode UNKNOWN = new IotPayCheckAuditStatusCode("iot_pay_check_audit_status_7000", "unknown");

    protected IotPayCheckAuditStatusCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotPayCheckAuditStatusCode parse(String value) {
        for (IotPayCheckAuditStatusCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
