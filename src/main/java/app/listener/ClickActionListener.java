package app.listener;

import bus.RouteClickListener;

/**
 * Set on a line's page or row, whose tag is its RouteBean: a tap opens that line's detail (see
 * RouteClickListener). action tells where it was set: 0 a station line page, 1 a line row in plan
 * mode, 2 a line row of a scanned stop.
 */
public class ClickActionListener extends RouteClickListener {

    public final int action;

    public ClickActionListener(int action) {
        this.action = action;
    }
}
