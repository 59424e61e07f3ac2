/*
 * Carries the temperature text, an icon resource id and two independent flags for showing the
 * temperature as text or as an image.
 */
package com.torratix.dtcommon.bean;

public class SimpleWeatherInfo {
    private String temp;//`天气温度
    private int drawableId;//`天气图标资源id
    private boolean showTvTemp;// `是否显示温度TextView
    private boolean showIvTemp;// `是否显示温度ImageView

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * An Android drawable resource id; it stays 0 until set.
     */
    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isShowTvTemp() {
        return showTvTemp;
    }

    public void setShowTvTemp(boolean showTvTemp) {
        this.showTvTemp = showTvTemp;
    }

    public boolean isShowIvTemp() {
        return showIvTemp;
    }

    public void setShowIvTemp(boolean showIvTemp) {
        this.showIvTemp = showIvTemp;
    }
}
