package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The icons of the main tab bar and pay button, each placed by its location.
 */
public class MainIcon extends CommonResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /** One icon: location 3 is the pay button, 6 the map, others the tabs. */
    public static class ItemBean {
        private int iconLocation;
        private String navigationName;
        private String defaultIcon;
        private String selectionIcon;

        public int getIconLocation() {
            return iconLocation;
        }

        public void setIconLocation(int iconLocation) {
            this.iconLocation = iconLocation;
        }

        public String getNavigationName() {
            return navigationName;
        }

        public void setNavigationName(String navigationName) {
            this.navigationName = navigationName;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }

        public void setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public String getSelectionIcon() {
            return selectionIcon;
        }

        public void setSelectionIcon(String selectionIcon) {
            this.selectionIcon = selectionIcon;
        }
    }
}
