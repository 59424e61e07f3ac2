/*
 * Shows a bubble-shaped tip dialog. The constructor inflates the bubble layout and the tip content
 * view, configures the base BubbleDialog through several of its calls, and wires a tap on the
 * content so the dialog closes itself.
 */
package ride.ui.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torratix.ride_ui.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.Objects;

/**
 * 收藏提示气泡弹框
 */

public class CollectTipDialog extends BubbleDialog {
    /**
     * 上下文
     */
    public Context context;


    public CollectTipDialog(Context context) {
        super(context);
        this.context = context;
        c(true);
        k();
        j(Position.BOTTOM);
        h(-55);
        i(10);
        e((BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_collect_tip_pop, null));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_collect_tip_popmenu, null);
        // Any tap on the tip content closes the dialog through the overridden dismiss.
        view.setOnClickListener(v -> {
            dismiss();
        });
        b(view);
        Window window = getWindow();
        // Throws NullPointerException here if the dialog has no window, before its attributes are
        // read and written back.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
