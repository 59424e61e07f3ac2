// Stand-in for the Alipay inside SDK, which no registry serves: the result codes of the bus-code
// actions, each valued "<action>_<number>" as this app's code reads them.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class BusGenCode extends ResultCode {
    private static final List<BusGenCode> CODES = new ArrayList<>();

    public static final BusGenCode SUCCESS = new BusGenCode("bus_gen_code_9000", "success");
    public static final BusGenCode FAILED = new BusGenCode("bus_gen_code_8000", "failed");
    public static final BusGenCode CARD_VIEW = new BusGenCode("bus_gen_code_8002", "card_view");
    public static final BusGenCode UNAUTH = new BusGenCode("bus_gen_code_7000", "unauth");
    public static final BusGenCode NO_CARD = new BusGenCode("bus_gen_code_7001", "no_card");
    public static final BusGenCode TIMEOUT = new BusGenCode("bus_gen_code_5000", "timeout");
    public static final BusGenCode ALIPAY_NOT_INSTALL = new BusGenCode("bus_gen_code_4000", "alipay_not_install");
    public static final BusGenCode ALIPAY_VERSION_UNMATCH = new BusGenCode("bus_gen_code_4002", "alipay_version_unmatch");

    protected BusGenCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code for a result status such as "9000", or null. */
    public static BusGenCode parse(String status) {
        for (BusGenCode code : CODES) {
            if (code.getValue().endsWith("_" + status)) {
                return code;
            }
        }
        return null;
    }
}
