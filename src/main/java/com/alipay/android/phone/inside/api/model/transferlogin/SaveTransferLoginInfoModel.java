/*
 * Request model that carries a login info string and an invalid time for saving transfer login
 * data. getOperaion binds it to the ALIPAY_TRANSFER_SAVE_LOGININFO action and parses the returned
 * content into a SaveTransferLoginInfoCode.
 */
package com.alipay.android.phone.inside.api.model.transferlogin;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.transferlogin.SaveTransferLoginInfoCode;

/**
 * 保存登录信息 的请求对象.
 *
 */
public class SaveTransferLoginInfoModel extends BaseModel<SaveTransferLoginInfoCode> {

    private String loginInfo;

    /**
     * This is a boxed Long, so it stays null until setInvalidTime is called; this class puts no
     * range or unit on it.
     */
    private Long invalidTime;

    @Override
    public IBizOperation<SaveTransferLoginInfoCode> getOperaion() {
        // A new stateless operation is returned on every call.
        return new IBizOperation<SaveTransferLoginInfoCode>() {
            @Override
            public SaveTransferLoginInfoCode parseResultCode(String resultStatus, String resultContent) {
                // Only resultContent feeds the parse; resultStatus is not consulted.
                return SaveTransferLoginInfoCode.parse(resultContent);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.ALIPAY_TRANSFER_SAVE_LOGININFO;
            }
        };
    }

    public Long getInvalidTime() {
        return invalidTime;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setInvalidTime(Long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }
}
