/*
 * Binds each tile in use to a title, an icon and a remove button, and routes taps and long presses
 * to outside listeners. Taps reach a FunctionEditPopup only outside edit mode, and long presses
 * reach an ItemLongClickListener together with the row's holder.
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

public class SubBlockAdapter extends BaseQuickAdapter<BlockItem, BaseHolder> {
    public FunctionEditPopup listener;

    public void setListener(FunctionEditPopup listener) {
        this.listener = listener;
    }

    public ItemLongClickListener longClickListener;

    public SubBlockAdapter(@Nullable List<BlockItem> data) {
        super(R.layout.item_home_function_sub, data);
    }

    @Override
    public void convert(BaseHolder helper, BlockItem item) {
        // The remove button appears only in edit mode and never on TYPE_EMPTY tiles.
        helper.setText(R.id.tv_desc, item.getTitle())
                .addOnClickListener(R.id.iv_sub)
                .setVisible(R.id.iv_sub, item.isEdit() && item.getType() != BlockItem.TYPE_EMPTY);
        // Empty tiles show the local ic_empty drawable instead of loading a remote icon.
        if(item.isEmpty()){
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_empty);
        }else{
            String imgUrl = TextUtils.isEmpty(item.getIcon())?"":item.getIcon();
            ImageLoader.loadImage(mContext,helper.getView(R.id.iv_logo), imgUrl, R.drawable.feedback_default_bg);
        }

        // Both listeners are set again on every bind, so a recycled row reports the item it now
        // shows.
        helper.getConvertView().setOnLongClickListener(v -> onItemLongClick(helper, item, v));
        helper.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private boolean onItemLongClick(BaseHolder helper, BlockItem item, View view) {
        if (longClickListener != null) {
            longClickListener.onLongClick(helper, item);
        }
        // Returning false leaves the long press unconsumed for the view's own handling.
        return false;
    }

    private void onItemClick(BlockItem item, View v) {
        if (!item.isEdit() && listener != null) {
            listener.handleFunctionClick(item);
        }
    }

    public interface ItemLongClickListener {

        void onLongClick(BaseHolder helper, BlockItem item);
    }
}
