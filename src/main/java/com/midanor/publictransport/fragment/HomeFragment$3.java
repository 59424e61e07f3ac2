package com.midanor.publictransport.fragment;

import com.ali.fixHelper;

/**
 * Task bound to one HomeFragment. Once posted on a Handler, it keeps the fragment reachable until
 * it runs.
 */
class HomeFragment$3  implements Runnable {
	HomeFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{7901, 7902});//HomeFragment.java
	}
	
	HomeFragment$3(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Starts executing the active part of the class' code. This method is
	 * called when a thread is started that has been created with a class which
	 * implements {@code Runnable}.
	 */
	@Override
	public native void run();
}
