package com.torratix.homemap.bean;

import java.util.List;

/**
 * The entries of the surroundings page: categories of places and links.
 */
public class MapSurroundings {
    private int result;
    private String message;
    private List<ItemBean> items;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * type 1 is a category of places (categoryName is searched around the point); others are titles.
     */
    public static class ItemBean {
        private int type;
        private String title;
        private String categoryName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
