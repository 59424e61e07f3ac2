/*
 * A tip bubble dialog, configured with Position.TOP, that shows one inflated content view and
 * closes when that view is tapped. The isMap flag decides only whether the constructor makes the
 * extra call with 55. Apart from that call, map and non-map dialogs are built the same way.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torratix.buslinedetail.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.Objects;

public class TipPopupDialog extends BubbleDialog {

    public Context context;

    public TipPopupDialog(Context context, boolean isMap) {
        super(context);
        this.context = context;

        c(true);
        k();
        j(Position.TOP);

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_buslinedetail_tip_pop, null);
        e(bubbleLayout);
        // Only the map variant takes this branch; the non-map dialog leaves this setting at its
        // default.
        if (isMap) {
            h(55);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_buslinedetail_tip_popmenu, null);
        // Tapping anywhere on the content dismisses the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        b(view);

        Window window = getWindow();
        // Throws NullPointerException here if the dialog has no window, before its attributes are
        // read.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
