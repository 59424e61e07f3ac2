/*
 * Each ItemsBean holds an id and type, a content string, the route fields routeId, routeTerminal
 * and routeStopIds, and a check flag on the same object. All members are plain accessors with no
 * logic or validation, so any meaning of type is left to callers.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The user's favourites of one kind: type 1 lines, type 2 stations.
 */
public class FavouritInfo extends CommonResult {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private int id;
        private int type;
        private String content;
        /**
         * A String here, unlike the long routeId in CollectData.ItemBean, so comparing the two
         * needs a conversion.
         */
        private String routeId;
        private String routeTerminal;
        /**
         * May be null; ids are kept as strings, with no order or uniqueness enforced here.
         */
        private List<String> routeStopIds;
        /**
         * Defaults to false and is stored per object, so setting it on one ItemsBean marks only
         * that instance, and every list holding that instance sees the change.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public String getRouteTerminal() {
            return routeTerminal;
        }

        public void setRouteTerminal(String routeTerminal) {
            this.routeTerminal = routeTerminal;
        }

        public List<String> getRouteStopIds() {
            return routeStopIds;
        }

        public void setRouteStopIds(List<String> routeStopIds) {
            this.routeStopIds = routeStopIds;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
