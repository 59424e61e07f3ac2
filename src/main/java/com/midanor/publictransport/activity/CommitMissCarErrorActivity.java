/*
 * Error-report screen on CommitErrorBase2Activity with the same shape as the metro variant. All
 * methods except the constructor and parseParams are native and bound once at class
 * initialization, which precedes any instance or static call. parseParams lets other classes in
 * the package reach the private g, which turns a string into a String-to-String HashMap.
 */
package com.midanor.publictransport.activity;

import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.midanor.publictransport.e.ActivityView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.HashMap;
import java.util.List;

public class CommitMissCarErrorActivity extends CommitErrorBase2Activity implements ActivityView {

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211});
    }

    @Override
    public native void a(int stateId);

    @Override
    public native void a(int stateId, String msgId);

    public CommitMissCarErrorActivity() {
    }

    /**
     * Hands back g's map untyped; callers must cast the entries themselves.
     */
    static HashMap parseParams(CommitMissCarErrorActivity activity, String s) {
        return activity.g(s);
    }

    private native HashMap<String, String> g(String s);

    @Override
    public native void a(String s);

    @Override
    public native void b(String s);

    @Override
    public native void c();

    /**
     * Request code 124 is shared by both annotations, tying the denied and granted callbacks to
     * one request; the two values must stay equal.
     */
    @PermissionNo(124)
    private native void getCameraNo(List<String> deniedPermissions);

    @PermissionYes(124)
    private native void getCameraYes(List<String> grantedPermissions);

    @Override
    public native void e();

    @Override
    public native void f();

    /**
     * grantResults lines up with permissions index by index.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
