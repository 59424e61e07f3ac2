/*
 * Shows a full-screen, non-cancelable consent dialog whose confirm and cancel buttons report the
 * user's choice to an optional listener and then close it, while a third view opens the agreement
 * page through the app's router. The listener can come from the constructor or from setListener,
 * because each handler reads the field only when it is clicked.
 */
package carbon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torratix.mine.R;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;

/**
 * 用户授权
 */
public class AccreditDialog extends Dialog {
    /**
     * May stay null; both button handlers check for null and still dismiss.
     */
    public AccreditListener listener;

    public AccreditDialog(@NonNull Context context, AccreditListener listener) {
        super(context);
        this.listener = listener;
    }

    public AccreditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window == null) {
            // Without a window the dialog gets no layout and no click handlers.
            return;
        }

        window.setContentView(R.layout.dialog_integral_accredit);
        // An empty BitmapDrawable replaces the theme's window background, and screen-sized params
        // plus FLAG_FULLSCREEN make the layout cover the whole display.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = AppUtils.getScreenHeight();
        layoutParams.width = AppUtils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // The back key and outside taps cannot close it, so the only ways out are the two buttons,
        // and each of them notifies the listener first.
        this.setCancelable(false);

        window.findViewById(R.id.txt_cancel).setOnClickListener(this::onCancelClicked);
        window.findViewById(R.id.txt_confirm).setOnClickListener(this::onConfirmClicked);

        window.findViewById(R.id.txt_accredit_agreement).setOnClickListener(AccreditDialog::openAgreement);
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * Static so that it can serve as a click handler by method reference without an instance.
     */
    public static void openAgreement(View v) {
        RouteNavigator.openBridgeWithCarbonToken("https://appactive.service.example/article/?id=4&type=prod&_");
    }

    public void setListener(AccreditListener listener) {
        this.listener = listener;
    }

    public interface AccreditListener {
        void onConfirm();

        void onCancel();
    }
}
