// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.log.field;

import android.text.TextUtils;

/** A count record: type, code and dimensions, written as one line. */
public class CountField {
    private final String bizType;
    private final String bizCode;
    private final String[] dimensions;

    public CountField(String bizType, String bizCode, String... dimensions) {
        this.bizType = bizType;
        this.bizCode = bizCode;
        this.dimensions = dimensions;
    }

    public String format() {
        return bizType + "," + bizCode + (dimensions == null || dimensions.length == 0 ? ""
                : "," + TextUtils.join(",", dimensions));
    }
}
