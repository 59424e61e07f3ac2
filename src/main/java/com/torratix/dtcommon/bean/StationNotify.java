package com.torratix.dtcommon.bean;

/**
 * A bus arrival reminder pushed to the device: the line it is for, the notification's title and
 * body, the hint shown in the app, the ring tone to play and the push type ("custom").
 */
public class StationNotify {
    private long routeId;
    private String routeName;
    private String title;
    private String body;
    private String info;
    private String sound;
    private String alertType;

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }
}
