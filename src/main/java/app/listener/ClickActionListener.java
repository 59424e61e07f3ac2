package app.listener;

import android.view.View;

/**
 * Set on an area around a control (a favourite icon, a pager page) so that a tap there is taken
 * by the area and does not reach the row or page beneath. action tells where it was set: 0 a
 * station line page, 1 a line row in plan mode, 2 a line row of a scanned stop.
 */
public class ClickActionListener implements View.OnClickListener {

    public final int action;

    public ClickActionListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
    }
}
