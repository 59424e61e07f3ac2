/*
 * Sorts supported-city beans by the pinyin form PinyinConverter gives for each name.
 */
package app.city;

import com.torratix.dtcommon.bean.CitiesInfo;

import java.util.Comparator;

import app.util2.PinyinConverter;

public class CityNameComparator implements Comparator<CitiesInfo.ItemBean.SupportCitiesBean> {
    /**
     * 利用拼音进行比较
     */
    @Override
    public int compare(CitiesInfo.ItemBean.SupportCitiesBean o1, CitiesInfo.ItemBean.SupportCitiesBean o2) {
        // String.compareTo makes the order case-sensitive, and each comparison converts both names
        // again.
        return PinyinConverter.toPinyin(o1.getName()).compareTo(PinyinConverter.toPinyin(o2.getName()));
    }
}
