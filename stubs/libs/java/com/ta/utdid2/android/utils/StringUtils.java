package com.ta.utdid2.android.utils;

/**
 * Stand-in for the UTDID SDK's string helper (the SDK is not served by any registry): only the
 * member the app calls.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
