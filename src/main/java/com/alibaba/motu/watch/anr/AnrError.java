/*
 * Builds an Error that stands for an unresponsive app and carries a chain of causes, one link per
 * selected thread. Each link has that thread's name as its message and that thread's captured
 * stack as its trace. create snapshots all live threads and keeps the main thread plus the threads
 * whose names start with the given prefix. It orders them in a TreeMap and chains the snapshots so
 * that the main thread is the outermost cause. The selected map is also kept for getStackTraces,
 * while captureMainThreadTrace snapshots only the main thread.
 */
package com.alibaba.motu.watch.anr;

import android.os.Looper;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AnrError extends Error {
    private final Map<Thread, StackTraceElement[]> stackTraces;

    public static class ThreadSnapshot {

        private final String threadName;
        private final StackTraceElement[] stackTrace;

        public static String getThreadName(ThreadSnapshot threadSnapshot) {
            return threadSnapshot.threadName;
        }


        private ThreadSnapshot(String threadName, StackTraceElement[] stackTrace) {
            this.threadName = threadName;
            this.stackTrace = stackTrace;
        }

        public static StackTraceElement[] getStackTrace(ThreadSnapshot threadSnapshot) {
            return threadSnapshot.stackTrace;
        }

        public class ThreadSnapshotCause extends Throwable {
            private ThreadSnapshotCause(ThreadSnapshotCause cause) {
                super(ThreadSnapshot.getThreadName(ThreadSnapshot.this), cause);
            }

            /**
             * Gives each link the stack captured for its snapshot's thread instead of the stack of
             * the code building the chain.
             */
            @Override
            public Throwable fillInStackTrace() {
                setStackTrace(ThreadSnapshot.getStackTrace(ThreadSnapshot.this));
                return this;
            }
        }
    }

    private AnrError(ThreadSnapshot.ThreadSnapshotCause cause, Map<Thread, StackTraceElement[]> stackTraces) {
        super("Application Not Responding", cause);
        this.stackTraces = stackTraces;
    }

    /**
     * Returns a one-entry map for the main looper's thread, or null when that thread or its stack
     * is not available.
     */
    public static Map<Thread, StackTraceElement[]> captureMainThreadTrace() {
        Thread thread = Looper.getMainLooper().getThread();
        if (null == thread) {
            return null;
        }

        Map<Thread, StackTraceElement[]> traces = new HashMap<Thread, StackTraceElement[]>(1);
        StackTraceElement[] stackTrace = thread.getStackTrace();
        if (stackTrace == null) {
            return null;
        }

        traces.put(thread, stackTrace);
        return traces;
    }

    public Map<Thread, StackTraceElement[]> getStackTraces() {
        return this.stackTraces;
    }

    public static AnrError create(String processName, boolean all) {
        final Thread mainThread = Looper.getMainLooper().getThread();


        // main thread sorts last, other threads by name in descending order
        Comparator<Thread> threadComparator = new Comparator<Thread>() {
            // Threads that share a name compare as equal, so the TreeMap keeps one entry per name.
            // Example: main, "p:a" and "p:b" iterate as "p:b", "p:a", then main.
            public int compareThreads(Thread a, Thread b) {
                if (a == b)
                    return 0;
                if (a == mainThread)
                    return 1;
                if (b == mainThread)
                    return -1;
                return b.getName().compareTo(a.getName());
            }

            @Override
            public int compare(Thread a, Thread b) {
                return compareThreads(a, b);
            }
        };


        Map<Thread, StackTraceElement[]> neededStackTraces = new TreeMap<Thread, StackTraceElement[]>(threadComparator);

        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {

            if (entry.getKey() == mainThread) {
                // the main thread is always included
                neededStackTraces.put(entry.getKey(), entry.getValue());
            } else if (entry.getKey().getName().startsWith(processName)) {
                // With all set, threads whose stack is empty are kept too; otherwise only threads
                // with at least one frame are kept.
                if (all) {
                    neededStackTraces.put(entry.getKey(), entry.getValue());
                } else if (entry.getValue().length > 0) {
                    neededStackTraces.put(entry.getKey(), entry.getValue());
                }
            }
        }

        ThreadSnapshot.ThreadSnapshotCause cause = null;
        // Each new link wraps the previous one. In the example, the AnrError's cause is main,
        // whose cause is "p:a", then "p:b", whose cause is null. If no thread is selected, cause
        // stays null.
        for (Map.Entry<Thread, StackTraceElement[]> entry : neededStackTraces.entrySet()) {
            cause = new ThreadSnapshot(entry.getKey().getName(), entry.getValue()).new ThreadSnapshotCause(cause);
        }

        return new AnrError(cause, neededStackTraces);
    }

    /**
     * The error's own stack is left empty because the useful traces live in the cause chain.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
