/*
 * Holds a mode string and whether it is chosen, as a plain mutable pair with getters and setters;
 * the no-argument constructor leaves mode null and choose false.
 */
package com.torratix.transferdetail.bean;

/**
 * desc   :用于详情页面的实体bean
 */
public class ModeBean {

    private String mode;
    private boolean choose;

    public ModeBean(String mode, boolean choose) {
        this.mode = mode;
        this.choose = choose;
    }

    public ModeBean() {
    }

    public String getMode() {
        return mode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

}
