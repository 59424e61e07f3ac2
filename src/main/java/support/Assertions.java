/*
 * Static argument checks that throw IllegalArgumentException or NullPointerException, plus a
 * helper that maps null or empty text to an empty string.
 */
package support;

import android.text.TextUtils;

import java.util.Objects;

public class Assertions {

    /**
     * 判断字符串是否为空 :: assert text is not empty
     */
    public static void checkNotEmpty(String text, String errMsg) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException(errMsg);
        }
    }

    public static Object checkNotNull(Object object) {
        if (object == null)
            throw new NullPointerException("object is null :" + object);
        return object;
    }

    /**
     * 判断Object是否为空 :: assert object is not null
     */
    public static Object checkNotNullWithMessage(Object object, String errMsg) {
        return Objects.requireNonNull(object, errMsg);
    }

    public static String emptyIfNull(String text) {
        // TextUtils.isEmpty is true for null and for length zero, so both return "" and any other
        // text is returned unchanged.
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
