/*
 * Models a request to check the status of the wallet app, carrying a scene and an extra ext
 * string. getOperaion binds it to the ALIPAY_CHECK_WALLET_APP_STATUS action and maps the reply's
 * result code to a CheckWalletAppStatusCode.
 */
package com.alipay.android.phone.inside.api.model.transferlogin;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.transferlogin.CheckWalletAppStatusCode;

/**
 * 检查支付宝钱包的状态
 */
public class CheckWalletAppStatusModel extends BaseModel<CheckWalletAppStatusCode> {
    @Override
    public IBizOperation<CheckWalletAppStatusCode> getOperaion() {
        // A fresh stateless operation object is returned on every call.
        return new IBizOperation<CheckWalletAppStatusCode>() {
            @Override
            public ActionEnum getAction() {
                return ActionEnum.ALIPAY_CHECK_WALLET_APP_STATUS;
            }

            @Override
            public CheckWalletAppStatusCode parseResultCode(String resultStatus, String resultCode) {
                // The status argument is never read, so the outcome depends only on resultCode.
                return CheckWalletAppStatusCode.parse(resultCode);
            }
        };
    }
    /**
     * Both fields stay null until set, and their setters accept any string with no validation.
     */
    private String scene;
    private String ext;
    public String getExt() {
        return ext;
    }

    public String getScene() {
        return scene;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

}
