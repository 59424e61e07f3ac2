package com.midanor.publictransport.fragment;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * Item listener for an AlertView that holds a TransferFragment back-reference. Its onItemClick
 * receives the chosen object and its index, and is native.
 */
class TransferFragment$1  implements OnItemClickListener {
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{4260, 4261});//TransferFragment.java
	}
	
	TransferFragment$1(TransferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public native void onItemClick(Object o, int position);
   
}
