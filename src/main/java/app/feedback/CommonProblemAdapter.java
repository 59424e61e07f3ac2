/*
 * Binds common-problem sections into a sectioned list. Header rows show the section title. Item
 * rows show a numbered problem title, with a divider under every row except the last.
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

public class CommonProblemAdapter extends BaseSectionQuickAdapter<HelpAndFeedbackSection, BaseHolder> {

    public CommonProblemAdapter(@Nullable List<HelpAndFeedbackSection> data) {
        super(R.layout.item_helpandfeedback, R.layout.item_helpandfeedback_header, data);
    }

    @Override
    public void convert(BaseHolder helper, HelpAndFeedbackSection item) {

        BusCommonProblemInfo.ItemsBean itemsBean = item.t;

        // The number is the row's adapter position, which counts the section header rows before
        // it; an item at position 3 reads "3.Title", and a null item or empty title gives an empty
        // row.
        String title = (null != itemsBean && !TextUtils.isEmpty(itemsBean.getTitle())) ? helper.getAdapterPosition() + "." + itemsBean.getTitle() : "";

        helper.setText(R.id.tv_content, title);

        helper.setVisible(R.id.view_divider, helper.getAdapterPosition() != getData().size() - 1);
    }

    @Override
    public void convertHead(BaseHolder helper, HelpAndFeedbackSection item) {
        helper.setText(R.id.tv_header,!TextUtils.isEmpty(item.header)?item.header:"");
    }
}
