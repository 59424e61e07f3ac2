package com.midanor.publictransport.fragment;

import com.ali.fixHelper;

class HomeFragment$4  implements Runnable {
	/**
	 * Fixed when the task is built, so a delayed run shows the text from creation time.
	 */
	String message;
	HomeFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{7997, 7998});//HomeFragment.java
	}
	
	HomeFragment$4(HomeFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	/**
	 * Starts executing the active part of the class' code. This method is
	 * called when a thread is started that has been created with a class which
	 * implements {@code Runnable}.
	 */
	@Override
	public native void run();
}
