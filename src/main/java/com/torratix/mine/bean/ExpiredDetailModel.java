package com.torratix.mine.bean;

import jk.e_2;

/**
 * 失效明细model
 */

public class ExpiredDetailModel {
    /**
     * Kept as a String, so the value is shown exactly as set.
     */
    public String expirePoint;

    @e_2
    @Override
    public String toString() {
        // A null expirePoint prints as 'null' inside the quotes.
        return "ExpiredDetailModel{" +
                "expirePoint='" + expirePoint + '\'' +
                '}';
    }
}
