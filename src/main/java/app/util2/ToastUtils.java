/*
 * Shows toasts through a single reused Toast and holds back a repeat of the same text within
 * SHORT_INTERVAL_MS. A static initializer finds Toast's internal mTN and mHandler fields by
 * reflection. Each new toast has its handler wrapped in SafeHandler, so an exception thrown while
 * dispatching its messages is caught and logged instead of reaching the thread.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {

    public static final long SHORT_INTERVAL_MS = 1000; // 相同内容的最短显示间隔
    public static long lastShowTime = 0;
    public static long currentTime = 0;
    public static String lastMessage;
    public static Toast currentToast;

    /**
     * Both stay null if the reflective lookup fails. hookToastHandler then catches the resulting
     * exception and leaves the toast unwrapped.
     */
    public static Field TN_FIELD;
    public static Field HANDLER_FIELD;

    static {
        try {
            TN_FIELD = Toast.class.getDeclaredField("mTN");
            TN_FIELD.setAccessible(true);
            HANDLER_FIELD = TN_FIELD.getType().getDeclaredField("mHandler");
            HANDLER_FIELD.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookToastHandler(Toast toast) {
        try {
            Object tn = TN_FIELD.get(toast);
            Handler h = (Handler) HANDLER_FIELD.get(tn);
            HANDLER_FIELD.set(tn, new SafeHandler(h));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call creates the toast, so the first context passed stays referenced by the
     * static field. Later calls reuse that toast: when the text equals lastMessage, it is shown
     * again only if more than 1000 ms have passed since lastShowTime, and new text is set and
     * shown at once.
     */
    public static void showToast(Context context, String toastText) {
        // 内容相同，时间间隔小于1000ms,便不再进行toast显示
        if (currentToast == null) {
            currentToast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
            hookToastHandler(currentToast);
            currentToast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();

            if (toastText.equals(lastMessage)) {
                if (currentTime - lastShowTime > SHORT_INTERVAL_MS) {
                    currentToast.show();
                }
            } else {
                lastMessage = toastText;
                currentToast.setText(toastText);
                currentToast.show();
            }
        }
        lastShowTime = currentTime;
    }

    /**
     * Handles messages by delegating to the original handler, while dispatchMessage wraps that
     * path in a try/catch.
     */
    public static class SafeHandler extends Handler {
        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg);
        }
    }
}
