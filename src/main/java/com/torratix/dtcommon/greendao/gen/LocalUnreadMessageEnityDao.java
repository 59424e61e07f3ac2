/*
 * Maps LocalUnreadMessageEnity objects to a SQLite table with a Long key in _id and nullable text
 * in DATA, for greenDAO's AbstractDao. createTable and dropTable manage the table itself. On
 * writes, AbstractDao passes each entity to bindValues; on reads, it builds or refreshes entities
 * through readKey and readEntity. After an insert, updateKeyAfterInsert stores the row id back in
 * the entity so that getKey and hasKey see it. Property ordinals, bind indexes and cursor offsets
 * must stay aligned.
 */
package com.torratix.dtcommon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torratix.dtcommon.greendao.entity.LocalUnreadMessageEnity;

/**
 * DAO for table "LOCAL_UNREAD_MESSAGE_ENITY", in the form greenDAO's generator gives.
 */
public class LocalUnreadMessageEnityDao extends AbstractDao<LocalUnreadMessageEnity, Long> {

    /**
     * Must match the quoted name inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "LOCAL_UNREAD_MESSAGE_ENITY";

    /**
     * Properties of entity LocalUnreadMessageEnity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }

    public LocalUnreadMessageEnityDao(DaoConfig config) {
        super(config);
    }

    public LocalUnreadMessageEnityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns one when an
        // insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_UNREAD_MESSAGE_ENITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ,"  +
                "\"DATA\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_UNREAD_MESSAGE_ENITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUnreadMessageEnity entity) {
        // Statements can be reused, so clearing first makes a skipped null field bind as SQL NULL
        // instead of keeping the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based: ordinal 0 binds at 1, ordinal 1 at 2.
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUnreadMessageEnity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start; with offset 3 the key is column 3 and
        // DATA is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalUnreadMessageEnity readEntity(Cursor cursor, int offset) {
        LocalUnreadMessageEnity entity = new LocalUnreadMessageEnity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalUnreadMessageEnity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalUnreadMessageEnity entity, long rowId) {
        // Receives the new row id so the entity's key matches its stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalUnreadMessageEnity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUnreadMessageEnity entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
