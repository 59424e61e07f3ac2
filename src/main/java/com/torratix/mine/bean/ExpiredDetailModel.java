/*
 * Holds one expired-points detail as a string; toString renders it as
 * ExpiredDetailModel{expirePoint='…'}.
 */
package com.torratix.mine.bean;

import io.reactivex.annotations.NonNull;

/**
 * 失效明细model
 */

public class ExpiredDetailModel {
    public String expirePoint;

    @NonNull
    @Override
    public String toString() {
        return "ExpiredDetailModel{" +
                "expirePoint='" + expirePoint + '\'' +
                '}';
    }
}
