package com.torratix.dtcommon.vholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The view holder of the app's BaseQuickAdapter lists.
 */
public class BaseHolder extends BaseViewHolder {

    public BaseHolder(View view) {
        super(view);
    }
}
