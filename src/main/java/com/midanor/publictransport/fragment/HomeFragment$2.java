/*
 * Click and long-click listener tied to one HomeFragment. Its static block calls fixHelper.fixfunc
 * as soon as the class loads, and both callbacks are native.
 */
package com.midanor.publictransport.fragment;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class HomeFragment$2  implements OnViewClickListener {
	/**
	 * Set once in the constructor and never reassigned.
	 */
	HomeFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{7852, 7853, 7854});//HomeFragment.java
	}
	
	HomeFragment$2(HomeFragment fragment) {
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
