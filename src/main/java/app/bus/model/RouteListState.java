/*
 * Mutable holder for a list of MessageItem, a count and a boolean flag that starts false. The
 * count is stored separately and is never computed from the list.
 */
package app.bus.model;

import java.util.ArrayList;

public class RouteListState {
    public ArrayList<MessageItem> items;
    public int count;
    public boolean flag =  false;

    public ArrayList<MessageItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MessageItem> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
