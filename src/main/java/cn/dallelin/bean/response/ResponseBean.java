/*
 * Generic response with code, message and an untyped payload; callers must cast or convert
 * response themselves.
 */
package cn.dallelin.bean.response;

/**
 * code：返回的码
 * msg：信息
 * response：数据
 */
public class ResponseBean {
    public String code;
    public String msg;
    public Object response;


    /**
     * Returns an empty string in place of null, so callers can compare the code without a null
     * check; getMsg does the same.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * No null substitution here, unlike getCode and getMsg; the payload may be null.
     */
    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
