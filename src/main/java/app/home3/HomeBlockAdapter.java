/*
 * Binds a home-screen function tile: the title, either the fixed more icon or the item's remote
 * icon, and an optional corner badge image loaded with Glide.
 */
package app.home3;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.bean.BlockItem;

import java.util.List;

import app.util2.ImageLoader;

public class HomeBlockAdapter extends BaseQuickAdapter<BlockItem, BaseHolder> {
    public HomeBlockAdapter(@Nullable List<BlockItem> data) {
        super(R.layout.item_home_function, data);
    }

    @Override
    public void convert(BaseHolder helper, BlockItem item) {
        helper.setText(R.id.tv_desc, item.getTitle());
        if(item.isMore()){
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_more);
        }else{
            String imgUrl = TextUtils.isEmpty(item.getIcon())?"":item.getIcon();
            ImageLoader.loadImage(mContext,helper.getView(R.id.iv_logo), imgUrl, R.drawable.feedback_default_bg);
        }

        // Both branches set the badge's visibility because row views are reused. Without hiding
        // it, a recycled row could keep the previous item's badge.
        if (!TextUtils.isEmpty(item.getCornerImgUrl())) {
            helper.setVisible(R.id.iv_mark,true);
            // A URL containing .gif anywhere is loaded through asGif so it animates, and any other
            // URL loads as a static image.
            if (item.getCornerImgUrl().contains(".gif")) {
                Glide.with(mContext).asGif().load(item.getCornerImgUrl()).into((ImageView) helper.getView(R.id.iv_mark));
            } else {
                Glide.with(mContext).load(item.getCornerImgUrl()).into((ImageView) helper.getView(R.id.iv_mark));
            }
        } else {
            helper.setVisible(R.id.iv_mark,false);
        }
    }
}
