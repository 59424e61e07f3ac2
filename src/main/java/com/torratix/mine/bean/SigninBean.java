package com.torratix.mine.bean;

/**
 * One day of the sign-in row: its reward, state (2 signed) and text, and whether today can still be signed.
 */
public class SigninBean {
    private int number;
    private int state;
    private String txt;
    private boolean canSign;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }
}
