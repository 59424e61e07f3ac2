/*
 * Binds sign-in rule rows, each with a title and a description. It uses its own layout and, unlike
 * CarbonRuleAdapter, shows no index number.
 */
package app.carbon.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.dtcommon.bean.CarbonRuleInfo;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.util.ArrayList;

public class CarbonSignRuleAdapter extends BaseQuickAdapter<CarbonRuleInfo, BaseHolder> {

    public CarbonSignRuleAdapter(ArrayList<CarbonRuleInfo> data) {
        super(R.layout.item_carbon_sign_rule, data);
    }

    @Override
    public void convert(BaseHolder helper, CarbonRuleInfo item) {
        // A null item shows an empty title and description rather than failing.
        boolean dataIsNotNull = item != null;
        helper.setText(R.id.tv_title,dataIsNotNull ? item.getRuleTitle() : "");
        helper.setText(R.id.tv_des,dataIsNotNull ? item.getRuleDes() : "");
    }
}
