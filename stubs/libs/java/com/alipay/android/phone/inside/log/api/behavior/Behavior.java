// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.log.api.behavior;

import java.util.HashMap;
import java.util.Map;

/** One behaviour record; the setters chain. */
public class Behavior {
    public String mUserCaseID;
    public String mBehaviorCode;
    public String mCurrentView;
    public String mParam1;
    public String mParam2;
    public String mParam3;
    public String mMessage;
    public BehaviorType mBehaviorType;
    public Map<String, String> mRemark = new HashMap<>();

    public Behavior() {
    }

    public Behavior(String userCaseId, BehaviorType type, String behaviorCode) {
        this.mUserCaseID = userCaseId;
        this.mBehaviorType = type;
        this.mBehaviorCode = behaviorCode;
    }

    public Behavior addRemark(String key, String value) {
        mRemark.put(key, value);
        return this;
    }

    public Behavior param1(String value) {
        mParam1 = value;
        return this;
    }

    public Behavior param2(String value) {
        mParam2 = value;
        return this;
    }

    public Behavior param3(String value) {
        mParam3 = value;
        return this;
    }

    public Behavior message(String value) {
        mMessage = value;
        return this;
    }
}
