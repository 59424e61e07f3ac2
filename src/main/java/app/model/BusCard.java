/*
 * Mutable bean for one bus card, holding text fields, an image URL, several int amounts, a numeric
 * code and a visibility flag. All fields are public, have matching accessors, and start as null,
 * zero or false.
 */
package app.model;

public class BusCard {
    /**
     * balance, count and limit are plain ints with no unit, sign or range checks, so they hold
     * whatever value they were set to.
     */
    public int balance;
    public int count;
    public String cardNo;
    public String imageUrl;
    public int limit;
    public String subtitle;
    public String title;
    public int code;
    public boolean visible;

    public int getBalance() {
        return balance;
    }

    public int getCount() {
        return count;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLimit() {
        return limit;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
