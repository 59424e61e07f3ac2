/*
 * Holds a simple weather summary: condition text, temperature text, an icon resource id, and two
 * flags for showing the temperature symbol and the temperature number. Fields hold Java defaults
 * (null, 0, false) until their setters run.
 */
package com.torratix.ride.ride_service.bean;

public class SimpleWeatherInfo {

    private String condition;
    /**
     * The temperature is kept as text, not as a number.
     */
    private String temp;
    //天气所对应的图标（晴天、雨天等）
    private int drawableId;
    // 天气中temp 前面的符号是否显示
    private boolean showIvTemp;
    //temp数字是否显示
    private boolean showTvTemp;


    public String getCondition() {
        return condition;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTemp() {
        return temp;
    }

    public boolean isShowIvTemp() {
        return showIvTemp;
    }

    public boolean isShowTvTemp() {
        return showTvTemp;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setShowIvTemp(boolean showIvTemp) {
        this.showIvTemp = showIvTemp;
    }

    public void setShowTvTemp(boolean showTvTemp) {
        this.showTvTemp = showTvTemp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
