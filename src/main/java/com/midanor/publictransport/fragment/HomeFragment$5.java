/*
 * Second listener of the same shape for HomeFragment. It keeps its own fragment reference and
 * passes its own id list to fixHelper.fixfunc, and both click callbacks are native.
 */
package com.midanor.publictransport.fragment;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class HomeFragment$5  implements OnViewClickListener {
	/**
	 * Never reassigned after construction.
	 */
	HomeFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{8044, 8045, 8046});//HomeFragment.java
	}
	
	HomeFragment$5(HomeFragment fragment) {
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
