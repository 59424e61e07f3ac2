/*
 * Clears the InputMethodManager's hold on views whose window has gone. InputLeakCleaner follows
 * focus: when a view gains focus it watches that view for detachment, and a detach schedules a
 * one-shot idle task on the current looper. At idle it reads the manager's next served view
 * through reflection. If that view's window is gone, it either requests focus on the owning
 * activity's decor view or calls the reflected finish-input method.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// 清理输入法管理器对已分离视图的引用，避免界面泄漏
public class ImeLeakFixer {
    public static void install(Application app) {
    }

    /**
     * One instance serves as focus, attach-state and idle listener for one activity's view tree,
     * carrying the reflective handles it was given.
     */
    public static class InputLeakCleaner implements
            View.OnAttachStateChangeListener,
            MessageQueue.IdleHandler,
            ViewTreeObserver.OnGlobalFocusChangeListener {

        public final InputMethodManager inputMethodManager;
        public final Field servedViewField;
        public final Field nextServedViewField;
        public final Method finishInputLockedMethod;

        public InputLeakCleaner(InputMethodManager inputMethodManager, Field servedViewField, Field nextServedViewField, Method finishInputLockedMethod) {
            this.inputMethodManager = inputMethodManager;
            this.servedViewField = servedViewField;
            this.nextServedViewField = nextServedViewField;
            this.finishInputLockedMethod = finishInputLockedMethod;
        }

        /**
         * Runs while holding the lock object read from servedViewField on the manager. A window
         * visibility of GONE counts as detached. Any reflection or view failure is caught and
         * ignored, so the method does nothing when the fields or method do not fit the platform.
         */
        public final void clearStaleFocus() {
            try {
                synchronized (servedViewField.get(inputMethodManager)) {
                    View servedView = (View) nextServedViewField.get(inputMethodManager);
                    if (servedView != null) {
                        boolean servedViewAttached = servedView.getWindowVisibility() != View.GONE;
                        if (servedViewAttached) {
                            // Removing before adding keeps a single registration of this listener
                            // on a view that is still attached, so its later detach triggers
                            // another check.
                            servedView.removeOnAttachStateChangeListener(this);
                            servedView.addOnAttachStateChangeListener(this);
                        } else {
                            // For a detached view, the owning activity decides the outcome: with
                            // an attached decor view, focus is requested there; with a gone decor
                            // view, no activity, or no window, input is finished through
                            // reflection.
                            Activity ownerActivity = findActivity(servedView.getContext());
                            if (ownerActivity != null && ownerActivity.getWindow() != null) {
                                View decorView = ownerActivity.getWindow().peekDecorView();
                                boolean decorViewAttached = decorView.getWindowVisibility() != View.GONE;
                                if (!decorViewAttached) {
                                    finishInputLockedMethod.invoke(inputMethodManager);
                                } else {
                                    decorView.requestFocusFromTouch();
                                }
                            } else {
                                finishInputLockedMethod.invoke(inputMethodManager);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * Walks ContextWrapper base contexts until it meets an Activity. Returns null on reaching
         * the Application, a null or non-wrapper context, or a wrapper whose base is itself, which
         * would otherwise loop forever.
         */
        public final Activity findActivity(Context ctx) {
            while (!(ctx instanceof Application)) {
                if (ctx instanceof Activity) {
                    return (Activity) ctx;
                }
                if (ctx instanceof ContextWrapper) {
                    Context baseCtx = ((ContextWrapper) ctx).getBaseContext();
                    if (baseCtx == ctx) {
                        return null;
                    }
                    ctx = baseCtx;
                } else {
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // When focus moves to nothing, the previous watch and any pending idle check stay as
            // they are.
            if (newFocus == null) {
                return;
            }
            if (oldFocus != null) {
                oldFocus.removeOnAttachStateChangeListener(this);
            }
            // A new focus cancels any pending idle check, because the watch now moves to the newly
            // focused view.
            Looper.myQueue().removeIdleHandler(this);
            newFocus.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            Looper.myQueue().removeIdleHandler(this);
            // Removing first prevents duplicate idle entries when several watched views detach
            // before the queue goes idle.
            Looper.myQueue().addIdleHandler(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public boolean queueIdle() {
            clearStaleFocus();
            // Returning false unregisters the idle handler after this one run.
            return false;
        }
    }
}
