/*
 * Handles the ID card dialog's yes button by closing the dialog and then running its confirm
 * callback.
 */
package app.realname.ui;

import android.view.View;

/**
 * @ClassName YesClickListener
 * @Description 关闭对话框并回调确认
 */
public final class YesClickListener implements View.OnClickListener {
    public final IdCardDialog idCardDialog;

    public YesClickListener(IdCardDialog idCardDialog) {
        this.idCardDialog = idCardDialog;
    }

    @Override
    public final void onClick(View v) {
        idCardDialog.dismiss();
        // Runs after dismiss, so the callback sees the dialog already closed.
        idCardDialog.callback.onConfirm();
    }
}
