/*
 * Plain holder for one row of the nearby stop table: a nullable Long key plus one name string that
 * its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table NEARBY_STOP_NEW_ENTITY (see com.torratix.dtcommon.greendao.gen.NearbyStopNewEntityDao).
 */
public class NearbyStopNewEntity {
    /**
     * Stays null until an insert, when the DAO copies the new SQLite row id into it.
     */
    private Long id;
    private String name;

    public NearbyStopNewEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public NearbyStopNewEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
