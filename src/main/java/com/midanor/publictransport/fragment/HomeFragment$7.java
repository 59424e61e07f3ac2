package com.midanor.publictransport.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Separate dialog listener for the same fragment. Tell buttons apart by which, since the standard
 * BUTTON_* constants are negative.
 */
class HomeFragment$7  implements DialogInterface.OnClickListener {
	HomeFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{8076, 8077});//HomeFragment.java
	}
	
	HomeFragment$7(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * This method will be invoked when a button in the dialog is clicked.
	 *
	 * @param dialog The dialog that received the click.
	 * @param which  The button that was clicked.
	 */
	@Override
	public native void onClick(DialogInterface dialog, int which);
}
