/*
 * Collects the inputs for a member query, namely a bar token, pid, userId and a timeout, and binds
 * them to IOT_ADS_QUERY_MEMBER. getOperaion returns an operation that parses the memo into an
 * IotAdsQueryMemberCode; the resultStatus it is given does not affect the code.
 */
package com.alipay.android.phone.inside.api.model.iotads;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotads.IotAdsQueryMemberCode;

public class IotAdsQueryMemberModel extends IotAdsBaseModel<IotAdsQueryMemberCode> {
    private String barToken;
    /**
     * The String fields all start null and are stored exactly as given, with no trimming or
     * checks.
     */
    private String pid;
    private String userId;
    /**
     * Is 0 until setTimeoutInSecond is called; this class accepts any int, including zero or
     * negative ones.
     */
    private int timeoutInSecond;

    public String getBarToken() {
        return barToken;
    }

    @Override
    public IBizOperation<IotAdsQueryMemberCode> getOperaion() {
        return new IBizOperation<IotAdsQueryMemberCode>() {

            @Override
            public IotAdsQueryMemberCode parseResultCode(String resultStatus, String memo) {
                return IotAdsQueryMemberCode.parse(memo);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_ADS_QUERY_MEMBER;
            }
        };
    }

    public String getPid() {
        return pid;
    }

    public int getTimeoutInSecond() {
        return timeoutInSecond;
    }

    public String getUserId() {
        return userId;
    }

    public void setBarToken(String barToken) {
        this.barToken = barToken;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTimeoutInSecond(int timeoutInSecond) {
        this.timeoutInSecond = timeoutInSecond;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
