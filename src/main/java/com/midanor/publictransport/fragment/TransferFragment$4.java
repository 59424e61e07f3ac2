package com.midanor.publictransport.fragment;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

/**
 * Holds nothing but its TransferFragment reference and registers its own id list with
 * fixHelper.fixfunc when the class loads. The click and long-click callbacks are native.
 */
class TransferFragment$4  implements OnViewClickListener {
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{2342, 2343, 2344});//TransferFragment.java
	}
	
	TransferFragment$4(TransferFragment fragment) {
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
