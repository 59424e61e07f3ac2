/*
 * Binds one row of a carbon coin ledger: the date, a description and an amount. The amount's sign
 * and color follow whether the entry is income. A null item renders as a blank row, and the date
 * view is hidden whenever formatDate yields nothing.
 */
package app.carbon.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.dtcommon.bean.CarbonDetailInfo;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util2.AppUtils;

public class CarbonDetailAdapter extends BaseQuickAdapter<CarbonDetailInfo.ItemsBean, BaseHolder> {

    public CarbonDetailAdapter(ArrayList<CarbonDetailInfo.ItemsBean> data) {
        super(R.layout.item_carbon_detail, data);
    }

    @Override
    public void convert(BaseHolder helper, CarbonDetailInfo.ItemsBean item) {
        // For a null item, every text stays empty and the amount falls through to the income
        // color.
        boolean dataIsNotNull = item != null;
        helper.setText(R.id.tv_date, formatDate(item));
        helper.setText(R.id.tv_title, dataIsNotNull && !TextUtils.isEmpty(item.getDesc()) ? item.getDesc() : "");
        int textId = R.id.tv_count;
        // Example: income with count 5 shows "+5", and a spend of 5 shows "-5".
        String count = dataIsNotNull ? (item.isIncome() ? "+" + item.getCount() :
                "-" + item.getCount()) : "";
        helper.setText(textId, count);
        int countColorId = this.getCountColor(dataIsNotNull,item);
        helper.setTextColor(textId, AppUtils.getAppContext().getResources().getColor(countColorId));

        // formatDate runs a second time here. A zero timestamp gives an empty string, which hides
        // the date view.
        helper.setVisible(R.id.tv_date, !TextUtils.isEmpty(formatDate(item)));
    }

    /**
     * Returns a color resource id, which the caller resolves into a color. Only a non-null expense
     * gets the first color.
     */
    private int getCountColor(boolean dataIsNotNull, CarbonDetailInfo.ItemsBean itemsBean) {
        if (dataIsNotNull && !itemsBean.isIncome()) {
            return R.color.C068D30;
        }
        return R.color.CF85151;
    }

    /**
     * A zero time is treated as absent. Any other value is formatted in the device's default time
     * zone; for example, a timestamp on 7 March becomes "03月07日".
     */
    public final String formatDate(CarbonDetailInfo.ItemsBean item) {
        if (item == null) {
            return "";
        }
        long time = item.getTime();
        if (time != 0) {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            return sdf.format(date);
        }
        return "";
    }
}
