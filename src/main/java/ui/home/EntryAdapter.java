/*
 * Binds each MoreBean to a layout_entry row with a title, a description, right-hand text and an
 * icon. The red point, description and right text are shown only when present, and a spacer
 * appears on every row except the last.
 */
package ui.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.MoreBean;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.mine.R;

import java.util.List;

public class EntryAdapter extends BaseQuickAdapter<MoreBean, BaseHolder> {

    public EntryAdapter(@Nullable List<MoreBean> data) {
        super(R.layout.layout_entry, data);
    }

    @Override
    public void convert(BaseHolder helper, MoreBean item) {
        // Subtracting the header rows from the adapter position gives the data index. With one
        // header and three items, position 3 gives index 2, which equals size minus one, so that
        // row's spacer is hidden.
        BaseViewHolder holder = helper.setText(R.id.tv_title, null != item && !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "")
                .setText(R.id.tv_des, null != item && !TextUtils.isEmpty(item.getDes()) ? item.getDes() : "")
                .setText(R.id.tv_right, null != item && !TextUtils.isEmpty(item.getRightDes()) ? item.getRightDes() : "")
                .setText(R.id.ifv_icon, item.getIconDrawable())
                .setVisible(R.id.view_point, null != item && item.isShowRedPoint())
                .setVisible(R.id.tv_des, null != item && !TextUtils.isEmpty(item.getDes()))
                .setVisible(R.id.tv_right, null != item && !TextUtils.isEmpty(item.getRightDes()))
                .setVisible(R.id.view_space, helper.getAdapterPosition() - getHeaderLayoutCount() != getData().size() - 1);
    }
}
