// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.log;

import com.alipay.android.phone.inside.log.field.CountField;

import java.util.ArrayList;
import java.util.List;

/** Collects log fields in memory; nothing is uploaded. */
public class LogCollect {
    private static final LogCollect INSTANCE = new LogCollect();
    private final List<String> fields = new ArrayList<>();

    public static LogCollect getInstance() {
        return INSTANCE;
    }

    public synchronized void putField(CountField field) {
        fields.add(field.format());
    }
}
