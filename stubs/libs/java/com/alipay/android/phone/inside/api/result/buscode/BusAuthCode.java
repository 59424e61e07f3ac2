// Stand-in for the Alipay inside SDK, which no registry serves: the result codes of the bus-code
// actions, each valued "<action>_<number>" as this app's code reads them.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class BusAuthCode extends ResultCode {
    private static final List<BusAuthCode> CODES = new ArrayList<>();

    public static final BusAuthCode SUCCESS = new BusAuthCode("bus_auth_9000", "success");
    public static final BusAuthCode FAILED = new BusAuthCode("bus_auth_8000", "failed");
    public static final BusAuthCode TIMEOUT = new BusAuthCode("bus_auth_5000", "timeout");
    public static final BusAuthCode ALIPAY_NOT_INSTALL = new BusAuthCode("bus_auth_4000", "alipay_not_install");
    public static final BusAuthCode ALIPAY_VERSION_UNMATCH = new BusAuthCode("bus_auth_4002", "alipay_version_unmatch");

    protected BusAuthCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code for a result status such as "9000", or null. */
    public static BusAuthCode parse(String status) {
        for (BusAuthCode code : CODES) {
            if (code.getValue().endsWith("_" + status)) {
                return code;
            }
        }
        return null;
    }
}
