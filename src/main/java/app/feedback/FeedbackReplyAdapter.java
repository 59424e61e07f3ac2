/*
 * Lists the replies in one feedback thread, each with its date, text and author label. Type 1
 * replies come from the user and show the stored nickname and avatar, which Glide loads cropped to
 * a circle with a placeholder. Type 2 replies show 小云 with a fixed service icon.
 */
package app.feedback;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.user.R;

import java.util.List;

import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util2.PrefsUtils;

/**
 * Describe: 反馈回复详情界面列表适配器
 */

public class FeedbackReplyAdapter extends BaseQuickAdapter<FeedbackItemBean.ReplysBean, BaseHolder> {
    public FeedbackReplyAdapter(List<FeedbackItemBean.ReplysBean> data) {
        super(R.layout.item_feedback_ask, data);
    }

    @Override
    public void convert(BaseHolder helper, FeedbackItemBean.ReplysBean item) {

        String reply = item.getContent();
        String time = AppUtils.formatSmartDate(item.getCreateTime());
        int type = item.getType();
        String userName = PrefsUtils.getString("user_nickname", "");
        // Any other type gets an empty author label, and the icon view is not set.
        String replyer = type == 1 ? userName + ":" : (type == 2 ? "小云:" : "");

        helper.setText(R.id.tv_date, time)
                .setText(R.id.tv_reply, reply)
                .setText(R.id.tv_replyer, replyer);


        // Subtracting header views makes the first reply's position 0, so only that row hides its
        // divider.
        helper.setVisible(R.id.view_divide, helper.getAdapterPosition() - getHeaderLayoutCount() != 0);

        //头像url
        String icon = PrefsUtils.getString("user_icon_path", "");
        if (type == 1) {
            //加载头像
            RequestOptions options = new RequestOptions().centerCrop()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.user_icon);
            // Glide is bound to the adapter's context, so the load follows that context's
            // lifecycle.
            Glide.with(mContext)
                    .load(icon)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_icon));

        } else if (type == 2) {
            helper.setImageResource(R.id.iv_icon, R.drawable.service_16);
        }

    }
}
