package app.util2;

import android.content.Context;

import java.util.List;

/**
 * List checks of the marquee (see MarqueeView.setNoticeList) and a unit conversion.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** True when the lists differ in size or in any element (by equals). */
    public static boolean isDifferent(List<?> a, List<?> b) {
        if (a == b) {
            return false;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return true;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) {
                return true;
            }
        }
        return false;
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
