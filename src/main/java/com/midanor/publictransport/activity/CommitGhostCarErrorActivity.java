/*
 * Ghost-car error-report screen on CommitErrorBase2Activity, which already supplies the g view
 * hook. This class adds the ActivityView contract, its own versions of the string and lifecycle
 * methods, and camera permission handling. Two methods tagged with request code 124 get the
 * granted and denied outcomes from the permission library. onRequestPermissionsResult is where
 * Android delivers the raw result.
 */
package com.midanor.publictransport.activity;

import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.midanor.publictransport.contract.ActivityView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class CommitGhostCarErrorActivity extends CommitErrorBase2Activity implements ActivityView {
    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{4011, 4012, 4013, 4014, 4015, 4016, 4017, 4018, 4019, 4020, 4021});
    }

    /**
     * Both permission methods receive the list of permissions that the outcome covers.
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
    public native void e();

    @Override
    public native void f();

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
