/*
 * Binds strings to item_alertview_specially rows like the plain alert adapter, but with an extra
 * view that only one row shows and with the spoken description set on the whole row layout.
 */
package alert;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.util.List;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class SpecialAlertViewAdapter extends BaseQuickAdapter<String, BaseHolder> {

    public SpecialAlertViewAdapter(@Nullable List<String> data) {
        super(R.layout.item_alertview_specially, data);
    }

    @Override
    public void convert(BaseHolder helper, String item) {
        // Only the row at adapter position 3, the fourth row, shows tvAlert_other. Every other row
        // hides it, and setting it both ways matters because row holders are reused.
        helper.setVisible(R.id.tvAlert_other, helper.getAdapterPosition() == 3);
        helper.setVisible(R.id.DTDivider, false);
        helper.setText(R.id.tvAlert, TextUtils.isEmpty(item) ? "" : item);

        if (AppUtils.isAccessibilityEnabled()) {
            AccessibilityUtils.setContentDescription(helper.getView(R.id.ll_item), "按钮，" + item);
        }
    }
}
