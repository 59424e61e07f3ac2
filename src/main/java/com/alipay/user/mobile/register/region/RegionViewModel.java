/*
 * Holds the region rows, the ordered list of section letters and a map from each letter to its
 * first row position, all stored by reference through setters.
 */
package com.alipay.user.mobile.register.region;

import java.util.List;
import java.util.Map;

public class RegionViewModel {
    private List<RegionInfo>  mList;
    private List<String>            mLetterList;
    private Map<String, Integer>    mLetterMap;
    
    public List<String> getLetterList() {
        return mLetterList;
    }
    public Map<String, Integer> getLetterMap() {
        return mLetterMap;
    }
    
    public List<RegionInfo> getRegionInfos() {
        return mList;
    }
    
    /**
     * Empty when any of the three parts is null or there are no letters; the size of the row list
     * itself is not checked.
     */
    public boolean isEmpty() {
        return  mList == null ||
                mLetterMap == null ||
                mLetterList == null ||
                mLetterList.isEmpty();
    }
    
    public void setLetterList(List<String> list) {
        mLetterList = list;
    }
    
    public void setLetterMap(Map<String, Integer> map) {
        mLetterMap = map;
    }
    
    public void setRegionInfos(List<RegionInfo> infos) {
        mList = infos;
    }
    
}
