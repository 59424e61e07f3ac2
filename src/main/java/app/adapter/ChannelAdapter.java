package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.buscode.R;
import com.torratix.buscode.bean.PaymentChannelCode;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * The payment channels of the ride code, one row each: icon, name, description, and a mark on
 * the chosen one; a channel that is not enabled is shown greyed.
 */
public class ChannelAdapter extends BaseQuickAdapter<PaymentChannelCode.Channel, BaseViewHolder> {

    public ChannelAdapter(List<PaymentChannelCode.Channel> channels) {
        super(R.layout.item_payment_channel, channels);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentChannelCode.Channel channel) {
        helper.setText(R.id.tv_channel_name, channel.getName() == null ? "" : channel.getName());
        helper.setText(R.id.tv_channel_desc, channel.getDescribe() == null ? "" : channel.getDescribe());
        helper.setVisible(R.id.tv_channel_selected, channel.getSelected());
        helper.setAlpha(R.id.tv_channel_name, channel.getEnabled() ? 1f : 0.5f);
        ImageView icon = helper.getView(R.id.iv_channel_icon);
        if (channel.getIcon() != null && !channel.getIcon().isEmpty()) {
            Glide.with(icon.getContext()).load(channel.getIcon()).into(icon);
        }
    }
}
