package cn.dallelin.bean.response;

/**
 * An encrypted answer of the card server: the cipher text and its signature.
 */
public class ResponsePair {

    public String data;

    public String sign;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
