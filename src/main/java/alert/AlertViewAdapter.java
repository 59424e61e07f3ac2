/*
 * Binds a list of strings to item_alertview rows: each row shows its string, or nothing for an
 * empty one, with the divider hidden, and gets a spoken description when accessibility is on.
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

public class AlertViewAdapter extends BaseQuickAdapter<String, BaseHolder> {

    public AlertViewAdapter(@Nullable List<String> data) {
        super(R.layout.item_alertview, data);
    }

    @Override
    public void convert(BaseHolder helper, String item) {
        helper.setVisible(R.id.DTDivider, false);
        helper.setText(R.id.tvAlert, TextUtils.isEmpty(item) ? "" : item);

        if (AppUtils.isAccessibilityEnabled()) {
            // The description puts a fixed label before the item text. It uses a fixed empty-item
            // text instead when the item is null or empty.
            AccessibilityUtils.setContentDescription(helper.getView(R.id.tvAlert), TextUtils.isEmpty(item) ? "按钮,空" : ("按钮," + item));
        }
    }
}
