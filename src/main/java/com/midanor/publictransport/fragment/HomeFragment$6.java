package com.midanor.publictransport.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Dialog listener for one HomeFragment. For buttons, which is a DialogInterface.BUTTON_* constant;
 * in list dialogs, it is the item index.
 */
class HomeFragment$6  implements DialogInterface.OnClickListener {
	HomeFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{8088, 8089});//HomeFragment.java
	}
	
	HomeFragment$6(HomeFragment fragment) {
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
