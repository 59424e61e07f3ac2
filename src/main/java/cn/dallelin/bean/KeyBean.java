/*
 * Mutable holder for the app keys, code key pair, exchange private key, server public key, tokens,
 * auth code and channel. Every field is public, so callers may use the getters and setters or
 * touch fields directly; the accessors do no checks. Two spellings of the token accessors,
 * getUToken/getuToken and setUToken/setuToken, reach the same uToken field, so a value written
 * through one name is read back through the other.
 */
package cn.dallelin.bean;

public class KeyBean {
    /**
     * appKey and appPriKey start as null, as do exChangeKeyPriSM2 and uToken below, while the code
     * keys, appToken, authCode, channel and serverPubKey start as empty strings; a reader must
     * allow for null on the first group.
     */
    public String appKey;
    public String appPriKey;
    public String codePubKey="";
    public String codePirKey="";
    public String appToken ="";

    public String getAppKey() {
        return appKey;
    }

    public String getAppPriKey() {
        return appPriKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getCodePirKey() {
        return codePirKey;
    }

    public String getCodePubKey() {
        return codePubKey;
    }

    public String getExChangeKeyPriSM2() {
        return exChangeKeyPriSM2;
    }

    public String getServerPubKey() {
        return serverPubKey;
    }

    /**
     * Reads the same field as getuToken; both are kept so either property naming finds the value.
     */
    public String getUToken() {
        return uToken;
    }

    public String getuToken() {
        return uToken;
    }

    /**
     * Declared after the getters above, which is legal in Java; placement has no effect on
     * initialization order relative to the constructor.
     */
    public String authCode = "";
    public String channel = "";
    public String exChangeKeyPriSM2;
    public String serverPubKey = "";
    public String uToken;
    public void setExChangeKeyPriSM2(String exChangeKeyPriSM2) {
        this.exChangeKeyPriSM2 = exChangeKeyPriSM2;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }


    public void setAppPriKey(String appPriKey) {
        this.appPriKey = appPriKey;
    }


    public void setCodePubKey(String codePubKey) {
        this.codePubKey = codePubKey;
    }

    public void setCodePirKey(String codePirKey) {
        this.codePirKey = codePirKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setServerPubKey(String serverPubKey) {
        this.serverPubKey = serverPubKey;
    }

    /**
     * Writes the same field as setuToken, so the last call of either wins.
     */
    public void setUToken(String uToken) {
        this.uToken = uToken;
    }

    public void setuToken(String uToken) {
        this.uToken = uToken;
    }
}
