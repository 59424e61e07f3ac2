/*
 * Maps one table row to a boxed Long id, which can be null for a row not yet stored, and one data
 * string. The two-argument constructor fills both fields, and the empty one leaves them null.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table ACTIVITY_MESSAGE_ENTITY (see com.torratix.dtcommon.greendao.gen.ActivityMessageEntityDao).
 */
public class ActivityMessageEntity {
    private Long id;
    private String data;

    public ActivityMessageEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public ActivityMessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
