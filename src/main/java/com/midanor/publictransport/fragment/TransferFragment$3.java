package com.midanor.publictransport.fragment;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

/**
 * Click and long-click listener bound to one TransferFragment. It carries no state beyond that
 * reference, so it acts the same wherever it is attached, and both callbacks are native.
 */
class TransferFragment$3  implements OnViewClickListener {
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{4206, 4207, 4208});//TransferFragment.java
	}
	
	TransferFragment$3(TransferFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * onViewClick
	 *
	 * @param view view
	 */
	@Override
	public native void onViewClick(View view);

	/**
	 * onViewLongClick
	 *
	 * @param view view
	 */
	@Override
	public native void onViewLongClick(View view);
}
