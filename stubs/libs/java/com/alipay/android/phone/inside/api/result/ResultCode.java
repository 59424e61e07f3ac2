// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.result;

/** A result code: a value such as "bus_auth_9000" and a memo. */
public abstract class ResultCode {
    private final String value;
    private final String memo;

    protected ResultCode(String value, String memo) {
        this.value = value;
        this.memo = memo;
    }

    public String getValue() {
        return value;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return value;
    }
}
