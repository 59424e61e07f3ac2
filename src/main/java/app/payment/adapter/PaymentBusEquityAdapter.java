/*
 * Binds bus-equity list rows, all of view type 1 and all using one equity layout. convert works
 * out a divider flag by looking at the next item, then hands the row's ItemBean to bindEquity.
 * bindEquity sets the title, icon and new-badge visibility.
 */
package app.payment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.payment.R;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;

import java.util.ArrayList;

import app.util2.ImageLoader;

/**
 * 公交权益
 */

public class PaymentBusEquityAdapter extends BaseMultiItemQuickAdapter<PaymentMultipleItem, BaseHolder> {

    public PaymentBusEquityAdapter(ArrayList<PaymentMultipleItem> list) {
        super(list);
        addItemType(1, R.layout.list_item_bus_equity);
    }

    @Override
    public void convert(BaseHolder helper, PaymentMultipleItem item) {
        PayBusEquity.ItemBean itemBean = item.getItemBean();

        // The divider shows only when this row is not the last and the next item has the same view
        // type. With three type-1 items, rows 0 and 1 get a divider and row 2 does not. The size
        // test comes first so get(position + 1) never reads past the end.
        boolean showDivider = helper.getAdapterPosition() != (getData().size() -1) &&
                helper.getItemViewType() == getData().get(helper.getAdapterPosition() + 1).getItemType();

        switch (helper.getItemViewType()){
            case 1:
                bindEquity(helper,itemBean,showDivider);
                break;
        }
    }

    /**
     * 绑定权益条目
     */
    public final void bindEquity(BaseHolder helper, PayBusEquity.ItemBean itemBean, boolean showDivider) {
        // A missing or empty title leaves whatever text the view already held.
        if(!TextUtils.isEmpty(itemBean.getTitle()))
            helper.setText(R.id.info,itemBean.getTitle());

        // A missing or empty image is passed as an empty string, with the feedback drawable as the
        // fallback resource.
        ImageLoader.loadImage(mContext,helper.getView(R.id.icon),
                TextUtils.isEmpty(itemBean.getImage())? "":itemBean.getImage(),
                R.drawable.feedback_default_bg);

        // The new badge shows only when getRemDisplay() is exactly 1.
        helper.setVisible(R.id.pay_new, itemBean.getRemDisplay() == 1).setVisible(R.id.dtdivider, showDivider);
    }

}
