/*
 * Error-report screen built on CommitErrorBase2Activity. Every method except the constructor and
 * parseParams is native and is bound once when the class initializes, before any instance or
 * static call can exist. parseParams is the only Java logic: it gives other classes in this
 * package a path to the private g, which maps a string to a String-to-String HashMap.
 */
package com.midanor.publictransport.activity;

import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.midanor.publictransport.e.ActivityView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.HashMap;
import java.util.List;

public class CommitMetroCarErrorActivity extends CommitErrorBase2Activity implements ActivityView {
    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{16301, 16302, 16303, 16304, 16305, 16306, 16307, 16308, 16309, 16310, 16311, 16312});
    }

    @Override
    public native void a(int stateId);

    @Override
    public native void a(int stateId, String msgId);

    public CommitMetroCarErrorActivity() {
    }

    /**
     * Returns the map raw, so callers get no generic type check; the content is whatever g builds
     * from s.
     */
    static HashMap parseParams(CommitMetroCarErrorActivity activity, String s) {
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
     * Both permission-library annotations use request code 124, so these two callbacks pair with
     * the same request; changing one number without the other splits them.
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
     * grantResults is parallel to permissions by index.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
