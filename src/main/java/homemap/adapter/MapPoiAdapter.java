package homemap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MapPoiItem;

import java.util.List;

/**
 * The sub-categories of one category of places; type 1 is the row that opens or closes the rest.
 */
public class MapPoiAdapter extends BaseQuickAdapter<MapPoiItem, BaseViewHolder> {

    public MapPoiAdapter(List<MapPoiItem> data) {
        super(R.layout.item_map_poi_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapPoiItem item) {
        String text = item.getType() == 1 ? (item.isExpand() ? "收起" : "更多") : item.getCategoryName();
        helper.setText(R.id.tv_poi_category, text);
    }
}
