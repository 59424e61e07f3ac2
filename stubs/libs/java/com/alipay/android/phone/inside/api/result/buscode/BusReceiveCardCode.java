// Stand-in for the Alipay inside SDK, which no registry serves: the result codes of the bus-code
// actions, each valued "<action>_<number>" as this app's code reads them.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class BusReceiveCardCode extends ResultCode {
    private static final List<BusReceiveCardCode> CODES = new ArrayList<>();

    public static final BusReceiveCardCode SUCCESS = new BusReceiveCardCode("bus_receivecard_9000", "success");
    public static final BusReceiveCardCode FAILED = new BusReceiveCardCode("bus_receivecard_8000", "failed");
    public static final BusReceiveCardCode TIMEOUT = new BusReceiveCardCode("bus_receivecard_5000", "timeout");
    public static final BusReceiveCardCode ALIPAY_NOT_INSTALL = new BusReceiveCardCode("bus_receivecard_4000", "alipay_not_install");
    public static final BusReceiveCardCode ALIPAY_VERSION_UNMATCH = new BusReceiveCardCode("bus_receivecard_4001", "alipay_version_unmatch");

    protected BusReceiveCardCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code for a result status such as "9000", or null. */
    public static BusReceiveCardCode parse(String status) {
        for (BusReceiveCardCode code : CODES) {
            if (code.getValue().endsWith("_" + status)) {
                return code;
            }
        }
        return null;
    }
}
