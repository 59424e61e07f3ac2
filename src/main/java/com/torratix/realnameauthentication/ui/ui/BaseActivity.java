/*
 * Shared base for the authentication activities. onCreate removes the title bar, reads token and
 * uid from the launching intent's extras, then inflates the layout a subclass names through
 * getLayoutId. Subclasses call super.onCreate before looking up views, since the content view is
 * set there. The default onTokenExpired toasts and finishes, and the empty onClick lets subclasses
 * pass the activity as a click listener.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torratix.realnameauthentication.ui.R;

import app.utils.ToastUtils;
import app.realname.ui.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public String token;
    public String uid;

    public String userName;

    public LoadingDialog loadingDialog;

    /**
     * 布局资源ID
     **/
    abstract int getLayoutId();

    /**
     * token失效回调
     **/
    public void onTokenExpired() {
        ToastUtils.show(this, getString(R.string.auth_token_hint));
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        token = extras.getString("token");
        uid = extras.getString("uid");
        setContentView(getLayoutId());
    }

    @Override
    public void onClick(View v) {

    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private String getToken() {
        return token;
    }

    private String getUserName() {
        return userName;
    }

    private String getUid() {
        return uid;
    }

    /**
     * Dismisses any dialog still showing before replacing it, so at most one loading dialog is
     * shown at a time.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // The field is cleared only when the dialog was showing; a dialog that is not showing
        // stays referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

}
