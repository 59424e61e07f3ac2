/*
 * Maps one table row to a boxed Long id, which can be null for a row not yet stored, and one json
 * string kept as text. The two-argument constructor fills both fields, and the empty one leaves
 * them null.
 */
package com.torratix.dtcommon.greendao.entity;

/**
 * A row of the greenDAO table BUS_COMMON_PROBLEM_ENTITY (see com.torratix.dtcommon.greendao.gen.BusCommonProblemEntityDao).
 */
public class BusCommonProblemEntity {
    private Long id;
    private String json;

    public BusCommonProblemEntity(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    public BusCommonProblemEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
