/*
 * Holds one initialization status string, null until set, with no check on its value.
 */
package cn.dallelin.bean.appresponse;

/**
 * SDK初始化状态
 */

public class InitStatusBean {

    public String initStatus;

    public String getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(String initStatus) {
        this.initStatus = initStatus;
    }
}
