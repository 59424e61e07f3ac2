/*
 * Binds CollectionItem rows into the item_test_collection layout. Each bind sets the image view
 * from the item's resource id and sets the title text. The list passed in may be null.
 */
package ride.collection;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.ride_ui.R;

import java.util.List;

public class TestCollectionAdapter extends BaseQuickAdapter<CollectionItem, BaseHolder> {

    public TestCollectionAdapter(@Nullable List<CollectionItem> data) {
        super(R.layout.item_test_collection, data);
    }

    @Override
    public void convert(BaseHolder helper, CollectionItem item) {
        helper.setImageResource(R.id.iv_image, item.getImageResId());
        helper.setText(R.id.tv_test_title, item.getTitle());
    }
}
