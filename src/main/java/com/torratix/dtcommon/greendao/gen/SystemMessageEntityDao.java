/*
 * Reads and writes SystemMessageEntity rows in a SQLite table keyed by _id with one nullable DATA
 * text column, plugging the entity into greenDAO's AbstractDao. Writes flow from the entity
 * through bindValues into a statement. Reads flow from a cursor row through readEntity, or only
 * through readKey when just the key is wanted. updateKeyAfterInsert closes the insert path by
 * copying the row id into the entity, after which getKey and hasKey report it. Properties
 * ordinals, cursor offsets and bind indexes share one column order.
 */
package com.torratix.dtcommon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torratix.dtcommon.greendao.entity.SystemMessageEntity;

/**
 * DAO for table "SYSTEM_MESSAGE_ENTITY", in the form greenDAO's generator gives.
 */
public class SystemMessageEntityDao extends AbstractDao<SystemMessageEntity, Long> {

    /**
     * Kept in step with the literal table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "SYSTEM_MESSAGE_ENTITY";

    /**
     * Properties of entity SystemMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Field "id" maps to column _id, the INTEGER PRIMARY KEY created below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }

    public SystemMessageEntityDao(DaoConfig config) {
        super(config);
    }

    public SystemMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here, _id then DATA, is the order bindValues and readEntity rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ,"  +
                "\"DATA\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMessageEntity entity) {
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
    protected final void bindValues(SQLiteStatement stmt, SystemMessageEntity entity) {
        // The SQLiteStatement form mirrors the DatabaseStatement one, so a change to the binding
        // must go into both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding an id on insert sets the row id explicitly, and a plain insert with an id
            // already in the table then conflicts with the primary key.
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMessageEntity readEntity(Cursor cursor, int offset) {
        // Column offset + 0 feeds the id and offset + 1 the data, in the constructor's parameter
        // order.
        SystemMessageEntity entity = new SystemMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemMessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemMessageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMessageEntity entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMessageEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
