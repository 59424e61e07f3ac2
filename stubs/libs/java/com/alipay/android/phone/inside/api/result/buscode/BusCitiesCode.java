// Stand-in for the Alipay inside SDK, which no registry serves: the result codes of the bus-code
// actions, each valued "<action>_<number>" as this app's code reads them.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class BusCitiesCode extends ResultCode {
    private static final List<BusCitiesCode> CODES = new ArrayList<>();

    public static final BusCitiesCode SUCCESS = new BusCitiesCode("bus_cities_9000", "success");
    public static final BusCitiesCode FAILED = new BusCitiesCode("bus_cities_8000", "failed");

    protected BusCitiesCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code for a result status such as "9000", or null. */
    public static BusCitiesCode parse(String status) {
        for (BusCitiesCode code : CODES) {
            if (code.getValue().endsWith("_" + status)) {
                return code;
            }
        }
        return null;
    }
}
