package com.torratix.hybridengine.event;

/**
 * The page takes over the header's left button: a click runs the page's function of this name.
 */
public class H5SetLeftEvent {
    private final String methodName;

    public H5SetLeftEvent(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}
