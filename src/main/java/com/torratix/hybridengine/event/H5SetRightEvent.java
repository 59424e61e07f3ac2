package com.torratix.hybridengine.event;

import com.torratix.hybridengine.jsbridge.CallBackFunction;

/**
 * The page sets the header's right button: its text or icon, whether it shows, and whether a
 * click is answered to the page (control) instead of opening the help page.
 */
public class H5SetRightEvent {
    private String text;
    private String iconUrl;
    private boolean show;
    private boolean control;
    private CallBackFunction callBackFunction;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public CallBackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public void setCallBackFunction(CallBackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }
}
