// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.register.store;

import com.alipay.user.mobile.register.model.State;

/** Holds the sign-up flow's current state. */
public class ActionCenter {
    private volatile State state = new State();

    public State getState() {
        return state;
    }

    public void initState(State state) {
        this.state = state;
    }
}
