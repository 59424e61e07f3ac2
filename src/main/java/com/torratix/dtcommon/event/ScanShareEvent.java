package com.torratix.dtcommon.event;

/**
 * Opens (show true) or closes (show false) the scan-to-share window (MoreFragment listens).
 */
public class ScanShareEvent {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
