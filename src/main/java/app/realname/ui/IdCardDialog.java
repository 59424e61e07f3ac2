/*
 * Full-screen dialog that shows the ID card layout. Back presses are ignored, so the yes button is
 * the only way out. Pressing yes dismisses the dialog and then calls the ConfirmCallback given at
 * construction.
 */
package app.realname.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.torratix.realnameauthentication.ui.R;

public final class IdCardDialog extends Dialog {
    public ConfirmCallback callback;

    public IdCardDialog(Activity activity, ConfirmCallback callback) {
        super(activity, R.style.style_custom_dialog);
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_layout_dialog_idcard);
        // The translucent status bar together with MATCH_PARENT in both directions makes the
        // window cover the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run after setContentView, or the button lookup finds no view.
        bindYesButton();
    }

    public final void bindYesButton() {
        ((Button) findViewById(R.id.dialog_yes)).setOnClickListener(new YesClickListener(this));
    }


    /**
     * An empty override keeps the back key from closing the dialog.
     */
    @Override
    public final void onBackPressed() {
    }

    public interface ConfirmCallback {
        void onConfirm();
    }


}
