/*
 * Binds a history list that mixes several row types: route entries with start and end text, a
 * clear-all button, an add-place row, a common place, home and work entries, and ad rows. The
 * constructor maps each numeric type to a layout, and convert switches on the holder's view type
 * to fill that layout from the item's TransFragmentItem. When TalkBack is on, rows also get spoken
 * descriptions. The clear tap goes to the HistoryActionListener, while taps on the more button go
 * through the adapter's child click mechanism.
 */
package transfer.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.transfer.R;
import com.torratix.transfer.ui.view.HistoryTransferContainer;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.analytics.UserManager;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.ImageLoader;

public class HistoryTransferAdapter extends BaseMultiItemQuickAdapter<TransferHistoryMultipleItem, BaseHolder> {

    /**
     * Receives the clear-history tap from type 2 rows; while it is null the tap does nothing.
     */
    public HistoryActionListener listener;

    /**
     * Maps each numeric item type to the layout its row inflates; convert switches on the same
     * numbers.
     */
    public HistoryTransferAdapter(ArrayList<TransferHistoryMultipleItem> datas) {
        super(datas);
        addItemType(1, R.layout.item_home_title);
        addItemType(2, R.layout.item_history_clear);
        addItemType(3, R.layout.item_history_trans);
        addItemType(4, R.layout.layout_trans_add_poi);
        addItemType(5, R.layout.layout_trans_common_poi);
        // home and work entries share the same header layout
        addItemType(6, R.layout.layout_trans_list_header);
        addItemType(7, R.layout.layout_trans_list_header);
        addItemType(8, R.layout.layout_ifly_ad);
        addItemType(9, R.layout.item_trans_gdt);
    }

