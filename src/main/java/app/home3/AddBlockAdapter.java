/*
 * Binds each tile in the add list to its title, icon and add button. A tap on the tile body goes
 * to a FunctionEditPopup only while the tile is not in edit mode.
 */
package app.home3;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.bean.BlockItem;

import java.util.List;

import app.util2.ImageLoader;

public class AddBlockAdapter extends BaseQuickAdapter<BlockItem, BaseHolder> {
    public AddBlockAdapter(@Nullable List<BlockItem> data) {
        super(R.layout.item_home_function_add, data);
    }

    public FunctionEditPopup listener;

    @Override
    public void convert(BaseHolder helper, BlockItem item) {
        // The add button shows only in edit mode, and its taps go through the adapter's
        // child-click listener rather than dispatchClick.
        helper.setText(R.id.tv_desc, item.getTitle())
                .addOnClickListener(R.id.iv_add)
                .setVisible(R.id.iv_add,item.isEdit());
        // An empty or null icon becomes an empty string, so the loader gets a non-null URL along
        // with its placeholder.
        String imgUrl = TextUtils.isEmpty(item.getIcon())?"":item.getIcon();
        ImageLoader.loadImage(mContext,helper.getView(R.id.iv_logo), imgUrl, R.drawable.feedback_default_bg);
        helper.itemView.setOnClickListener(v -> dispatchClick(item, v));
    }

    public void setListener(FunctionEditPopup listener) {
        this.listener = listener;
    }

    private void dispatchClick(BlockItem item, View view) {
        if (!item.isEdit() && null != listener) {
            listener.handleFunctionClick(item);
        }
    }
}
