/*
 * Shows a full-screen confirmation dialog with agree and disagree buttons and reports the choice
 * to an optional ActionListener. onCreate puts the layout into the window, clears the background
 * and sizes the window to the screen. Each button dismisses the dialog first and then calls the
 * matching listener method.
 */
package ui.guide;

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

import com.torratix.ride_ui.R;

import app.util2.AppUtils;

public class WechatCheckDialog extends Dialog {

    public WechatCheckDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * May be null. It is read at click time, so setListener works whether it is called before or
     * after the dialog is shown.
     */
    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window nothing is set up, so the dialog has no layout and no buttons.
        if (window == null) return;

        window.setContentView(R.layout.dialog_jump_wchat_check);
        // A BitmapDrawable with a null bitmap draws nothing, so only the layout's own background
        // is visible.
        window.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap)null));

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sized to AppUtils' screen dimensions and flagged full screen below, so the dialog covers
        // the whole display.
        layoutParams.height = AppUtils.getScreenHeight();
        layoutParams.width = AppUtils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView disagreeButton = window.findViewById(R.id.disagree);
        disagreeButton.setOnClickListener(this::onDisagreeClicked);

        TextView agreeButton = window.findViewById(R.id.agree);
        agreeButton.setOnClickListener(this::onAgreeClicked);
    }

    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing.
     */
    private void onAgreeClicked(View view) {
        dismiss();

        if (listener != null) {
            listener.onAgree();
        }
    }

    private void onDisagreeClicked(View view) {
        dismiss();

        if (listener != null) {
            listener.onDisagree();
        }
    }

    public interface ActionListener {
        void onAgree();

        void onDisagree();
    }
}
