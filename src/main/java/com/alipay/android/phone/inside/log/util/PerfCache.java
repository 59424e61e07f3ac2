/*
 * Declares a class-wide map from string keys to items that carry a type, a code and a remark list,
 * plus two start overloads whose bodies are empty.
 */
package com.alipay.android.phone.inside.log.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfCache {

    public class PerfCacheItem {
        public String mType;
        public String mCode;
        public List<String> mRemarks;
    }

    private static Map<String, PerfCacheItem> mCacheItem = new HashMap<>();

    public void start(String id, String tag) {
    }

    public void start(String id, String tag, String... remark) {
    }
}
