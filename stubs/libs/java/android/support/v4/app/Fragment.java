/*
 * Stand-in for the old support library's Fragment (android.support.v4.app), which this AndroidX
 * build does not carry: ARouter 1.5.2's fragment navigation checks "instanceof
 * android.support.v4.app.Fragment" and would fail to load without it. No fragment of the app is
 * one (they are androidx fragments), so the check answers false. Only the members ARouter calls.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
