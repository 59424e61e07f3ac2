// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls. Its login gateway is a server that is not reached here: nobody is signed in.
package com.alipay.user.mobile.external;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.user.mobile.login.LoginParam;
import com.alipay.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

/**
 * The base of the sign-in SDK's pages opened by other apps: progress, toasts and the login call.
 * The login gateway is not reached here, so every login ends in handleRpcException.
 */
public abstract class BaseExternalActivity extends Activity {
    private ProgressDialog progress;

    /** Loads the page's common settings (risk-control page id); nothing to load here. */
    public void initRdsPage(String pageId) {
    }

    /** Fills the parameters every login carries. */
    public void getLoginParams(LoginParam loginParam) {
    }

    /** Sends the login to the gateway: it is not reachable, so the call fails as an RPC error. */
    public void doUnifyLogin(LoginParam loginParam) {
        handleRpcException(new RpcException("login gateway not reachable"));
    }

    public void handleRpcException(RpcException e) {
        dismissProgress();
    }

    public void onLoginResponseSuccess(UnifyLoginRes res) {
    }

    public void onLoginResponseError(UnifyLoginRes res) {
    }

    public void onProcessVerifyUnSuccessResult(String resultState) {
    }

    public void showProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        progress.setMessage(msg);
        progress.show();
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }
}
