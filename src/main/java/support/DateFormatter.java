/*
 * Formats epoch milliseconds as text. The two shortcuts fix Locale.CHINA, and formatTime does the
 * work.
 */
package support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatDefault(long time) {
        return formatTime(time, DEFAULT_PATTERN, Locale.CHINA);
    }

    public static String formatWithPattern(long time, String pattern) {
        return formatTime(time, pattern, Locale.CHINA);
    }

    public static String formatTime(long time, String pattern, Locale locale) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // callers. The JVM's default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        return sdf.format(new Date(time));
    }
}
