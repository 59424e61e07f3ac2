/*
 * Pairs an int type with a copied list of Parcelable items; compareTo, equals and hashCode use
 * only type, so instances with equal type but different lists are equal.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcelable;

import java.util.ArrayList;

public class SearchInfo  implements Comparable{
    public SearchInfo(int type, ArrayList<? extends Parcelable> obj){
        this.type=type;
        // clone copies the list but not its elements, so later changes to the caller's list do not
        // show here, while the items stay shared.
        this.obj= (ArrayList<? extends Parcelable>) obj.clone();
    }

    @Override
    public int compareTo(Object o) {
        SearchInfo searchInfo= (SearchInfo)o;
        return this.type-searchInfo.type;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SearchInfo otherInfo = (SearchInfo) obj;
        return this.type == otherInfo.type;
    }
    @Override
    public int hashCode() {
        return this.type;
    }

    public int type;
    public ArrayList<? extends Parcelable> obj;
}
