/*
 * Plain holder for one row of the commit error route table: a nullable Long key plus one text
 * payload that its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table COMMIT_ERROR_ROUTE_ENTITY (see com.torratix.dtcommon.greendao.gen.CommitErrorRouteEntityDao).
 */
public class CommitErrorRouteEntity {
    private Long id;
    /**
     * A null value here is stored as SQL NULL and comes back as null when the row is loaded.
     */
    private String data;

    public CommitErrorRouteEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public CommitErrorRouteEntity() {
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
