package app.bus.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.InformationInfo;

/**
 * One row of a message list: a message (type 0, with its item) or the sign-in prompt shown to a
 * visitor (type 1).
 */
public class MessageItem implements MultiItemEntity {

    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_LOGIN = 1;

    private final int itemType;
    private InformationInfo.ItemsBean item;

    public MessageItem(int itemType) {
        this.itemType = itemType;
    }

    public MessageItem(InformationInfo.ItemsBean item) {
        this.itemType = TYPE_MESSAGE;
        this.item = item;
    }

    public InformationInfo.ItemsBean getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
