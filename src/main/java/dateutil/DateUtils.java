package dateutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's date-time texts ("yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd").
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The date of text; the epoch start when it can't be read. */
    public static Date parseDate(String text) {
        if (text == null) {
            return new Date(0);
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return new Date(0);
    }
}
