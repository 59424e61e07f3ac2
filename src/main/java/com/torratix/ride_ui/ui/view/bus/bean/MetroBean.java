/*
 * Holds a metro stop's id and name plus one line-name string. The list constructor joins the names
 * with commas, while the string constructor stores the given value as is.
 */
package com.torratix.ride_ui.ui.view.bus.bean;

import java.util.List;

public class MetroBean {
    public String metroStopId;
    public String metroStopName;
    public String metroName;

    /**
     * A null or empty list leaves metroName as "". Otherwise each item gets a trailing comma and
     * the last character is cut, so ["1","2"] gives "1,2".
     */
    public MetroBean(String metroStopId, String metroStopName, List<String> metroName) {
        this.metroStopId = metroStopId;
        this.metroStopName = metroStopName;
        this.metroName = "";
        if (metroName != null && !metroName.isEmpty()) {

            StringBuilder builder = new StringBuilder();
            for (String item : metroName) {
                builder.append(item);
                builder.append(",");
            }
            this.metroName = builder.substring(0, builder.length() - 1);
        }
    }

    public MetroBean(String metroStopId, String metroStopName, String metroName) {
        this.metroStopId = metroStopId;
        this.metroStopName = metroStopName;
        this.metroName = metroName;
    }
}
