// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.accountopenauth;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class QRCodeInitCode extends ResultCode {
    private static final List<QRCodeInitCode> CODES = new ArrayList<>();

    public static final QRCodeInitCode SUCCESS = new QRCodeInitCode("qr_init_9000", "success");
    public static final QRCodeInitCode FAILED = new QRCodeInitCode("qr_init_8000", "failed");

    protected QRCodeInitCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static QRCodeInitCode parse(String value) {
        for (QRCodeInitCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
