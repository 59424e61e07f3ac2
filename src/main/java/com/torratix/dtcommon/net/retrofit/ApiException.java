/*
 * Unchecked exception that carries an integer result code alongside its error text, so callers can
 * branch on the code while still having a readable message.
 */
package com.torratix.dtcommon.net.retrofit;

public class ApiException extends RuntimeException {
    
    /**
     * 错误码
     */
    private int mResultCode;
    
    /**
     * 错误码对应的信息
     */
    private String mErrorMessage;
    
    public ApiException(int resultCode, String errorMessage) {
        super(errorMessage);
        mResultCode = resultCode;
        mErrorMessage = errorMessage;
    }
    
    public String getErrorMessage() {
        return mErrorMessage;
    }
    
    public int getResultCode() {
        return mResultCode;
    }
    
    /**
     * The setters change only these fields: getMessage() keeps the text passed to the constructor,
     * so after setErrorMessage the two can differ.
     */
    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }
    
    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }
}
