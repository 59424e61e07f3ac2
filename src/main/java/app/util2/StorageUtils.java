/*
 * Returns the directory for downloaded files: the app's own external Downloads directory above
 * Android 7.0 (API 24), and otherwise the shared external storage root.
 */
package app.util2;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static File getStorageDir() {

        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) ? AppUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : Environment.getExternalStorageDirectory();
    }

    public static String getStoragePath() {

        return getStorageDir().getPath();
    }
}
