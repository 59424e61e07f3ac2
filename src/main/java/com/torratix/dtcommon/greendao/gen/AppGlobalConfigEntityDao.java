/*
 * Maps AppGlobalConfigEntity objects to a four-column SQLite table: a row-id key and the text
 * columns MAIN_TYPE, SUB_TYPE and CONFIG. DaoMaster calls the static createTable and dropTable.
 * The bindValues overloads write an entity's fields into bind slots 1 to 4, and readEntity reads
 * the same columns back in the same order starting at a cursor offset. Column order is shared
 * across Properties, the CREATE statement, binding and reading, so adding or moving a column means
 * changing all four together. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity.
 */
package com.torratix.dtcommon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;

/**
 * DAO for table "APP_GLOBAL_CONFIG_ENTITY", in the form greenDAO's generator gives.
 */
public class AppGlobalConfigEntityDao extends AbstractDao<AppGlobalConfigEntity, Long> {

    /**
     * Must match the quoted table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "APP_GLOBAL_CONFIG_ENTITY";

    /**
     * Properties of entity AppGlobalConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 3 fix the column order: bind index is ordinal plus one, and the cursor
         * position is offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MainType = new Property(1, String.class, "mainType", false, "MAIN_TYPE");
        public final static Property SubType = new Property(2, String.class, "subType", false, "SUB_TYPE");
        public final static Property Config = new Property(3, String.class, "config", false, "CONFIG");
    }

    public AppGlobalConfigEntityDao(DaoConfig config) {
        super(config);
    }

    public AppGlobalConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY and so is SQLite's row id; an insert with no id bound gets a
        // fresh key. The three text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_GLOBAL_CONFIG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ,"  +
                "\"MAIN_TYPE\" TEXT ,"  +
                "\"SUB_TYPE\" TEXT ,"  +
                "\"CONFIG\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_GLOBAL_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppGlobalConfigEntity entity) {
        // Each null field is skipped and left as SQL NULL by this clear. For example, id null,
        // mainType "a", subType null and config "c" bind only slot 2 to "a" and slot 4 to "c", so
        // SQLite assigns the key and SUB_TYPE stays NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(2, mainType);
        }
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(3, subType);
        }
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(4, config);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppGlobalConfigEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(2, mainType);
        }
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(3, subType);
        }
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(4, config);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppGlobalConfigEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 this reads columns 0 to 3, in the order of the constructor's parameters;
        // each NULL column becomes a null field.
        AppGlobalConfigEntity entity = new AppGlobalConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppGlobalConfigEntity entity, int offset) {
        // Fills an existing instance in place, and overwrites all four fields, including those
        // that come back null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMainType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfig(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppGlobalConfigEntity entity, long rowId) {
        // Copies the id SQLite returned for the insert into the entity, so later saves go to
        // update instead of inserting a duplicate.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppGlobalConfigEntity entity) {
        // Gives null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppGlobalConfigEntity entity) {
        // A null id marks an entity that has not been stored yet; greenDAO's save uses this check
        // to choose between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
