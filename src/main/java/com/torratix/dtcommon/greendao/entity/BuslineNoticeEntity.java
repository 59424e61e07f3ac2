/*
 * Plain holder for one row of the bus line notice table: a nullable Long key and an int notice id,
 * which its DAO reads and writes field by field.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table BUSLINE_NOTICE_ENTITY (see com.torratix.dtcommon.greendao.gen.BuslineNoticeEntityDao).
 */
public class BuslineNoticeEntity {
    private Long id;
    /**
     * Primitive, so it is never null; the DAO writes it into a NOT NULL column and reads it back
     * without a null check.
     */
    private int noticeId;

    public BuslineNoticeEntity(Long id, int noticeId) {
        this.id = id;
        this.noticeId = noticeId;
    }

    public BuslineNoticeEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
