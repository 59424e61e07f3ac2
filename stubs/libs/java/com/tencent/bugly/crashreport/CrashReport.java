package com.tencent.bugly.crashreport;

/**
 * Stand-in for Tencent Bugly's crash reporter, which no registry serves: only what the app calls.
 * Like the real one, testJavaCrash raises a Java crash on purpose; nothing is reported anywhere.
 */
public class CrashReport {

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test! You can go to Bugly see more detail!");
    }
}
