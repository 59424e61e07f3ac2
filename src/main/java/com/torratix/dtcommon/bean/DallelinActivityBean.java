/*
 * Holds one activity entry as seven strings with paired getters and setters, and implements
 * Serializable so it can go through Java serialization; no field is checked or converted on the
 * way in or out.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class DallelinActivityBean implements Serializable{

    private String begin;
    private String end;
    private String h5;
    private String title;
    private String codeId;
    /**
     * Kept as a String, so any ordering done on it is textual unless a caller parses it first; as
     * text, "10" sorts before "9".
     */
    private String sort;
    private String banner;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
