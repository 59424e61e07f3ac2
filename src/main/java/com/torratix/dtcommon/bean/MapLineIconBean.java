/*
 * Holds a list of MapConfigList entries. Each entry is a set of strings: a font colour and five
 * image URLs for the bus line, car with line, car, switch and stop icons. Both classes are plain
 * accessor holders with no parsing or checks.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class MapLineIconBean {

    /**
     * Null until setMapConfigList is called; the list passed in is kept as is.
     */
    private List<MapConfigList> mapConfigList;

    public List<MapConfigList> getMapConfigList() {
        return mapConfigList;
    }

    public void setMapConfigList(List<MapConfigList> mapConfigList) {
        this.mapConfigList = mapConfigList;
    }
    /**
     * Declared static, so entries can be created without an outer MapLineIconBean instance.
     */
    public static class MapConfigList
    {
        /**
         * Kept as a raw string; no colour parsing happens here.
         */
        private String fontColor;
        private String iconBuslineUrl;
        private String iconCarAndLineUrl;
        private String iconCarUrl;
        private String iconSwitchUrl;
        private String stopUrl;

        public String getFontColor()
        {
            return fontColor;
        }

        public void setFontColor(String fontColor)
        {
            this.fontColor = fontColor;
        }

        public String getIconBuslineUrl()
        {
            return this.iconBuslineUrl;
        }

        public void setIconBuslineUrl(String iconBuslineUrl)
        {
            this.iconBuslineUrl = iconBuslineUrl;
        }

        public String getIconCarAndLineUrl()
        {
            return this.iconCarAndLineUrl;
        }

        public void setIconCarAndLineUrl(String iconCarAndLineUrl)
        {
            this.iconCarAndLineUrl = iconCarAndLineUrl;
        }

        public String getIconCarUrl()
        {
            return this.iconCarUrl;
        }

        public void setIconCarUrl(String iconCarUrl)
        {
            this.iconCarUrl = iconCarUrl;
        }

        public String getIconSwitchUrl()
        {
            return this.iconSwitchUrl;
        }

        public void setIconSwitchUrl(String iconSwitchUrl)
        {
            this.iconSwitchUrl = iconSwitchUrl;
        }

        public String getStopUrl()
        {
            return this.stopUrl;
        }

        public void setStopUrl(String stopUrl)
        {
            this.stopUrl = stopUrl;
        }
    }
}
