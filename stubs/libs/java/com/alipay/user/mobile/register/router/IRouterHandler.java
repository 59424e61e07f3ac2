// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.user.mobile.register.router;

/** A page of the sign-up flow that can be routed to. */
public interface IRouterHandler {
}
