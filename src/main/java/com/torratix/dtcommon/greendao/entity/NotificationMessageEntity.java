/*
 * Plain holder for one row of the notification message table: a nullable Long key plus one text
 * payload that its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table NOTIFICATION_MESSAGE_ENTITY (see com.torratix.dtcommon.greendao.gen.NotificationMessageEntityDao).
 */
public class NotificationMessageEntity {
    private Long id;
    /**
     * A null value is written as SQL NULL, and a NULL column is read back as null.
     */
    private String data;

    public NotificationMessageEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public NotificationMessageEntity() {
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
