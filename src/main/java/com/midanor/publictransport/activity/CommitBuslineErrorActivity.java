/*
 * Concrete error-report screen on CommitErrorBaseActivity. It supplies the abstract g view, adds a
 * list that sits inside a scroll view for picking error items, and answers the ActivityView
 * contract. Camera access goes through the permission library: two methods share request code 124,
 * one for granted and one for denied. Android's onRequestPermissionsResult is overridden too. A
 * second photo path list and a list of selected items are kept beside the base-class state.
 */
package com.midanor.publictransport.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.midanor.publictransport.contract.ActivityView;
import com.midanor.publictransport.view.ListViewInnerScrollView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class CommitBuslineErrorActivity extends CommitErrorBaseActivity implements AdapterView.OnItemClickListener, ActivityView {
    private ListViewInnerScrollView errorListView;
    private ArrayList<String> photoPaths2;
    private ArrayList<String> selectedItems;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{14680, 14681, 14682, 14683, 14684, 14685, 14686, 14687, 14688, 14689, 14690, 14691,
                14692, 14693, 14694});
    }

    /**
     * Hands out the private photoPaths2 list itself as a raw ArrayList, so elements come back as
     * Object and edits by the caller change this activity's list.
     */
    static ArrayList access$4500(CommitBuslineErrorActivity activity) {
        return activity.photoPaths2;
    }

    /**
     * Reached through the permission library when request 124 is refused; the list names the
     * permissions involved.
     */
    @PermissionNo(124)
    private native void getCameraNo(List<String> list);

    @PermissionYes(124)
    private native void getCameraYes(List<String> list);

    @Override
    public native void a(int resId);

    @Override
    public native void a(int code, String message);

    @Override
    public native void a(String busLine);

    @Override
    public native void b(String number);

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void e();

    @Override
    public native void f();

    /**
     * Fulfils the abstract g of CommitErrorBaseActivity, which needs a View from each concrete
     * screen.
     */
    @Override
    public native View g();

    @Override
    public native void h();

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
