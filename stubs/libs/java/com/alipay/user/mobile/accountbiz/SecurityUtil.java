// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile.accountbiz;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SecurityUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Runs the task off the calling thread. */
    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }
}
