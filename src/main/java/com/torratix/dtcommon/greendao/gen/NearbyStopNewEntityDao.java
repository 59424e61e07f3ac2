/*
 * Stores NearbyStopNewEntity objects in a two-column SQLite table, a Long key in _id and a
 * nullable NAME text, mapped through greenDAO's AbstractDao. The static createTable and dropTable
 * run the DDL, and bindValues copies an entity into an insert or update statement. readKey and
 * readEntity turn cursor rows back into keys and entities. Inserts end in updateKeyAfterInsert,
 * which writes the database-chosen id into the entity. The Properties ordinals fix both the cursor
 * offsets and the 1-based bind indexes.
 */
package com.torratix.dtcommon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torratix.dtcommon.greendao.entity.NearbyStopNewEntity;

/**
 * DAO for table "NEARBY_STOP_NEW_ENTITY", in the form greenDAO's generator gives.
 */
public class NearbyStopNewEntityDao extends AbstractDao<NearbyStopNewEntity, Long> {

    public static final String TABLENAME = "NEARBY_STOP_NEW_ENTITY";

    /**
     * Properties of entity NearbyStopNewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is read at offset + 1 and bound at index 2; the field is "name" and the column
         * is NAME.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public NearbyStopNewEntityDao(DaoConfig config) {
        super(config);
    }

    public NearbyStopNewEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so repeat calls are harmless; false makes SQLite
        // fail when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEARBY_STOP_NEW_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ,"  +
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEARBY_STOP_NEW_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NearbyStopNewEntity entity) {
        // Clearing stops a null id or name from inheriting a value bound for an earlier entity on
        // the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NearbyStopNewEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NearbyStopNewEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field rather than 0
        // or an empty value.
        NearbyStopNewEntity entity = new NearbyStopNewEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NearbyStopNewEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(NearbyStopNewEntity entity, long rowId) {
        // rowId comes back from the insert; storing it lets later updates and deletes find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NearbyStopNewEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NearbyStopNewEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
