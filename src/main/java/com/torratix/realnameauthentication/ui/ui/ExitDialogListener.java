/*
 * Exit button of the retake dialog: finishes the fragment's host activity, leaving the
 * authentication screen, and then dismisses the dialog.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final AuthFragment fragment;

    public ExitDialogListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.activity.finish();
        dialog.dismiss();
    }
}
