/*
 * Request model for opening a business page, holding a single bizURL. getOperaion links it to
 * WANG_SHANG_START_ACTION and parses the returned content into a WangShangOperationCode. Like the
 * universal code poll model, it extends BaseOpenAuthModel.
 */
package com.alipay.android.phone.inside.api.model.wangshang;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.wangshang.WangShangOperationCode;

/**
 * 网商打开业务页面 的请求对象
 *
 */
public class WangShangModal extends BaseOpenAuthModel<WangShangOperationCode> {

    /**
     * Stored exactly as given; no URL format is checked here.
     */
    private String bizURL;

    @Override
    public IBizOperation<WangShangOperationCode> getOperaion() {
        return new IBizOperation<WangShangOperationCode>() {
            @Override
            public WangShangOperationCode parseResultCode(String resultStatus, String resultContent) {
                // Only resultContent is parsed; resultStatus is not read.
                return WangShangOperationCode.parse(resultContent);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.WANG_SHANG_START_ACTION;
            }
        };
    }

    public String getBizURL() {
        return bizURL;
    }

    public void setBizURL(String bizURL) {
        this.bizURL = bizURL;
    }
}
