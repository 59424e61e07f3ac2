/*
 * Callbacks for a dialog's two buttons, each given the clicked View.
 */
package com.torratix.dtcommon.listener;

import android.view.View;

/**
 * The buttons of com.torratix.dtcommon.ui.view.ConfirmDialog.
 */
public interface DialogClickListener {
    void onConfirm(View view);

    void onCancel(View view);
}
