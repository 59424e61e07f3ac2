package popup;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A small drop-down menu under a view: one row per item (its text); a tap goes to the
 * OnItemClickListener with the row's position in getItems().
 */
public class ListPopup extends ListPopupWindow {

    private final List<Item> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public ListPopup(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        setAdapter(adapter);
        setModal(true);
        setContentWidth((int) (160 * context.getResources().getDisplayMetrics().density));
    }

    /** Shows the menu under view; returns this menu. */
    public ListPopup anchorTo(View view) {
        setAnchorView(view);
        return this;
    }

    public void addItem(Item item) {
        items.add(item);
        adapter.add(item.text);
    }

    public void clearItems() {
        items.clear();
        adapter.clear();
    }

    public List<Item> getItems() {
        return items;
    }

    /** One row: its text and the icon-font string resource shown with it. */
    public static class Item {
        public final String text;
        public final int iconRes;

        public Item(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }
    }
}
