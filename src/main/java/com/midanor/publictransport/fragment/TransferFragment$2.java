package com.midanor.publictransport.fragment;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * Another AlertView item listener for TransferFragment, shaped like the first but with its own
 * fixHelper id list. Its onItemClick is native.
 */
class TransferFragment$2  implements OnItemClickListener {
	TransferFragment fragment;
	
	static {
		fixHelper.fixfunc(new int[]{4233, 4234});//TransferFragment.java
	}
	
	TransferFragment$2(TransferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public native void onItemClick(Object o, int position);
    
}
