package collect;

import androidx.annotation.Nullable;

import com.torratix.dtcommon.bean.BusBean;

import java.util.List;

import ride.collection.BusCollectionAdapter;

/**
 * The favourite line cards of the ride tab (at most six shown); it also knows how many
 * favourites there are in all.
 */
public class CollectionAdapter extends BusCollectionAdapter {

    private int totalCount;

    public CollectionAdapter(@Nullable List<BusBean> data) {
        super(data);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
