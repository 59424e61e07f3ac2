/*
 * Request model for the QR-code init action. It carries app id, business source and scene strings,
 * each with a plain getter and setter, plus the operation that names the action and turns results
 * into QRCodeInitCode values.
 */
package com.alipay.android.phone.inside.api.model.accountopenauth;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.accountopenauth.QRCodeInitCode;

public class QrCodeInitModel extends BaseOpenAuthModel<QRCodeInitCode> {

    private String appId;
    /**
     * 业务来源
     */
    private String bizFrom;
    private String scene;

    public String getAppId() {
        return appId;
    }

    public String getBizFrom() {
        return bizFrom;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Creates a new operation on each call; the code argument is unused and only msg reaches
     * QRCodeInitCode.parse.
     */
    @Override
    public IBizOperation<QRCodeInitCode> getOperaion() {
        return new IBizOperation<QRCodeInitCode>() {
            @Override
            public QRCodeInitCode parseResultCode(String code, String msg) {
                return QRCodeInitCode.parse(msg);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.QRCODE_INIT_ACTION;
            }
        };
    }


    /**
     * The setters only store the value they receive, with no validation or null check.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBizFrom(String bizFrom) {
        this.bizFrom = bizFrom;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
