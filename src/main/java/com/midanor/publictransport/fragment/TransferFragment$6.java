package com.midanor.publictransport.fragment;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

/**
 * Listener that fixes an int position at construction. Each instance stays tied to the index it
 * was created with, even if the list changes later. Both callbacks are native.
 */
class TransferFragment$6  implements OnViewClickListener {
	int position;
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{2199, 2200, 2201});//TransferFragment.java
	}
	
	TransferFragment$6(TransferFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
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
