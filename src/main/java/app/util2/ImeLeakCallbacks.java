/*
 * Activity lifecycle callback that, each time an activity is created, attaches a new
 * ImeLeakFixer.InputLeakCleaner as a global focus listener on that activity's root view. It holds
 * the InputMethodManager and the reflected fields and method and passes them to each cleaner, so
 * all cleaners share the same reflective handles.
 */
package app.util2;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ImeLeakCallbacks extends ActivityCallbacks {
    public final InputMethodManager inputMethodManager;
    public final Field servedViewField;
    public final Field nextServedViewField;
    public final Method finishInputLockedMethod;

    public ImeLeakCallbacks(InputMethodManager inputMethodManager, Field servedViewField, Field nextServedViewField, Method finishInputLockedMethod) {
        this.inputMethodManager = inputMethodManager;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
        this.finishInputLockedMethod = finishInputLockedMethod;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ImeLeakFixer.InputLeakCleaner cleaner = new ImeLeakFixer.InputLeakCleaner(inputMethodManager, servedViewField, nextServedViewField, finishInputLockedMethod);
        activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(cleaner);
    }
}
