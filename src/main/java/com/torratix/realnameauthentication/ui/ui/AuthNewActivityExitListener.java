/*
 * Dialog click listener that finishes the given AuthNewActivity whatever button index it receives;
 * showExitDialog creates one per dialog.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;

public final class AuthNewActivityExitListener implements DialogInterface.OnClickListener {

    public final AuthNewActivity activity;

    public AuthNewActivityExitListener(AuthNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
