/*
 * Listener told when one Parcelable or a list of them changes, tagged with an int change type.
 */
package app.callback;

import android.os.Parcelable;

import java.util.ArrayList;

public interface ParcelCallback {
    void onParcelChanged(Parcelable data, int changeType);

    void onParcelListChanged(ArrayList<? extends Parcelable> dataList, int changeType
    );
}
