/*
 * Static helpers an Activity or Context calls to read the screen size, mirror or rotate a bitmap,
 * read the app's label, open the app's system settings page and show modal alert dialogs. The
 * three dialog builders follow one pattern. Each one builds the dialog with a title and message,
 * wraps the caller's listeners in PositiveClickListener or NegativeClickListener, turns off
 * cancelling and shows the dialog. Failures in the settings and dialog code are printed and then
 * swallowed, so a caller gets no signal when nothing appears.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public final class ActivityUtils {

  public static int getScreenWidth(Context context) {
    return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getWidth();
  }

  public static int getScreenHeight(Context context) {
    return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getHeight();
  }

  /**
   * 对bitmap做左右翻转
   */
  public static Bitmap flipHorizontal(Bitmap bmp) {
    Matrix matrix = new Matrix();
    // Scaling x by -1 mirrors the image left to right. createBitmap applies the matrix to the
    // whole source rect with filtering on, and returns a new bitmap.
    matrix.postScale(-1, 1);
    return Bitmap
        .createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
  }

  public static Bitmap rotateBitmapCounterClockwise(Bitmap bmp) {
    Matrix matrix = new Matrix();
    // A clockwise rotation of 270 degrees equals 90 degrees counterclockwise, so a 640x480 source
    // comes out as 480x640.
    matrix.postRotate(270);
    return Bitmap
        .createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
  }

  /**
   * 获取app名称
   */
  public static String getAppName(Context context) {
    try {
      // labelRes is the string resource id of the application label. If the label is a literal
      // rather than a resource, labelRes is 0 and getString throws, which lands in the
      // empty-string fallback.
      int labelRes = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
      return context.getResources().getString(labelRes);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 打开当前应用的应用设置页面
   */
  public static void openAppSettings(@NonNull final Activity activity) {
    try {
      // This settings action with a package: URI opens this app's details page. If no activity can
      // handle it, the exception is caught and only printed.
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
          Uri.parse("package:" + activity.getPackageName()));
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void showDialog(@NonNull final Activity activity, final String title,
      @NonNull final String message, @NonNull final String positive,
      @NonNull final DialogInterface.OnClickListener listener) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
          .setTitle(title)
          .setMessage(message);

      // The wrapper only forwards the click to the caller's listener, with the same dialog and
      // button id.
      builder.setPositiveButton(positive, new PositiveClickListener(listener));
      // The dialog can't be cancelled, so the back key and outside taps are ignored and the
      // positive button is the user's only way out.
      builder.setCancelable(false);
      builder.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public static void showDialogWithNegative(@NonNull final Activity activity,
      final String title, @NonNull final String message, @NonNull final String positive,
      @NonNull final String negative, @NonNull final DialogInterface.OnClickListener listener) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
          .setTitle(title)
          .setMessage(message);

      builder.setPositiveButton(positive, new PositiveClickListener(listener));

      // This negative button only dismisses the dialog, and the caller's listener is attached to
      // the positive button alone.
      builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.setCancelable(false);
      builder.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 展示带2个按钮响应事件的dialog，和上面那个比就多了一个可以响应的按钮
   */
  public static void showDialogWithTwoListeners(@NonNull final Activity activity,
      final String title, @NonNull final String message, @NonNull final String positive,
      @NonNull final String negative, @NonNull final DialogInterface.OnClickListener posListener,
      @NonNull final DialogInterface.OnClickListener negListener) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
          .setTitle(title)
          .setMessage(message);

      builder.setPositiveButton(positive, new PositiveClickListener(posListener));
      // Unlike showDialogWithNegative, a negative click here is forwarded to negListener instead
      // of only dismissing.
      builder.setNegativeButton(negative, new NegativeClickListener(negListener));
      builder.setCancelable(false);
      builder.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
