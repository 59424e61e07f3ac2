package com.torratix.dtcommon.bean;

/**
 * The envelope every server answer shares: result 0 is success, else message says why
 * (see app.retrofit.GsonResponseBodyConverter).
 */
public class CommonResult {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
