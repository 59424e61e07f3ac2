/*
 * Shows toasts and ignores null or empty hints. The Long and Short methods share one static Toast,
 * created with the first caller's Context, and replace its text and duration so a new message
 * shows in place of the previous one. The repeat method builds a fresh Toast per call, so messages
 * queue.
 */
package cn.dallelin.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    public static void ToastShow_Long(Context context, String hint) {
        if (hint == null || hint.equals("")) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, hint, Toast.LENGTH_LONG);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(hint);
        toast.show();
    }

    public static void ToastShow_Short(Context context, String hint) {
        if (hint == null || hint.equals("")) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(hint);
        toast.show();
    }

    public static void ToastShow_Long_repeat(Context context, String hint) {
        if (hint == null || hint.equals("")) {
            return;
        }
        Toast toast = Toast.makeText(context, hint, Toast.LENGTH_LONG);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(hint);
        toast.show();
    }
}
