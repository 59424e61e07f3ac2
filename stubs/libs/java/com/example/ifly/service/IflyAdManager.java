// Stand-in for the iFly ad module (not in the first commit, no registry serves it). No ad network
// is reachable: every placement answers "no ad" (code 3).
package com.example.ifly.service;

import android.app.Activity;

import com.example.ifly.data.IflyAdItemInfo;

import io.reactivex.Observable;

public class IflyAdManager {
    private static final IflyAdManager INSTANCE = new IflyAdManager();

    public static IflyAdManager getInstance() {
        return INSTANCE;
    }

    public Observable<IflyAdItemInfo> loadAd(String placementId, Activity activity) {
        return Observable.error(new IflyException(3, "no ad for " + placementId));
    }
}
