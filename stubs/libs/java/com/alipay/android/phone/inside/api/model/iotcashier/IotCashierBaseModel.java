// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.iotcashier;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.result.ResultCode;

/** Base of this family's requests. */
public abstract class IotCashierBaseModel<T extends ResultCode> extends BaseModel<T> {
}
