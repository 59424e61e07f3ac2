/*
 * Retake button of the retake dialog: replays a tap on the stored layout through
 * AuthFragment.onClick, so a retake goes through the same side selection, backDone check,
 * permission request and camera launch as a real tap, then dismisses the dialog.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;
import android.view.View;

public final class RetakeDialogListener implements DialogInterface.OnClickListener {
    public final AuthFragment fragment;
    public final View view;

    public RetakeDialogListener(AuthFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.onClick(view);
        dialog.dismiss();
    }
}
