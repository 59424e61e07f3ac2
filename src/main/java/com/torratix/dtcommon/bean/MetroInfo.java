package com.torratix.dtcommon.bean;

/**
 * The nearest metro station shown at the top of the nearby list; distance is display text.
 */
public class MetroInfo {
    private String name;
    private String line;
    private String distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
