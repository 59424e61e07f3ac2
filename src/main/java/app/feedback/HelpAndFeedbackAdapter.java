/*
 * Binds help-and-feedback sections: headers show the section title, and items show a numbered
 * problem title with a divider between items.
 */
package app.feedback;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.torratix.dtcommon.bean.BusCommonProblemInfo;
import com.torratix.dtcommon.bean.HelpAndFeedbackSection;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.user.R;

import java.util.List;

import app.util2.Logger2;

/**
 * Describe: 列表适配器
 */
public class HelpAndFeedbackAdapter extends BaseSectionQuickAdapter<HelpAndFeedbackSection, BaseHolder> {


    public HelpAndFeedbackAdapter(@Nullable List<HelpAndFeedbackSection> data) {
        super(R.layout.item_helpandfeedback, R.layout.item_helpandfeedback_header, data);
    }

    @Override
    public void convert(BaseHolder helper, HelpAndFeedbackSection item) {
        BusCommonProblemInfo.ItemsBean itemsBean = item.t;
        // Numbering comes from the item's own index, not its position, so index 2 with title T
        // gives "2.T"; a null item or empty title gives an empty row.
        String title = (null != itemsBean && !TextUtils.isEmpty(itemsBean.getTitle())) ? item.getIndex() + "." + itemsBean.getTitle() : "";
        helper.setText(R.id.tv_content, title);
        Logger2.logDebug("HelpAndFeedbackRecyAdapter", "helper.getAdapterPosition() :" + helper.getAdapterPosition() + ",getHeaderLayoutCount():" + getHeaderLayoutCount() + ",getData().size():" + getData().size());

        // Header views are subtracted so the position lines up with the data list, and the divider
        // is hidden only on the final data row.
        helper.setVisible(R.id.view_divider, helper.getAdapterPosition() - getHeaderLayoutCount() != getData().size() - 1);
    }

    @Override
    public void convertHead(BaseHolder helper, HelpAndFeedbackSection item) {
        helper.setText(R.id.tv_header, !TextUtils.isEmpty(item.header) ? item.header : "");
    }
}
