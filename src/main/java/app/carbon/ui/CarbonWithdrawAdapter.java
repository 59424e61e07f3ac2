/*
 * Renders each withdrawal record as a row with its creation time, the amount in yuan with two
 * decimals, and a fixed success title.
 */
package app.carbon.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.dtcommon.bean.CarbonWithdrawDetailInfo;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CarbonWithdrawAdapter extends BaseQuickAdapter<CarbonWithdrawDetailInfo.ItemBean, BaseHolder> {

    public CarbonWithdrawAdapter(ArrayList<CarbonWithdrawDetailInfo.ItemBean> data) {
        super(R.layout.item_carbon_withdraw_detail, data);
    }

    @Override
    public void convert(BaseHolder helper, CarbonWithdrawDetailInfo.ItemBean item) {
        // Example: money of 12.5 becomes "12.50", and the row shows "+12.50元".
        DecimalFormat   decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String amount = decimalFormat.format(item.getMoney());//format 返回的是字符串

        // The creation time is shown exactly as the record supplies it, with no formatting.
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_count, "+" +amount + "元");
        helper.setText(R.id.tv_title, "提现成功");
    }
}
