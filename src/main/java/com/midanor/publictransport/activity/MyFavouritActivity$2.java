/*
 * Second edit-and-delete callback bound to a MyFavouritActivity. It keeps the activity reference
 * for its native onEdit and onDelete bodies, just as the first callback does.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class MyFavouritActivity$2 implements OnViewClickListener {
    MyFavouritActivity activity;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{3990, 3991, 3992});
    }

    MyFavouritActivity$2(MyFavouritActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onEdit(View view);

    @Override
    public native void onDelete(View view);
}
