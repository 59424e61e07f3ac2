// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.result.ResultCode;

/** A request to the SDK: its operation names the action and reads the answer. */
public abstract class BaseModel<T extends ResultCode> {
    private String appKey;
    private boolean thirdPartyApp;

    public abstract IBizOperation<T> getOperaion();

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isThirdPartyApp() {
        return thirdPartyApp;
    }

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }
}
