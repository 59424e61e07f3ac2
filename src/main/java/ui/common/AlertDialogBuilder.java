package ui.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain message dialog that callers fill with setMessage / setButton / setCancelable and show.
 */
public class AlertDialogBuilder extends AlertDialog {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
