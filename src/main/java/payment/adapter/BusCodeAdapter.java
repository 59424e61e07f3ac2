/*
 * Binds payment items to layout_item_buscode rows. An item without an ItemBean hides its row;
 * otherwise the title, description and icon are filled in. An image value of "-1" hides the icon
 * and gives the text block a 20 dp start margin instead of 15 dp.
 */
package payment.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dt_car_yard.R;
import com.torratix.dtcommon.adapter.BusCodeHolder;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;

import java.util.List;

import app.util2.AppUtils;
import app.util2.ImageLoader;

public class BusCodeAdapter extends BaseQuickAdapter<PaymentMultipleItem, BusCodeHolder> {

    public BusCodeAdapter(List<PaymentMultipleItem> data) {
        super(R.layout.layout_item_buscode, data);
    }

    @Override
    public void convert(BusCodeHolder helper, PaymentMultipleItem item) {
        PayBusEquity.ItemBean itemBean = item.getItemBean();
        // Rows are recycled, so visibility is set explicitly on both paths rather than only
        // hidden.
        helper.itemView.setVisibility(itemBean == null ? View.GONE : View.VISIBLE);
        if (itemBean == null) {
            return;
        }
        // The description view is collapsed when the text is null or empty, so the title keeps its
        // place alone.
        helper.des.setVisibility(TextUtils.isEmpty(itemBean.getDesc()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(itemBean.getImage()) && itemBean.getImage().equals("-1")) {
            helper.icon.setVisibility(View.GONE);
            // Margins are set on both branches because a recycled row may still carry the other
            // branch's margin.
            ConstraintLayout.LayoutParams linItemParams = (ConstraintLayout.LayoutParams) helper.linItem.getLayoutParams();
            linItemParams.setMargins(AppUtils.dpToPx(20.0F), 0, 0, 0);
            helper.linItem.setLayoutParams(linItemParams);
        } else {
            helper.icon.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams linItemParams = (ConstraintLayout.LayoutParams) helper.linItem.getLayoutParams();
            linItemParams.setMargins(AppUtils.dpToPx(15.0F), 0, 0, 0);
            helper.linItem.setLayoutParams(linItemParams);
        }
        //标题
        helper.title.setText(TextUtils.isEmpty(itemBean.getTitle()) ? "" : itemBean.getTitle());
        //描述
        helper.des.setText(TextUtils.isEmpty(itemBean.getDesc()) ? "" : itemBean.getDesc());
        String image = itemBean.getImage();
        // A null or empty image is passed as "", with advertisement_default_bg as the placeholder.
        // A "-1" value is still passed to the loader even though the icon is hidden.
        ImageLoader.loadImage(helper.icon.getContext(), helper.icon, image == null || image.isEmpty() ? "" : image, R.drawable.advertisement_default_bg);
    }
}
