// Stand-in for the Alipay inside SDK, which no registry serves: the result codes of the bus-code
// actions, each valued "<action>_<number>" as this app's code reads them.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class BusCardListCode extends ResultCode {
    private static final List<BusCardListCode> CODES = new ArrayList<>();

    public static final BusCardListCode SUCCESS = new BusCardListCode("bus_cardlist_9000", "success");
    public static final BusCardListCode FAILED = new BusCardListCode("bus_cardlist_8000", "failed");
    public static final BusCardListCode UNAUTH = new BusCardListCode("bus_cardlist_7000", "unauth");
    public static final BusCardListCode PARAMS_ILLEGAL = new BusCardListCode("bus_cardlist_4000", "params_illegal");

    protected BusCardListCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code for a result status such as "9000", or null. */
    public static BusCardListCode parse(String status) {
        for (BusCardListCode code : CODES) {
            if (code.getValue().endsWith("_" + status)) {
                return code;
            }
        }
        return null;
    }
}
