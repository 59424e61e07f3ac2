/*
 * Raw key exchange response with data, a response code and a signature as strings. Nothing here
 * checks the signature or decodes data; values are only stored and returned.
 */
package cn.dallelin.bean.response;

public class ExchangeResponse {

    /**
     * 密钥交换的数据
     */
    public String data;
    /**
     * 响应码
     */
    public String response;

    /**
     * 签名
     */
    public String sign;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
