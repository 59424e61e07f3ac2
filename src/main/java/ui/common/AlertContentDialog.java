package ui.common;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet that holds the app's list choices (RxAlertViewActivity.showListDialog): the
 * content view slides up from the bottom of the screen.
 */
public class AlertContentDialog extends BottomSheetDialog {

    public AlertContentDialog(Context context) {
        super(context);
    }
}
