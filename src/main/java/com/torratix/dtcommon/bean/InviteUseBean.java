/*
 * Holds three ints, a show value and two invite codes, read and written as given.
 */
package com.torratix.dtcommon.bean;

public class InviteUseBean {
    /**
     * isShow is an int rather than a boolean, and the class gives no meaning to particular values.
     */
    private int isShow;
    private int newUserInviteCode;
    private int normalUserInviteCode;

    public int getIsShow() {
        return isShow;
    }

    public int getNewUserInviteCode() {
        return newUserInviteCode;
    }

    public int getNormalUserInviteCode() {
        return normalUserInviteCode;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setNewUserInviteCode(int newUserInviteCode) {
        this.newUserInviteCode = newUserInviteCode;
    }

    public void setNormalUserInviteCode(int normalUserInviteCode) {
        this.normalUserInviteCode = normalUserInviteCode;
    }
}
