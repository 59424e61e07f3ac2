/*
 * Base holder for a status code string and its message, both changeable through setters. The
 * subclasses build their fixed instances on top of it.
 */
package app.response2;

/**
 * 状态码基类.
 */
public class ResultCode {

    /**
     * 状态消息.
     */
    public String message = "";

    /**
     * 状态码.
     */
    public String code;

    /**
     * With this constructor the message stays an empty string, and the code is stored exactly as
     * given, null included.
     */
    public ResultCode(final String code) {
        this.code = code;
    }

    public ResultCode(final String code, final String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
