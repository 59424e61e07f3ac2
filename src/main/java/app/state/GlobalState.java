/*
 * Holds process-wide flags, counters and session values as public static fields that any class can
 * read or write directly. resetState returns most of them to their starting values but leaves
 * appCode and locating as they are.
 */
package app.state;

public class GlobalState {
  public static int pageIndex;
  public static boolean dirty;
  public static boolean loading;
  public static final int STATUS_OK = 1;
  public static final int STATUS_FAILED = 2;
  public static String appCode = "10003";
  public static String sessionToken = "";
  public static boolean visible = true;
  public static boolean networkError;
  public static int retryCount;
  public static int pageNumber = 1;
  public static boolean enabled = true;
  public static boolean busy;
  public static boolean locating;

  public static void resetState() {
    pageIndex = 0;
    dirty = false;
    loading = false;
    networkError = false;
    enabled = true;
    busy = false;
    sessionToken = "";
    retryCount = 0;
    pageNumber = 1;
    visible = true;
  }
}
