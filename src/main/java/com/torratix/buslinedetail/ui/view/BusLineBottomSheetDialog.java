/*
 * A bottom-sheet dialog that makes the status bar translucent and sizes its window to the full
 * width and the screen height reported by AppUtils. Window sizing happens in onCreate. Sheet
 * styling happens in setContentView, after the superclass has placed the content, and does nothing
 * if the design_bottom_sheet container is not found.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.util2.AppUtils;

import com.torratix.buslinedetail.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BusLineBottomSheetDialog extends BottomSheetDialog {

    public BusLineBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Fall back to full height when no screen height is known
        int screenHeight = AppUtils.getScreenHeight();
        if (screenHeight == 0) {
            screenHeight = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // Width always fills the window. Height is either the reported screen height in pixels or,
        // after the fallback above, MATCH_PARENT.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        FrameLayout bottomSheet = this.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Fully transparent ARGB, so only the content view's own background is drawn behind
            // the sheet.
            bottomSheet.setBackgroundColor(0x00000000);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                // With hideable off, dragging the sheet down cannot take it to the hidden state.
                behavior.setHideable(false);
            }
        }
    }
}