    @Override
    public void convert(BaseHolder baseHolder, TransferHistoryMultipleItem item) {
        switch (baseHolder.getItemViewType()) {
            case 3:
                HistoryTransferContainer container = (HistoryTransferContainer) baseHolder.getView(R.id.container);
                View targetView = baseHolder.getView(R.id.ifv_station);
                // Measures the station view with unspecified specs to get its natural width before
                // layout has run.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                targetView.measure(w, h);
                int width = targetView.getMeasuredWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                int leftMargin = params.leftMargin;
                int rightMargin = params.rightMargin;
                // The text container gets the screen width left after that view and its horizontal
                // margins: a 1080 screen, a 60 wide view and margins of 30 and 20 give 970.
                container.setWidth(AppUtils.getScreenWidth() - width - leftMargin - rightMargin);
                TransFragmentItem transFragmentItem = item.getTransfragmentItem();
                String content = transFragmentItem.getContent();
                // The regex matches the literal separator |&|, so "A|&|B" gives start A and end B.
                // String.split drops trailing empty strings, so "A|&|" and "A" both give one part
                // and an empty end.
                String[] lists = content.split("\\|&\\|");
                if (lists.length == 2) {
                    container.setStartText(lists[0]);
                    container.setEndText(lists[1]);
                } else if (lists.length == 1) {
                    container.setStartText(lists[0]);
                    container.setEndText("");
                }
                baseHolder.setVisible(R.id.view_divide, transFragmentItem.isShowDivider());
                int id = R.id.history_trans;
                baseHolder.getView(id).setBackgroundResource(transFragmentItem.isBottom() ?
                        R.drawable.shape_trans_radius_bottom :
                        R.drawable.item_list_bg);
                // Two parts are spoken as start and end; otherwise the first part, or empty text,
                // is spoken with the end described as empty.
                if (AppUtils.isTalkBackEnabled()) {
                    AccessibilityUtils.setDescription(baseHolder.getView(id),
                            lists.length == 2 ? "按钮,起点：" + lists[0] + ",终点" + lists[1]
                                    : "按钮,起点：" + (lists.length > 0 ? lists[0] : "") + ",终点为空");
                }
                break;
            case 2:
                int delete = R.id.delete;
                // The listener is looked up at tap time, so setting it after binding still takes
                // effect.
                baseHolder.setOnClickListener(delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().onClearHistory();
                        }
                    }
                });
                if (AppUtils.isTalkBackEnabled()) {
                    AccessibilityUtils.setDescription(baseHolder.getView(delete),
                            "清空历史记录");
                }
                break;
            case 4:
                // With TalkBack on, the add-place view is hidden in this row.
                if (AppUtils.isTalkBackEnabled()) {
                    baseHolder.getView(R.id.cc_addpoi).setVisibility(View.GONE);
                }
                break;
            case 5:
                TransFragmentItem fragmentItem = item.getTransfragmentItem();
                // Shows the place icon and the stored name, or empty text when there is none.
                baseHolder.setVisible(R.id.divider, fragmentItem.isShowDivider())
                        .setText(R.id.ifv_poi, R.string.iconfont_transfer_position)
                        .setText(R.id.tv_name, !TextUtils.isEmpty(fragmentItem.getContent()) ?
                                fragmentItem.getContent() : "");
                break;
            case 6:
                // Types 6 and 7 differ only in icon, label, hint and spoken words.
                TransFragmentItem fragmentHomeItem = item.getTransfragmentItem();
                baseHolder.setText(R.id.ifv_poi, R.string.iconfont_transfer_home)
                        .setText(R.id.tv_pre_name, R.string.gofamily)
                        .setText(R.id.tv_name, !TextUtils.isEmpty(fragmentHomeItem.getContent()) ?
                                fragmentHomeItem.getContent() : "");
                ((TextView) baseHolder.getView(R.id.tv_name)).setHint(R.string.settingHome);
                // The more button shows only for a user who is not a guest and whose entry has
                // content; guests never see it.
                baseHolder.setVisible(R.id.divider, fragmentHomeItem.isShowDivider())
                        .setVisible(R.id.iv_more, UserManager.getInstance()
                                .isGuest() ? false : TextUtils.isEmpty(fragmentHomeItem.getContent()) ? false : true)
                        .setVisible(R.id.view_empty, fragmentHomeItem.isShowEmptyView());
                // Registers iv_more as a child view click, so taps reach the adapter's child click
                // callback rather than the row's item click.
                baseHolder.addOnClickListener(R.id.iv_more);
                if (AppUtils.isTalkBackEnabled()) {
                    // tv_name holds the content or empty text, never its hint, so the spoken value
                    // is reported as empty only when the text equals this fixed label; otherwise
                    // the current text is spoken.
                    AccessibilityUtils.setDescription(baseHolder.getView(R.id.cc_homepoi),
                            "设置家的位置".equals(((TextView) baseHolder.getView(R.id.tv_name)).getText().toString()) ? "按钮，回家地址，当前为空" : "按钮，回家地址，当前为" + ((TextView) baseHolder.getView(R.id.tv_name)).getText().toString());
                    AccessibilityUtils.setDescription(baseHolder.getView(R.id.iv_more), "按钮，更多");
                }
                break;
            case 7:
                // Same as type 6 but with the work icon, label, hint and spoken words.
                TransFragmentItem fragmentWorkItem = item.getTransfragmentItem();
                baseHolder.setText(R.id.ifv_poi, R.string.iconfont_transfer_work)
                        .setText(R.id.tv_pre_name, R.string.gowork)
                        .setText(R.id.tv_name, !TextUtils.isEmpty(fragmentWorkItem.getContent()) ?
                                fragmentWorkItem.getContent() : "");
                ((TextView) baseHolder.getView(R.id.tv_name)).setHint(R.string.settingWork);
                baseHolder.setVisible(R.id.divider, fragmentWorkItem.isShowDivider())
                        .setVisible(R.id.iv_more, UserManager.getInstance()
                                .isGuest() ? false : TextUtils.isEmpty(fragmentWorkItem.getContent()) ? false : true)
                        .setVisible(R.id.view_empty, fragmentWorkItem.isShowEmptyView());
                baseHolder.addOnClickListener(R.id.iv_more);
                if (AppUtils.isTalkBackEnabled()) {
                    AccessibilityUtils.setDescription(baseHolder.getView(R.id.cc_homepoi),
                            "设置公司的位置".equals(((TextView) baseHolder.getView(R.id.tv_name)).getText().toString()) ? "按钮，上班地址，当前为空" : "按钮，上班地址，当前为" + ((TextView) baseHolder.getView(R.id.tv_name)).getText().toString());
                    AccessibilityUtils.setDescription(baseHolder.getView(R.id.iv_more), "按钮，更多");
                }
                break;
            case 8:
                bindAdItem(baseHolder, item);
                break;
            case 9:
                bindAdTypeItem(baseHolder, item);
                break;
        }
    }

    public final void bindAdTypeItem(BaseHolder baseHolder, TransferHistoryMultipleItem item) {
        TransFragmentItem fragmentItem = item.getTransfragmentItem();
        if (!TextUtils.isEmpty(fragmentItem.getContent())) {
            IflyAdInfoBean adInfoBean = new Gson().fromJson(fragmentItem.getContent(), IflyAdInfoBean.class);
            adInfoBean.getAdType();
        }
    }

    /**
     * Parses the content as JSON into an ad bean; with empty content nothing is bound. Malformed
     * JSON makes Gson throw during the bind. Missing text or source mark are shown as empty.
     */
    public final void bindAdItem(BaseHolder baseHolder, TransferHistoryMultipleItem item) {
        TransFragmentItem fragmentItem = item.getTransfragmentItem();
        if (!TextUtils.isEmpty(fragmentItem.getContent())) {
            IflyAdInfoBean adInfoBean = new Gson().fromJson(fragmentItem.getContent(), IflyAdInfoBean.class);
            // mContext comes from the base adapter, and trans_ad is passed to the loader along
            // with the image address.
            ImageLoader.loadImage(mContext, (ImageView) baseHolder.getView(R.id.ad_img), adInfoBean.getImage(), R.drawable.trans_ad);
            baseHolder.setText(R.id.ad_text, !TextUtils.isEmpty(adInfoBean.getText()) ?
                    adInfoBean.getText() : "");
            baseHolder.setText(R.id.ad_source_mark, !TextUtils.isEmpty(adInfoBean.getAdSourceMark()) ?
                    adInfoBean.getAdSourceMark() : "");
        }
    }

    public HistoryActionListener getListener() {
        return listener;
    }

    public void setListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback, raised when the clear button in a type 2 row is tapped.
     */
    public interface HistoryActionListener {
        void onClearHistory();
    }
}
