package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that finishes the given AuthActivity whatever button index it receives;
 * showExitDialog creates one per dialog.
 */
public final class AuthActivityExitListener implements DialogInterface.OnClickListener {

    public final AuthActivity activity;

    public AuthActivityExitListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
