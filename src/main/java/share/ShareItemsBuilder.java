package share;

import android.content.Context;

import com.midanor.socialshare.ShareEnum;

import java.util.ArrayList;

/**
 * The share board's targets: the four platforms, then the scan code and the copied link when
 * asked for.
 */
public class ShareItemsBuilder {

    public Context context;

    public ShareItemsBuilder(Context context) {
        this.context = context;
    }

    public ArrayList<ShareEnum> build(boolean isScan, boolean isCopy) {
        ArrayList<ShareEnum> items = new ArrayList<>();
        items.add(ShareEnum.WEIXIN);
        items.add(ShareEnum.WEIXIN_CIRCLE);
        items.add(ShareEnum.QQ);
        items.add(ShareEnum.SINA);
        if (isScan) {
            items.add(ShareEnum.SCAN);
        }
        if (isCopy) {
            items.add(ShareEnum.COPY);
        }
        return items;
    }
}
