package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import callback.ShareBoardCloseListener;

/**
 * Bottom dialog holding the share board. While a share is loading it stays; when the board
 * reports loading off (cancel) it closes, and closing it without a share running closes the host
 * activity through ShareBoardCloseListener.
 */
public class ShareDialog extends Dialog {

    public Activity activity;
    public boolean loading;

    public ShareDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        setOnDismissListener(dialog -> {
            if (!loading && activity instanceof ShareBoardCloseListener) {
                ((ShareBoardCloseListener) activity).onShareBoardClose();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        if (!isLoading && isShowing()) {
            dismiss();
        }
    }
}
