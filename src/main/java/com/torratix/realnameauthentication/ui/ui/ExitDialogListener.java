package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;

/**
 * Finishes the host activity, abandoning authentication.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final AuthFragment f;

    public ExitDialogListener(AuthFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        f.activity.finish();
        dialog.dismiss();
    }
}
