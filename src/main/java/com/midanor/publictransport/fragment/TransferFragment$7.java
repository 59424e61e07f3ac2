package com.midanor.publictransport.fragment;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Dialog listener for one TransferFragment. For buttons, which is a DialogInterface.BUTTON_*
 * value; otherwise it is an item index.
 */
class TransferFragment$7  implements DialogInterface.OnClickListener {
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{2038, 2039});//TransferFragment.java
	}
	
	TransferFragment$7(TransferFragment fragment) {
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
