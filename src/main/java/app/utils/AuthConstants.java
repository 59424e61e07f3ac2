/*
 * Holds result keys and codes for an auth flow, plus the directory where its files go, fixed once
 * when the class loads. The static block uses external storage when it is mounted and writable,
 * and otherwise the data directory. It then appends the auth folder, so a root R gives R/auth/.
 */
package app.utils;

import android.os.Environment;

import java.io.File;

public final class AuthConstants {
  public static final String RET_CODE_KEY = "ret_code";
  public static final String RET_MSG_KEY = "ret_msg";
  public static final String SUCCESS_CODE = "90000";
  public static final String AUTH_RESULT_CODE = "200016";
  public static final String AUTH_DIR_NAME = "auth";
  public static final String AUTH_DIR_PATH;
  public static final String AUTH_STORAGE_PATH;

  static {
    File rootDir;
    AUTH_DIR_PATH = "auth" + File.separator;
    File externalDir;
    if (Environment.getExternalStorageState().equals("mounted")) {
      externalDir = new File(Environment.getExternalStorageDirectory().getPath());
      if (externalDir.canWrite()) {
        rootDir = Environment.getExternalStorageDirectory();
      } else {
        rootDir = Environment.getDataDirectory();
      }
    } else {
      rootDir = Environment.getDataDirectory();
    }

    AUTH_STORAGE_PATH = rootDir + File.separator + AUTH_DIR_PATH;
  }
}
