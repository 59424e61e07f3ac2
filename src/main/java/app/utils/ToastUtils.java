/*
 * Shows short toasts through one shared Toast and skips a repeat of the same text within a second.
 * When it first creates that Toast, it swaps in a Handler wrapper by reflection, so exceptions
 * raised while the toast handles messages are printed instead of propagating. The static block
 * resolves the private mTN and mHandler fields once, and hookToast relies on them. All state is
 * static and shared by every caller.
 */
package app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastUtils {

  public static final long DUPLICATE_INTERVAL_MS = 1000;

  public static long lastShowTime;
  public static long currentTime;
  public static String lastMessage;
  public static Toast toast;

  /**
   * 使用系统Toast展示文字
   */
  public static void show(Context context, String message) {
    // The first message isn't stored in lastMessage, so a second call with the same text still
    // shows at once.
    if (toast == null) {
      //第一次调用，new一个Toast
      toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
      hookToast(toast);
      //直接展示Toast
      toast.show();
      lastShowTime = System.currentTimeMillis();
    } else {
      currentTime = System.currentTimeMillis();
      //提示文字相同时，将上一次保存的展示时间和这一次的展示时间比较，如果间隔超过1秒就再次展示；
      //如果间隔小于1秒说明触发本方法的频率过高，为了防止重叠显示，则不作任何处理
      if (message.equals(lastMessage)) {
        if ((currentTime - lastShowTime) > DUPLICATE_INTERVAL_MS) {
          toast.show();
        }
      } else {
        //那么如果提示文字不一样，则立刻显示
        lastMessage = message;
        toast.setText(message);
        toast.show();
      }
    }
    // Runs on every path, so a suppressed repeat still resets the timer, and calls under a second
    // apart keep the same text hidden. On the very first call currentTime is still 0, so
    // lastShowTime also ends up 0.
    lastShowTime = currentTime;
  }

  public static Field tnField;
  public static Field handlerField;

  static {
    try {
      tnField = Toast.class.getDeclaredField("mTN");
      tnField.setAccessible(true);

      handlerField = tnField.getType().getDeclaredField("mHandler");
      handlerField.setAccessible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 替换Toast内部的Handler，吞掉分发消息时抛出的异常
   */
  public static void hookToast(Toast toast) {
    try {
      Object tn = tnField.get(toast);
      Handler originalHandler = (Handler) handlerField.get(tn);
      // The original Handler is kept so that ToastHandler can delegate the actual message handling
      // to it.
      handlerField.set(tn, new ToastHandler(originalHandler));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static final class ToastHandler extends Handler {

    public Handler originalHandler;

    public ToastHandler(Handler originalHandler) {
      this.originalHandler = originalHandler;
    }

    @Override
    public final void dispatchMessage(Message msg) {
      try {
        // dispatchMessage calls handleMessage and any message callback, so this catch covers both.
        super.dispatchMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public final void handleMessage(Message msg) {
      // Delegating keeps the toast's own message handling, while the dispatch above wraps that
      // handling in the catch.
      originalHandler.handleMessage(msg);
    }
  }

}
