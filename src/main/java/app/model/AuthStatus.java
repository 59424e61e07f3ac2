/*
 * Mutable bean for an account's authorization state, with the same kinds of user id, token and
 * flag fields that fillCommonParams sets on SDK request models. Fields are public and also have
 * getters and setters, so both paths change the same value. Nothing validates or defaults them
 * beyond Java's null, false and zero.
 */
package app.model;

public class AuthStatus {
    public boolean enabled;
    public boolean trojan;
    public String authToken;
    public boolean authorized;
    public boolean prisonBreak;
    public boolean openAuthLogin;
    public String userId;
    /**
     * versionCode is a plain int with no range check, and it stays 0 until it is set.
     */
    public int versionCode;
    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTrojan() {
        return trojan;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isPrisonBreak() {
        return prisonBreak;
    }

    public boolean isOpenAuthLogin() {
        return openAuthLogin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTrojan(boolean trojan) {
        this.trojan = trojan;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setPrisonBreak(boolean prisonBreak) {
        this.prisonBreak = prisonBreak;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
