/*
 * Each method packs its arguments into an Object array, after a leading null and before a fixed
 * int and long that differ per method. It passes that array to Utils.rL and casts whatever comes
 * back to its declared return type. A result of another type throws ClassCastException at the
 * cast.
 */
package cn.dallelin.business;

import android.content.Context;

import cn.dallelin.bean.KeyBean;

import com.netease.nis.sdkwrapper.Utils;

import java.io.File;
import java.util.HashMap;

public class KeyManager {
    private static File DIRECTORY;

    public static HashMap<String, String> getCodePubKey(Context context) {
        return (HashMap) Utils.rL(new Object[]{null, context, 33, 1693968861026L});
    }

    private static String getExternalFilesDownload(Context context) {
        return (String) Utils.rL(new Object[]{null, context, 34, 1693968861027L});
    }

    public static KeyBean getKeyBean(Context context) {
        return (KeyBean) Utils.rL(new Object[]{null, context, 35, 1693968861028L});
    }

    public static String getText(Context context, String fileName) {
        return (String) Utils.rL(new Object[]{null, context, fileName, 36, 1693968861029L});
    }

    public static boolean isExists(Context context, String fileName) {
        // Unboxing with booleanValue throws NullPointerException if Utils.rL returns null.
        return ((Boolean) Utils.rL(new Object[]{null, context, fileName, 37, 1693968861030L})).booleanValue();
    }

    public static boolean isExistsKeyBean(Context context) {
        return ((Boolean) Utils.rL(new Object[]{null, context, 38, 1693968861031L})).booleanValue();
    }

    public static void saveKey() {
        Utils.rL(new Object[]{null, 39, 1693968861032L});
    }

    public static void saveText(Context context, String fileName, String text) {
        Utils.rL(new Object[]{null, context, fileName, text, 40, 1693968861033L});
    }
}
