/*
 * Code response: the code data, its remaining display count and an expiry time.
 */
package cn.dallelin.bean.response;

/**
 * 码的返回内容
 * authData
 * expireTime:时间
 * showCount:可显示的次数
 */

public class AutoDataResponse {

    public String   authData;   //码
    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int    showCount;    //显示的次数
    /**
     * Kept as text; nothing here parses or compares the time.
     */
    public String expireTime;

    public String getAuthData() {
        return authData;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setAuthData(String authData) {
        this.authData = authData;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
