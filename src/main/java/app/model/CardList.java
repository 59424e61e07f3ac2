/*
 * Holds CardItem entries plus a count that is never derived from or checked against the list's
 * size.
 */
package app.model;

import java.util.List;

public class CardList {
    public List<CardItem> items;
    public int count;

    public List<CardItem> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<CardItem> items) {
        this.items = items;
    }
}
