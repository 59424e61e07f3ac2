/*
 * Builds the map's card pages: each card shows a place's title, a detail line and, when the user's
 * location is known, the straight-line distance to it. The ViewPager calls instantiateItem for
 * each page it needs, which inflates a card, fills it from items and adds it to the container;
 * destroyItem removes it again. setUserLocation must come before cards are built for them to show
 * a distance, because cards already built keep their text. bikeMode and showInfoWindow are only
 * stored here and read back through their getters.
 */
package homemap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MyPoiItem;

import java.util.List;

import homemap.api.ItemClickListener;

/**
 * The cards under the map, one per stop or bike station found: its name, what it offers (its
 * lines, or bikes to rent and docks free) and its distance from the user. Tapping a card goes to
 * the listener with the card's position.
 */
public class MapCardPagerAdapter extends PagerAdapter {

    private final List<MyPoiItem> items;
    private final ItemClickListener listener;
    private final boolean bikeMode;
    private final boolean showInfoWindow;
    private LatLng userLocation;

    public MapCardPagerAdapter(List<MyPoiItem> items, ItemClickListener listener, boolean bikeMode, boolean showInfoWindow) {
        this.items = items;
        this.listener = listener;
        this.bikeMode = bikeMode;
        this.showInfoWindow = showInfoWindow;
    }

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards, so the pager shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the card view itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_map_card, container, false);
        MyPoiItem item = items.get(position);
        ((TextView) card.findViewById(R.id.tv_card_name)).setText(item.getTitle());
        String detail = item.getSnippet();
        // If either count is present, the snippet is replaced by the rent/return line, and a
        // missing count shows as "0"; for example, rent "3" with return null gives "可借3 可还0".
        if (item.getRentcount() != null || item.getRestorecount() != null) {
            detail = "可借" + nonNull(item.getRentcount()) + " 可还" + nonNull(item.getRestorecount());
        }
        ((TextView) card.findViewById(R.id.tv_card_detail)).setText(detail);
        TextView distance = card.findViewById(R.id.tv_card_distance);
        // Without a location or a point, the distance view keeps the text it has in the layout.
        if (userLocation != null && item.getLatLonPoint() != null) {
            float metres = AMapUtils.calculateLineDistance(userLocation,
                    new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            // Under 1000 m the distance shows as whole metres (742.6 gives "743m"); from 1000 m on
            // it shows in kilometres to one decimal (1530 gives "1.5km").
            distance.setText(metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
        }
        // The lambda captures the position the card was built for, and that position is what the
        // listener receives.
        card.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public boolean isBikeMode() {
        return bikeMode;
    }

    public boolean isShowInfoWindow() {
        return showInfoWindow;
    }

    private static String nonNull(String count) {
        return count == null ? "0" : count;
    }
}
