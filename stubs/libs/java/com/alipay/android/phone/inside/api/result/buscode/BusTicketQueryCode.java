// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class BusTicketQueryCode extends ResultCode {
    private static final List<BusTicketQueryCode> CODES = new ArrayList<>();

    public static final BusTicketQueryCode SUCCESS = new BusTicketQueryCode("bus_ticket_query_9000", "success");
    public static final BusTicketQueryCode FAILED = new BusTicketQueryCode("bus_ticket_query_8000", "failed");
    public static final BusTicketQueryCode NOCARD = new BusTicketQueryCode("bus_ticket_query_8001", "nocard");
    public static final BusTicketQueryCode PARAMS_ILLEGAL = new BusTicketQueryCode("bus_ticket_query_4000", "params_illegal");
    public static final BusTicketQueryCode UNAUTH = new BusTicketQueryCode("bus_ticket_query_8002", "unauth");

    protected BusTicketQueryCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static BusTicketQueryCode parse(String value) {
        for (BusTicketQueryCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
