/*
 * Shows a full-screen dialog with disagree, agree and basic-service views. Each tap first
 * dismisses the dialog and then forwards to the optional Listener. The listener is read at tap
 * time, so it may be set before or after the dialog is shown.
 */
package agreement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torratix.app.R;

import app.util2.AppUtils;

/**
 * 二次协议确认弹窗
 */
public class AgainAgreementDialog extends Dialog {

    /**
     * This field is read on every tap; when it is null, a tap only dismisses the dialog.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public AgainAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback is called while this
     * dialog is already closing.
     */
    private void onDisagreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onDisagree();
        }
    }

    private void onAgreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onAgree();
        }
    }

    private void onServiceClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onServiceClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // When there is no window, nothing is inflated or wired, and the dialog stays empty.
        if (null == window) {
            return;
        }
        //设置边缘透明
        window.setContentView(R.layout.layout_agreement_again_dialog);
        // A BitmapDrawable with a null bitmap draws nothing, so it replaces the default window
        // background and only the layout's own edges show.
        window.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Setting the window to the screen's height and width makes it cover the whole display.
        attrs.height = AppUtils.getScreenHeight();
        attrs.width = AppUtils.getScreenWidth();
        window.setAttributes(attrs);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView tvDisagree = (TextView) window.findViewById(R.id.disagree);
        tvDisagree.setOnClickListener(this::onDisagreeClick);
        TextView tvAgree = (TextView) window.findViewById(R.id.agree);
        tvAgree.setOnClickListener(this::onAgreeClick);
        // If the layout lacks any of these ids, findViewById returns null and the
        // setOnClickListener call throws.
        View txt_basic_service = window.findViewById(R.id.txt_basic_service);
        txt_basic_service.setOnClickListener(this::onServiceClick);

    }

    public interface Listener {
        void onDisagree();

        void onAgree();

        void onServiceClick();
    }
}
