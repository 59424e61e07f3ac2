/*
 * Checked exception that carries an integer error code, such as the four constants declared here.
 */
package com.torratix.dtcommon.bean;

public class BusNoticeException extends Exception {
    //没有通知权限
    public static final int CODE_NO_PERMISSION = 1;
    //推送未打开
    public static final int CODE_PUSH_DISABLE = 2;
    //重复回调
    public static final int CODE_REPEAT_CALLBACK = 3;
    //通知栏已关闭
    public static final int CODE_NOTIFICATION_DISABLED = 4;

    private int mErrorCode;

    /**
     * Calls the no-argument super constructor, so getMessage returns null and the code is the only
     * detail carried.
     */
    public BusNoticeException(int errCode) {
        mErrorCode = errCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }
}
