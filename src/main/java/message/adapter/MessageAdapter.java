/*
 * Binds the two row kinds registered in the constructor. A sign-in row only registers the
 * tv_toLogin child click. A message row fills its title, summary, time, end mark, unread dot and
 * first picture from the item it wraps. Each of these falls back to empty text or a hidden view
 * when the wrapped item or that field is missing.
 */
package message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.message.R;

import java.util.List;

import app.bus.model.MessageItem;
import app.util2.AppUtils;
import app.util2.ImageLoader;

/**
 * Rows of a message list: a message (title, summary, time, picture, a mark when it has ended or is
 * unread), or the sign-in prompt whose button (tv_toLogin) is a child click.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseHolder> {

    public MessageAdapter(List<MessageItem> data) {
        super(data);
        addItemType(MessageItem.TYPE_MESSAGE, R.layout.item_message);
        addItemType(MessageItem.TYPE_LOGIN, R.layout.item_message_login);
    }

    @Override
    public void convert(BaseHolder helper, MessageItem item) {
        if (item.getItemType() == MessageItem.TYPE_LOGIN) {
            // The early return matters because the sign-in layout has none of the message views
            // set below.
            helper.addOnClickListener(R.id.tv_toLogin);
            return;
        }
        InformationInfo.ItemsBean bean = item.getItem();
        boolean dataIsNotNull = bean != null;
        helper.setText(R.id.tv_title, dataIsNotNull && !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
        helper.setText(R.id.tv_content, dataIsNotNull && !TextUtils.isEmpty(bean.getAbstractInfo()) ? bean.getAbstractInfo() : "");
        // A create time of 0 counts as unset, so the time stays blank instead of being formatted.
        helper.setText(R.id.tv_time, dataIsNotNull && bean.getCreateTime() != 0 ? AppUtils.formatSmartDate(bean.getCreateTime()) : "");
        helper.setVisible(R.id.tv_end, dataIsNotNull && bean.isEnd());
        // The red point shows only when the status is exactly 1.
        helper.setVisible(R.id.iv_red_point, dataIsNotNull && bean.getStatus() == 1);
        ImageView image = helper.getView(R.id.iv_image);
        boolean hasImage = dataIsNotNull && bean.getImage() != null && !bean.getImage().isEmpty();
        // The picture view is shown only when there is at least one picture and is removed from
        // the layout otherwise. Only the first picture is loaded, with the default drawable used
        // while it loads.
        helper.setGone(R.id.iv_image, hasImage);
        if (hasImage) {
            ImageLoader.loadImage(mContext, image, bean.getImage().get(0), R.drawable.message_image_default);
        }
    }
}
