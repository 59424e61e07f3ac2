/*
 * Binds the city picker's ten row types. Types 1, 2, 4 and 6 show a title. Types 7 and 9 show a
 * city name and a divider. Types 3 and 5 build a row of tappable city labels on each bind. Types 8
 * and 10 only inflate their layout.
 */
package citylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.cityselect.R;
import com.torratix.dtcommon.bean.CitiesInfo;

import java.util.List;

import app.adapter.AdapterItemClickListener;
import app.catalog.CityListItem;

/**
 * The city picker's rows (see CityListItem for the types). A tap on a city inside a list row
 * (types 3 and 5) goes to the child click listener with that city's index in the row.
 */
public class CityListAdapter extends BaseMultiItemQuickAdapter<CityListItem, BaseViewHolder> {

    /**
     * Null until set; while null, taps on grid cities do nothing.
     */
    private AdapterItemClickListener childClickListener;

    public CityListAdapter(List<CityListItem> data) {
        super(data);
        // Several types share one layout, so the type, not the layout, decides how convert binds a
        // row.
        addItemType(1, R.layout.item_city_current);
        addItemType(2, R.layout.item_city_header);
        addItemType(3, R.layout.item_city_grid);
        addItemType(4, R.layout.item_city_header);
        addItemType(5, R.layout.item_city_grid);
        addItemType(6, R.layout.item_city_header);
        addItemType(7, R.layout.item_city_name);
        addItemType(8, R.layout.item_city_footer);
        addItemType(9, R.layout.item_city_name);
        addItemType(10, R.layout.item_city_empty);
    }

    public void setChildClickListener(AdapterItemClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListItem item) {
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 4:
            case 6:
                // A null city bean gives an empty title.
                helper.setText(R.id.tv_city_title, item.getCityBean() == null ? "" : item.getCityBean().getName());
                break;
            case 3:
            case 5:
                bindCities(helper, item.getCities());
                break;
            case 7:
            case 9:
                // These types need a non-null city bean.
                helper.setText(R.id.tv_city_name, item.getCityBean().getName());
                // The divider's visibility follows the bean's isHaveDivider flag.
                helper.setGone(R.id.view_city_divider, item.getCityBean().isHaveDivider());
                break;
            default:
                break;
        }
    }

    private void bindCities(BaseViewHolder helper, List<CitiesInfo.ItemBean.SupportCitiesBean> cities) {
        LinearLayout container = helper.getView(R.id.ll_city_grid);
        // A recycled holder still has the last row's labels, so the container is emptied first. A
        // null list leaves it empty.
        container.removeAllViews();
        if (cities == null) {
            return;
        }
        for (int i = 0; i < cities.size(); i++) {
            // Each label keeps its own index, so a tap reports that city's place in this row's
            // list.
            final int index = i;
            TextView cityView = new TextView(container.getContext());
            cityView.setText(cities.get(i).getName());
            // These padding values are in pixels.
            cityView.setPadding(24, 12, 24, 12);
            cityView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            cityView.setOnClickListener(v -> {
                if (childClickListener != null) {
                    // The position is read at tap time, and header rows are subtracted to index
                    // the data list. For example, adapter position 5 with one header gives 4.
                    childClickListener.onItemChildClick(this, v,
                            helper.getAdapterPosition() - getHeaderLayoutCount(), index);
                }
            });
            container.addView(cityView);
        }
    }
}
