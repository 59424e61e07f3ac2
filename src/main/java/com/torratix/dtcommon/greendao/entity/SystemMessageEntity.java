/*
 * Plain holder for one row of the system message table: a nullable Long key plus one text payload
 * that its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table SYSTEM_MESSAGE_ENTITY (see com.torratix.dtcommon.greendao.gen.SystemMessageEntityDao).
 */
public class SystemMessageEntity {
    /**
     * Stays null until an insert, when the DAO copies the SQLite row id into it.
     */
    private Long id;
    private String data;

    public SystemMessageEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public SystemMessageEntity() {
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
