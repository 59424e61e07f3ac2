// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.ResultCode;

/** How a model's request is dispatched and how its answer is read. */
public interface IBizOperation<T extends ResultCode> {
    T parseResultCode(String resultStatus, String resultContent);

    ActionEnum getAction();
}
