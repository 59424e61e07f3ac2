/*
 * Lists rules as numbered rows, each with a title and a description taken from a CarbonRuleInfo.
 */
package app.carbon.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.dtcommon.bean.CarbonRuleInfo;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.util.ArrayList;

public class CarbonRuleAdapter extends BaseQuickAdapter<CarbonRuleInfo, BaseHolder> {
    public CarbonRuleAdapter(ArrayList<CarbonRuleInfo> data) {
        super(R.layout.item_carbon_rule, data);
    }

    @Override
    public void convert(BaseHolder helper, CarbonRuleInfo item) {
        boolean dataIsNotNull = item != null;
        // Numbers come from the holder's adapter position plus one, so the first row shows "1". A
        // null item still gets a number but blank texts.
        helper.setText(R.id.tv_index,String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_title,dataIsNotNull ? item.getRuleTitle() : "");
        helper.setText(R.id.tv_des,dataIsNotNull ? item.getRuleDes() : "");
    }
}
