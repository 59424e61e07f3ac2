package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers (see BitmapUtil).
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Closes a stream that may be null; a failing close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Closes a stream that may be null; a failing close is printed, not thrown. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
