/*
 * Presents the integers from start to end inclusive as an ItemList, computing each item from its
 * position instead of storing values.
 */
package app.adapter2;

import model.index.ItemList;

/**
 * 范围数据源
 */
public class RangeSource implements ItemList {
    public int start;
    public int end;

    public RangeSource(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= size()) {
            return 0;
        }
        return start + position;
    }

    @Override
    public int size() {
        // Inclusive count: start 3 and end 7 give 5 items, getItem(0) is 3 and getItem(4) is 7,
        // and any other position returns 0.
        return end - start + 1;
    }

    @Override
    public int indexOf(Object item) {
        // An Integer maps to value minus start, so 5 with start 3 gives 2; null or a non-Integer
        // fails the cast or unboxing and gives -1.
        try {
            int value = (Integer) item;
            return value - start;
        } catch (Exception ex) {
            return -1;
        }
    }
}
