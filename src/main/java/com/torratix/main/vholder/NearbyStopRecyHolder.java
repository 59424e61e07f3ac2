/*
 * Plain RecyclerView view holder for a list row; it adds only one public int field that callers
 * set and read themselves.
 */
package com.torratix.main.vholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class NearbyStopRecyHolder extends BaseViewHolder {

    public int poi; //当前试图的下标

    public NearbyStopRecyHolder(View view) {
        super(view);
    }
}
