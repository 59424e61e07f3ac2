// Stand-in for NetEase's code-protection wrapper, which no registry serves. The protected method
// bodies it dispatches to are hidden code that can't run here: this does nothing and answers null.
package com.netease.nis.sdkwrapper;

public class Utils {
    public static Object rL(Object[] args) {
        return null;
    }
}
