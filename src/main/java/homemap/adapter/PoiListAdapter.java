/*
 * Binds each place found by a search to a row showing its title, its snippet as the address, and
 * its distance.
 */
package homemap.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.homemap.R;

import java.util.List;

/**
 * The places found around a point on the surroundings page: name, address and distance.
 */
public class PoiListAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public PoiListAdapter(List<PoiItem> data) {
        super(R.layout.item_map_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // The distance is in whole metres; from 1000 on it is divided by 1000f so the fraction is
        // kept, so 1260 shows as "1.3km" and 950 as "950m".
        helper.setText(R.id.tv_poi_name, item.getTitle())
                .setText(R.id.tv_poi_address, item.getSnippet())
                .setText(R.id.tv_poi_distance, item.getDistance() < 1000 ? item.getDistance() + "m"
                        : String.format("%.1fkm", item.getDistance() / 1000f));
    }
}
