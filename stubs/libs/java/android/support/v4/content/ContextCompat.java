// Stand-in for the support library's ContextCompat (the build has AndroidX, no support library):
// AndPermission 1.1.2 is built against the support library and checks permissions through this;
// it hands over to AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
