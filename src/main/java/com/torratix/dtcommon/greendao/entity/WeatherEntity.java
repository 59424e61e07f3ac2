/*
 * Plain holder for one row of the weather table: a nullable Long key plus one text payload that
 * its DAO stores and reads back.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table WEATHER_ENTITY (see com.torratix.dtcommon.greendao.gen.WeatherEntityDao).
 */
public class WeatherEntity {
    /**
     * Stays null until an insert, when the DAO fills it with the SQLite row id.
     */
    private Long id;
    private String data;

    public WeatherEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public WeatherEntity() {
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
