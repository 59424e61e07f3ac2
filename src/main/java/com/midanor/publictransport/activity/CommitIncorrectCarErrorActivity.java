/*
 * Incorrect-car error-report screen on CommitErrorBase2Activity. It adds the ActivityView
 * contract, camera permission handling under request code 124, and a private g that takes a file
 * URL string and returns a String-to-String HashMap. That g differs from the inherited no-argument
 * g by its parameter list, so both exist side by side.
 */
package com.midanor.publictransport.activity;

import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.midanor.publictransport.contract.ActivityView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.HashMap;
import java.util.List;

public class CommitIncorrectCarErrorActivity extends CommitErrorBase2Activity implements ActivityView {
    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{11326, 11327, 11328, 11329, 11330, 11331, 11332, 11333, 11334, 11335, 11336, 11337});
    }

    /**
     * Lets package classes call the private g(String). The raw HashMap return drops the String
     * types, so callers have to cast what they read from it.
     */
    static HashMap access$4500(CommitIncorrectCarErrorActivity activity, String fileUrl) {
        return activity.g(fileUrl);
    }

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
    public native void e();

    @Override
    public native void f();

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    private native HashMap<String, String> g(String fileUrl);
}
