/*
 * Turns a path string into a File, makes sure a regular file exists on disk, and closes streams
 * without throwing.
 */
package app.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers of the bitmap savers (see BitmapUtils).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Null, empty or whitespace-only paths give null, which createOrExistsFile then answers with
     * false.
     */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /** True when the file exists or was created, with its parent folders. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory at this path counts as failure.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // Parent folders are made first, because createNewFile throws when the parent is missing.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // Returns false if the file appeared after the exists check above.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failing close is swallowed, so callers can use this in a finally block.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
