package com.torratix.dtcommon.bean;

/**
 * The ride-hailing entry shown among transfer plans: result and message, and an item with its
 * texts and the page it opens.
 */
public class CaoCaoBean {

    private int result;
    private String message;
    private ItemBean item;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String title;
        private String mainDesc;
        private String subDesc;
        private String button;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getMainDesc() {
            return mainDesc;
        }

        public String getSubDesc() {
            return subDesc;
        }

        public String getButton() {
            return button;
        }

        public String getUrl() {
            return url;
        }
    }
}
