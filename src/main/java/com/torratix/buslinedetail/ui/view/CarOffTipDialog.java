/*
 * A tip bubble dialog, configured with Position.TOP, whose content is a single inflated view that
 * closes the dialog when tapped. After setting the bubble layout and content, the constructor
 * lowers the window's alpha, so the whole dialog is drawn partly see-through.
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

public class CarOffTipDialog extends BubbleDialog {

    public Context context;

    public CarOffTipDialog(Context context) {
        super(context);
        this.context = context;

        c(true);
        k();
        j(Position.TOP);

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_car_off_tip_pop, null);
        e(bubbleLayout);
        i(-10);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_off_tip_popmenu, null);
        // Any tap on the content dismisses the dialog; there is no separate close control.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        b(view);

        Window window = getWindow();
        // Fails fast with NullPointerException if the dialog has no window, before its attributes
        // are read.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // An alpha of 0.8 makes the whole window, content included, 80 percent opaque.
        params.alpha = 0.8f;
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
