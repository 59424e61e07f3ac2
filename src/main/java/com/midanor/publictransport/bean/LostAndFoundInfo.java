/*
 * Holds one page of lost-and-found entries, along with a message, a result code, a page count and
 * a total. Both classes are Serializable, so a whole page can be written with Java serialization.
 * Every accessor simply reads or assigns its field. ItemsBean identifies an entry by its id alone,
 * so that duplicates can be found in sets and lists.
 */
package com.midanor.publictransport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the items list as well. It succeeds only if the list implementation
 * and each element are Serializable; ItemsBean is, and so is ArrayList.
 */
public class LostAndFoundInfo implements Serializable {

    private String message;
    private int result;
    private int pageCount;
    private int total;
    /**
     * Stays null until setItems is called. getItems returns the same list object, so changes made
     * through it change this page.
     */
    private List<ItemsBean> items;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Serializable, so it can be carried inside its parent page or passed on its own.
     */
    public static class ItemsBean  implements Serializable{

        private String contact;
        private String city;
        private String lostLocation;
        private long createTime;
        private long updateTime;
        private String description;
        private int id;
        private int status;

        public List<String> getImage() {
            return image;
        }

        /**
         * Declared after its getter, which has no effect on behaviour. It stays null until
         * setImage is called.
         */
        private List<String> image;



        public String getContact() {
            return contact;
        }

        public String getCity() {
            return city;
        }

        public String getLostLocation() {
            return lostLocation;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLostLocation(String lostLocation) {
            this.lostLocation = lostLocation;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The id alone, as equals compares ids alone.
         */
        @Override
        public int hashCode() {
            return id;
        }


        @Override
        public boolean equals(Object obj) {
            // Starts as false, and exactly one of the branches below replaces it.
            boolean result = false;

            // instanceof is false for null, so equals(null) goes to the else branch.
            if (obj instanceof ItemsBean) {
                ItemsBean other = (ItemsBean) obj;

                // Only the ids are compared. For example, an entry with id 7 and description
                // "wallet" equals an entry with id 7 and description "keys", so adding both to a
                // HashSet keeps one entry.
                result = (this.getId() == other.getId());

            }

            else result = super.equals(obj);

            return result;
        }
    }
}
