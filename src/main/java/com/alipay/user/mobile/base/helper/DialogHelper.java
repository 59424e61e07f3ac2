/*
 * Wraps one activity to show alert dialogs, an APNormalPopDialog, toasts and a single progress
 * dialog. Each dialog method returns early while the activity is finishing, so nothing is attached
 * to a window that is going away. The helper keeps at most one progress dialog: showProgressDialog
 * closes the previous one before creating the next, and dismissProgressDialog clears it.
 */
package com.alipay.user.mobile.base.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alipay.user.mobile.ui.widget.APNormalPopDialog;

/**
 * Dialogs, toasts and a progress dialog shown on one activity.
 */
public class DialogHelper {
    private final Activity activity;
    /**
     * The only progress dialog this helper tracks; null when none has been shown or after
     * dismissProgressDialog.
     */
    private ProgressDialog progressDialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void alert(String title, String text, String positiveText,
            DialogInterface.OnClickListener posClickListener, String negativeText,
            DialogInterface.OnClickListener negClickListener) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(text);
        // A null button text leaves that button off, so passing null for both texts gives a dialog
        // with no buttons.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, posClickListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negClickListener);
        }
        builder.show();
    }

    public void alertPop(String title, String text, String subText, String positiveText,
            APNormalPopDialog.OnClickPositiveListener posClickListener, String negativeText,
            APNormalPopDialog.OnClickNegativeListener negClickListener) {
        if (activity.isFinishing()) {
            return;
        }
        // The pop dialog's constructor takes the subtext before the main text, so the order
        // differs from this method's parameters.
        APNormalPopDialog dialog = new APNormalPopDialog(activity, title, subText, text);
        dialog.setPositiveListener(posClickListener);
        dialog.setNegativeListener(negClickListener);
        dialog.show();
    }

    /**
     * time is passed straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG;
     * unlike the dialogs, this does not check whether the activity is finishing.
     */
    public void toast(String msg, int time) {
        Toast.makeText(activity, msg, time).show();
    }

    public void showProgressDialog(String text) {
        if (activity.isFinishing()) {
            return;
        }
        // Closing the old dialog first keeps a second call from leaving an untracked dialog on
        // screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even if the dialog was already hidden, so a later call finds
        // nothing to dismiss.
        progressDialog = null;
    }
}
