/*
 * Exposes a list as an ItemList by position. getItem returns an empty string for positions outside
 * 0 to size-1 instead of throwing, while size and indexOf pass straight through to the list.
 */
package app.adapter2;

import model.index.ItemList;

import java.util.List;

/**
 * 列表数据源
 */
public class ListSource<T> implements ItemList {
    public List<T> items;

    public ListSource(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return "";
        }
        return items.get(position);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
