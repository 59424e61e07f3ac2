// Stand-in for the Baidu ad SDK (not served by the registry): m(flag) is its HTTPS switch.
package com.baidu.mobads;

public class AdSettings {
    public static boolean flag;

    public static void m(boolean value) {
        flag = value;
    }
}
