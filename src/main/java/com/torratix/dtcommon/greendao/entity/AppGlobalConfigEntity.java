/*
 * Maps one table row to a boxed Long id, which can be null for a row not yet stored, a mainType
 * and subType pair and a config string. The four-argument constructor fills all fields in that
 * order, and the empty one leaves them null.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table APP_GLOBAL_CONFIG_ENTITY (see com.torratix.dtcommon.greendao.gen.AppGlobalConfigEntityDao).
 */
public class AppGlobalConfigEntity {
    private Long id;
    /**
     * Nothing here keeps a mainType and subType pair unique.
     */
    private String mainType;
    private String subType;
    private String config;

    public AppGlobalConfigEntity(Long id, String mainType, String subType, String config) {
        this.id = id;
        this.mainType = mainType;
        this.subType = subType;
        this.config = config;
    }

    public AppGlobalConfigEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
