/*
 * Decoded key exchange payload carrying only the server SM2 public key string.
 */
package cn.dallelin.bean.response;

/**
 * 根据密钥交换返回的数据结构处理
 */

public class ExchangePlaintext {

    /**
     * 服务端sm2公钥
     */

    public String serverPubkey;

    public String getServerPubkey() {
        return serverPubkey;
    }

    public void setServerPubkey(String serverPubkey) {
        this.serverPubkey = serverPubkey;
    }
}
