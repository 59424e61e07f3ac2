package com.midanor.publictransport.fragment;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

/**
 * Listener that captures a View as well as the fragment, both fixed at construction. Both
 * callbacks are native.
 */
class TransferFragment$5  implements OnViewClickListener {
	/**
	 * Inside the callbacks this field is shadowed by their own view parameter, so there it can be
	 * reached only as this.view.
	 */
	View view;
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{2268, 2269, 2270});//TransferFragment.java
	}
	
	TransferFragment$5(TransferFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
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
