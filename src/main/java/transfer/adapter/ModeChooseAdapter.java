/*
 * Feeds a ListView with one row per ModeBean, showing its mode text. A chosen bean gets the
 * C008EFF text color and a visible check icon, and the others get C333333 and no icon. Rows are
 * inflated once, and their two views are cached in a ModeChooseHolder kept as the view's tag.
 */
package transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torratix.transferdetail.R;
import com.torratix.transferdetail.bean.ModeBean;
import com.torratix.ui.iconfont.IconFontView;

import java.util.List;

public class ModeChooseAdapter extends BaseAdapter {
    public Context context;
    public List<ModeBean> modes;

    public ModeChooseAdapter(Context context, List<ModeBean> modes) {
        this.context = context;
        this.modes = modes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return modes == null ? 0 : modes.size();
    }

    @Override
    public Object getItem(int i) {
        return modes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ModeChooseHolder holder = null;
        if (null == view){
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_choose_mode, viewGroup, false);
            holder = new ModeChooseHolder();
            holder.modeText = (TextView) view.findViewById(R.id.tv_mode);
            holder.checkIcon = (IconFontView) view.findViewById(R.id.ifv_gou);
            view.setTag(holder);
        }else {
            holder = (ModeChooseHolder) view.getTag();
        }

        ModeBean bean = modes.get(i);
        // A null entry leaves the row as it was, so a recycled view keeps its previous mode text
        // and color.
        if (bean == null) return view;

        holder.modeText.setText(bean.getMode());
        // Color and icon are set in both branches so that a reused row never keeps another bean's
        // chosen look.
        if (bean.isChoose()){
            holder.modeText.setTextColor(context.getResources().getColor(R.color.C008EFF));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            holder.modeText.setTextColor(context.getResources().getColor(R.color.C333333));
            holder.checkIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public static class ModeChooseHolder{
        public TextView modeText;
        public IconFontView checkIcon;
    }
}
