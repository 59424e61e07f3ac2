// Stand-in for the Umeng push SDK (not served by the registry): the message a push carries, with
// the fields the app reads. Filled from the push JSON (Gson) like the real one.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public String ticker;
    public String after_open = NOTIFICATION_GO_APP;
    public String url;
    public String sound;
    public String custom;
    public Map<String, String> extra;
}
