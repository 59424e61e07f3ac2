/*
 * Lists error strings, one text row each, with a divider under every row except the last.
 */
package app.busline2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.error_correction.R;

import java.util.ArrayList;

public class BuslineErrorAdapter extends BaseQuickAdapter<String, BaseHolder> {
    public BuslineErrorAdapter(ArrayList<String> data) {
        super(R.layout.item_busline_error,data);
    }

    @Override
    public void convert(BaseHolder holder, String item) {
        holder.setText(R.id.tv_error,item);
        // With three strings, positions 0 and 1 show the divider and position 2 hides it.
        holder.setVisible(R.id.dtdivider,holder.getAdapterPosition()!=getData().size()-1);
    }
}
