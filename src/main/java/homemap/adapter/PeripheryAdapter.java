/*
 * Binds the surroundings page's entries to rows, each showing the title of the item it wraps.
 */
package homemap.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;

import java.util.List;

/**
 * The entries of the surroundings page (categories of places and links), by their titles.
 */
public class PeripheryAdapter extends BaseMultiItemQuickAdapter<MapPeripheryMultipleItem, BaseViewHolder> {

    public PeripheryAdapter(List<MapPeripheryMultipleItem> data) {
        super(data);
        // Only the DEFAULT type has a layout registered, so entries of any other type have no
        // layout here.
        addItemType(MapPeripheryMultipleItem.DEFAULT, R.layout.item_map_periphery);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapPeripheryMultipleItem item) {
        // An entry that wraps no item shows an empty title instead of failing.
        helper.setText(R.id.tv_periphery_title, item.getItem() == null ? "" : item.getItem().getTitle());
    }
}
