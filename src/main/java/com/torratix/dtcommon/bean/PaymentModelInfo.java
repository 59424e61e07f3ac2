/*
 * Plain mutable holder for payment session values: three strings (appKey, havanaId, sid) and three
 * boolean flags, each with a getter and a setter and no validation. A new instance has nulls and
 * false.
 */
package com.torratix.dtcommon.bean;

public class PaymentModelInfo {
    private String appKey;
    private String havanaId;
    private String sid;
    /**
     * The boolean accessors drop the "is" prefix of the field (isThirdPartyApp/setThirdPartyApp),
     * so under JavaBean naming the properties are thirdPartyApp, trojan and prisonBreak.
     */
    private boolean isThirdPartyApp;
    private boolean isTrojan;
    private boolean isPrisonBreak;

    public boolean isThirdPartyApp() {
        return isThirdPartyApp;
    }

    public void setThirdPartyApp(boolean thirdPartyApp) {
        isThirdPartyApp = thirdPartyApp;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getHavanaId() {
        return havanaId;
    }

    public void setHavanaId(String havanaId) {
        this.havanaId = havanaId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isTrojan() {
        return isTrojan;
    }

    public void setTrojan(boolean trojan) {
        isTrojan = trojan;
    }

    public boolean isPrisonBreak() {
        return isPrisonBreak;
    }

    public void setPrisonBreak(boolean prisonBreak) {
        isPrisonBreak = prisonBreak;
    }
}
