/*
 * Shows feedback types as a sectioned list: headers show a group title, and items show the child
 * type name, or nothing when the name is missing.
 */
package app.feedback;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.bean.FeedbackTypeSection;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.user.R;

import java.util.List;

import app.util2.AppUtils;

public class FeedbackTypeAdapter extends BaseSectionQuickAdapter<FeedbackTypeSection, BaseHolder> {


    public FeedbackTypeAdapter(List<FeedbackTypeSection> data) {
        super(R.layout.item_feedback_type, R.layout.item_feedback_type_title, data);
    }

    @Override
    public void convert(BaseHolder helper, FeedbackTypeSection item) {
        FeedbackType feedbackType = item.t;
        helper.setText(R.id.tv_type,(feedbackType != null && !TextUtils.isEmpty(feedbackType.getChildType()))?feedbackType.getChildType():"");
    }

    @Override
    public void convertHead(BaseHolder helper, FeedbackTypeSection item) {
        helper.setText(R.id.tv_title, item.header);
        // The top header uses color C999999 and every other header uses C666666, both read from
        // the app context's resources.
        helper.setTextColor(R.id.tv_title,AppUtils.getAppContext().getResources().getColor(item.isTopHeader()?R.color.C999999:R.color.C666666));
    }
}
