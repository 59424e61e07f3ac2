package model.index;

/**
 * The items a wheel shows, read by position (app.adapter2.ListSource, RangeSource).
 */
public interface ItemList {

    Object getItem(int position);

    int size();

    int indexOf(Object item);
}
