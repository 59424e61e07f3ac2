/*
 * Holds one share card as four strings with plain getters and setters. Nothing is checked, and
 * each field stays null until its setter runs, so callers must handle a missing icon or link.
 */
package com.torratix.dtcommon.bean;

/**
 * The share card the server config gives: title, text, icon and the page it opens.
 */
public class ShareBean {
    private String title;
    private String content;
    private String icon;
    /**
     * The underscore stays in the field and in its accessors, so binding by name uses
     * redirect_url.
     */
    private String redirect_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
