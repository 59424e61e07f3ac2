/*
 * Key listener for a dialog shown by MainActivity, receiving the dialog itself along with each key
 * event.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ali.fixHelper;

class MainActivity$5 implements DialogInterface.OnKeyListener {
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{159, 160});
    }

    MainActivity$5(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true consumes the key, so keys such as Back skip the dialog's default handling,
     * which would otherwise close it.
     */
    @Override
    public native boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
