package app.catalog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.CitiesInfo;

import java.util.ArrayList;

/**
 * One row of the city picker. Types: 1 current city, 2 location header, 3 location city list,
 * 4 hot header, 5 hot city list, 6 group header, 7 city row, 8 closing row, 9 search result,
 * 10 no search result. Header and single-city rows carry cityBean; list rows carry cities.
 */
public class CityListItem implements MultiItemEntity {
    private final int itemType;
    private CitiesInfo.ItemBean.SupportCitiesBean cityBean;
    private ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> cities;

    public CityListItem(int itemType) {
        this.itemType = itemType;
    }

    public CityListItem(int itemType, CitiesInfo.ItemBean.SupportCitiesBean cityBean) {
        this.itemType = itemType;
        this.cityBean = cityBean;
    }

    public CityListItem(int itemType, ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> cities) {
        this.itemType = itemType;
        this.cities = cities;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public CitiesInfo.ItemBean.SupportCitiesBean getCityBean() {
        return cityBean;
    }

    public ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> getCities() {
        return cities;
    }
}
