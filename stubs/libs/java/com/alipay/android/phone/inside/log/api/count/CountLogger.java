// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.log.api.count;

public interface CountLogger {
    void addCount(String bizType, String bizCode);

    void addCount(String bizType, String bizCode, String... dimensions);
}
