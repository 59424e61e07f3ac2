/*
 * Binds a list of TransferDetailChildBean to stop rows, each showing its title and a label that
 * depends only on the row's position.
 */
package transfer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.bean.TransferDetailChildBean;

import java.util.ArrayList;

public class BusDetailAdapter extends BaseQuickAdapter<TransferDetailChildBean,BaseHolder> {
    public BusDetailAdapter(ArrayList<TransferDetailChildBean> data) {
        super(R.layout.item_transfer_bus_detail, data);

    }

    @Override
    public void convert(BaseHolder holder, TransferDetailChildBean item) {
        holder.setText(R.id.tv_title, item.getTitle());

        String desc = "";
        // The first row reads 上车 (board) and the last reads 下车 (alight), while middle rows get an
        // empty label. In a single-row list only 上车 shows, because position 0 is checked first.
        if(holder.getAdapterPosition()==0){
            desc = "上车";
        }else if(holder.getAdapterPosition()==getData().size()-1){
            desc = "下车";
        }
        holder.setText(R.id.tv_desc,desc);
    }
}
