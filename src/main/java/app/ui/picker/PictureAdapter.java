/*
 * Binds a picture-selection grid where each row's layout is picked by item type. Type 1 shows a
 * chosen photo with a delete control, and type 2 shows the add button. This adapter only registers
 * child clicks through addOnClickListener. Reacting to the delete and add taps is left to whoever
 * sets the adapter's child-click listener.
 */
package app.ui.picker;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.SelectPictureMultipleItem;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.util.List;

import app.util2.ImageLoader;
import display.DensityUtil2;

public class PictureAdapter extends BaseMultiItemQuickAdapter<SelectPictureMultipleItem, BaseHolder> {
    public PictureAdapter(List<SelectPictureMultipleItem> data) {
        super(data);
        // 2: "add picture" button, 1: selected photo
        addItemType(2, R.layout.item_select_picture);
        addItemType(1, R.layout.item_photo);
    }

    @Override
    public void convert(BaseHolder helper, SelectPictureMultipleItem item) {
        int type = item.getItemType();
        if (type == 1) {
            // The 64dp size is converted to pixels and used for both width and height, so every
            // thumbnail is loaded as a center-cropped square.
            int width = DensityUtil2.dpToPx(mContext, 64.0F);
            ImageLoader.loadCenterCropImage(mContext, (ImageView) helper.getView(R.id.photo), item.getPath(), width, width);
            helper.addOnClickListener(R.id.del);
        } else if (type == 2) {
            // The add button is visible only at adapter position 0, 1 or 2. It is hidden once it
            // sits at position 3 or later.
            helper.setVisible(R.id.iv_add, helper.getAdapterPosition() < 3);
            helper.addOnClickListener(R.id.iv_add);
        }
    }
}
