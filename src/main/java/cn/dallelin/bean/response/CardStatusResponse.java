/*
 * Card status response; status and showCount are primitive ints defaulting to 0, so an unset value
 * cannot be told apart from zero.
 */
package cn.dallelin.bean.response;

/**
 * 用户卡的状态
 */

public class CardStatusResponse {


    /**
     * 用户的卡状态值
     */
    public int status;

    /**
     * 剩余码的显示次数
     */
    public int showCount;

    public int getShowCount() {
        return this.showCount;
    }

    public int getStatus() {
        return this.status;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
