// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.accountopenauth;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class QRCodeQueryCode extends ResultCode {
    private static final List<QRCodeQueryCode> CODES = new ArrayList<>();

    public static final QRCodeQueryCode SUCCESS = new QRCodeQueryCode("qr_query_9000", "success");
    public static final QRCodeQueryCode FAILED = new QRCodeQueryCode("qr_query_8000", "failed");

    protected QRCodeQueryCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static QRCodeQueryCode parse(String value) {
        for (QRCodeQueryCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
