// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.ftfpay;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.result.ResultCode;

/** Base of this family's requests. */
public abstract class IotFtfPayBaseModel<T extends ResultCode> extends BaseModel<T> {
}
