/*
 * Binds one row per feedback thread: the feedback text, a formatted date, and a preview of the
 * newest reply prefixed with who wrote it. Status 1 draws the title and reply bold and shows the
 * dot view. The bound item is stored as the row view's tag under the key R.string.FeedbackInfo.
 */
package app.feedback;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.user.R;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.util2.PrefsUtils;

/**
 * Describe: 反馈列表索引
 */

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackItemBean, BaseHolder> {
    public FeedbackListAdapter(ArrayList<FeedbackItemBean> data) {
        super(R.layout.item_feedback,data);
    }

    @Override
    public void convert(BaseHolder helper, FeedbackItemBean item) {
        if (null == item) {
            return;
        }
        String time = AppUtils.formatSmartDate(item.getCreateTime());
        FeedbackItemBean.ReplysBean lastReply = item.getNewestReply();
        String reply = (null != lastReply) ? lastReply.getContent() : "";
        int type = (null != lastReply) ? lastReply.getType() : 0;
        String userName = PrefsUtils.getString("user_nickname", "");
        // Reply type 1 is prefixed with the stored nickname as "@nickname:", type 2 with "@小云:",
        // and any other type, including no reply at all, with nothing.
        String replyer = type == 1 ? "@" + userName + ":" : (type == 2 ? "@小云:" : "");
        ((TextView) helper.getView(R.id.tv_title)).getPaint().setFakeBoldText(1 == item.getStatus());
        ((TextView) helper.getView(R.id.tv_reply)).getPaint().setFakeBoldText(1 == item.getStatus());
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "")
                .setText(R.id.tv_date, time)
                .setText(R.id.tv_reply, !TextUtils.isEmpty(reply) ? replyer + reply : "");

        // The reply line is hidden when the newest reply is missing or its content is empty.
        helper.setVisible(R.id.view_point, 1 == item.getStatus())
                .setVisible(R.id.tv_reply, !TextUtils.isEmpty(reply));

        helper.itemView.setTag(R.string.FeedbackInfo, item);
    }
}
