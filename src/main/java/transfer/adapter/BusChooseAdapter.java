/*
 * Feeds a ListView with one row per BusBean, showing its name and description plus a check icon
 * only when the bean is marked chosen. getView inflates a row the first time it is needed, caches
 * its three views in a BusChooseHolder stored as the view's tag, and reuses that holder for
 * recycled rows.
 */
package transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torratix.transferdetail.R;
import com.torratix.transferdetail.bean.BusBean;
import com.torratix.ui.iconfont.IconFontView;

import java.util.List;

public class BusChooseAdapter extends BaseAdapter {
    public Context context;
    public List<BusBean> buses;

    public BusChooseAdapter(Context context, List<BusBean> buses) {
        this.context = context;
        this.buses = buses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return buses == null ? 0 : buses.size();
    }

    @Override
    public Object getItem(int i) {
        return buses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BusChooseHolder holder = null;
        if (null == view){
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_choose_bus, viewGroup, false);
            holder = new BusChooseHolder();
            holder.nameText = (TextView)view.findViewById(R.id.tv_name);
            holder.descText = (TextView)view.findViewById(R.id.tv_desc);
            holder.checkIcon = (IconFontView) view.findViewById(R.id.ifv_gou);

            view.setTag(holder);
        }else {
            holder = (BusChooseHolder) view.getTag();
        }

        BusBean bean = buses.get(i);
        // A null entry returns the row untouched, so a recycled view keeps the text of whichever
        // bean it last showed.
        if (null == bean) return view;

        holder.nameText.setText(bean.getBusName());
        holder.descText.setText(bean.getBusDesc());
        // Both branches set visibility because a recycled row may still carry the icon state of
        // another bean.
        if (bean.isChoose()){
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        return view;
    }

    public static class BusChooseHolder{
        public TextView nameText;
        public TextView descText;
        public IconFontView checkIcon;
    }
}
