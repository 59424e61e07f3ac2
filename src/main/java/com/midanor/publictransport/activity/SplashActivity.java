/*
 * A start-up screen on AppCompatActivity that owns a Handler and an AlertDialog builder. It gets
 * permission outcomes both through onRequestPermissionsResult and through
 * com.yanzhenjie.permission annotated methods tied to request code 126.
 */
package com.midanor.publictransport.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.ali.fixHelper;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private Handler handler;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{934, 935, 936, 937, 938, 939, 940, 941, 942});
    }

    @Override
    protected native void onCreate(@Nullable Bundle savedInstanceState);

    @Override
    protected native void onStart();

    @Override
    protected native void onDestroy();

    private native void a();

    /**
     * Static bridge that lets the companion classes in this package call the private b(), which
     * they can't reach directly.
     */
    static void access$4500(SplashActivity activity) {
        activity.b();
    }

    private native void b();

    /**
     * Receives the denied permissions for request code 126; the code must match the one used when
     * the request was made.
     */
    @PermissionNo(126)
    private native void getReadPhoneStateNo(List<String> permissions);

    /**
     * Receives the granted permissions for request code 126, the same code as the denied handler
     * above.
     */
    @PermissionYes(126)
    private native void getReadPhoneStateYes(List<String> permissions);

    /**
     * Builder kept in a field so the dialog it builds can be configured once and shown later.
     */
    private AlertDialog.Builder permissionDialog;

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
