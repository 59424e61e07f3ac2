/*
 * Edit and delete callback for a favourites view, bound to one MyFavouritActivity. Both handlers
 * are native, and the only Java logic is storing the activity given to the constructor.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class MyFavouritActivity$1 implements OnViewClickListener {
    MyFavouritActivity activity;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{4032, 4033, 4034});
    }

    MyFavouritActivity$1(MyFavouritActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onEdit(View view);

    @Override
    public native void onDelete(View view);
}
