/*
 * Plain holder for one row of the user message table: a nullable Long key plus one text payload
 * that its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table USER_MESSAGE_ENTITY (see com.torratix.dtcommon.greendao.gen.UserMessageEntityDao).
 */
public class UserMessageEntity {
    /**
     * Stays null until an insert, when the DAO copies the SQLite row id into it.
     */
    private Long id;
    private String data;

    public UserMessageEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public UserMessageEntity() {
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
