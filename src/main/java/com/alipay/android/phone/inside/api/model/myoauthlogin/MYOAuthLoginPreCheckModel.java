/*
 * Request model for pre-checking an OAuth login session. The caller fills in the app id and the
 * login session type. getOperaion returns the operation that routes the request to
 * MY_OAUTH_LOGIN_SESSION_PRECHECK and turns the returned result code into a
 * MYOAuthLoginPreCheckCode. It extends BaseOpenAuthModel rather than a generic base.
 */
package com.alipay.android.phone.inside.api.model.myoauthlogin;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.myoauthlogin.MYOAuthLoginPreCheckCode;

public class MYOAuthLoginPreCheckModel extends BaseOpenAuthModel {

    private String appId;
    private String loginSessionType;

    @Override
    public IBizOperation getOperaion() {
        // The method declares a raw IBizOperation, so callers get parseResultCode results typed as
        // Object unless they cast. The anonymous instance itself is typed to
        // MYOAuthLoginPreCheckCode.
        return new IBizOperation<MYOAuthLoginPreCheckCode>() {

            @Override
            public MYOAuthLoginPreCheckCode parseResultCode(String resultStatus, String resultCode) {
                // Parsing uses resultCode only; resultStatus plays no part.
                return MYOAuthLoginPreCheckCode.parse(resultCode);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.MY_OAUTH_LOGIN_SESSION_PRECHECK;
            }
        };
    }

    /**
     * 获取 授权应用的appid
     * 
     * @return 授权应用的appid
     */
    public String getAppId() {
        // Null until setAppId is called.
        return appId;
    }

    /**
     * 设置 授权应用的appid
     * 
     * @param appId 授权应用的appid
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 获取 登录态类型
     * 
     * @return 登录态类型
     */
    public String getLoginSessionType() {
        // Null until setLoginSessionType is called.
        return loginSessionType;
    }

    /**
     * 设置 登录态类型
     * 
     * @param loginSessionType 登录态类型
     */
    public void setLoginSessionType(String loginSessionType) {
        this.loginSessionType = loginSessionType;
    }
}
