/*
 * Plain holder for one row of the local unread message table: a nullable Long key plus one text
 * payload that its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table LOCAL_UNREAD_MESSAGE_ENITY (see com.torratix.dtcommon.greendao.gen.LocalUnreadMessageEnityDao).
 */
public class LocalUnreadMessageEnity {
    private Long id;
    /**
     * A null value is stored as SQL NULL and is restored as null when the row is read.
     */
    private String data;

    public LocalUnreadMessageEnity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public LocalUnreadMessageEnity() {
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
