/*
 * Abstract base that holds a public Android context and an integer type.
 */
package app.base;

import android.content.Context;

public abstract class ContextHolder {
    public Context context;
    public int type;
}
