/*
 * Maps BusCommonProblemEntity objects to a two-column SQLite table: a row-id key plus one text
 * column named JSON. DaoMaster calls the static createTable and dropTable to set up or remove the
 * table. The bindValues overloads copy the entity into statement slots 1 and 2, and readKey and
 * readEntity rebuild it from a cursor starting at a given offset. After an insert the base class
 * calls updateKeyAfterInsert so the entity holds the row id SQLite assigned.
 */
package com.torratix.dtcommon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torratix.dtcommon.greendao.entity.BusCommonProblemEntity;

/**
 * DAO for table "BUS_COMMON_PROBLEM_ENTITY", in the form greenDAO's generator gives.
 */
public class BusCommonProblemEntityDao extends AbstractDao<BusCommonProblemEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BUS_COMMON_PROBLEM_ENTITY";

    /**
     * Properties of entity BusCommonProblemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key and 1 the JSON text; these positions are also the cursor offsets
         * added in readEntity and one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    public BusCommonProblemEntityDao(DaoConfig config) {
        super(config);
    }

    public BusCommonProblemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so an insert without a bound id receives
        // a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"BUS_COMMON_PROBLEM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ,"  +
                "\"JSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUS_COMMON_PROBLEM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BusCommonProblemEntity entity) {
        // The statement may be reused from an earlier call, so clearing first makes any unbound
        // slot SQL NULL; a null id therefore lets SQLite assign the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BusCommonProblemEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2 the key is read from column 2; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BusCommonProblemEntity readEntity(Cursor cursor, int offset) {
        // Builds a new instance from columns offset and offset plus one, mapping NULL to null.
        BusCommonProblemEntity entity = new BusCommonProblemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BusCommonProblemEntity entity, int offset) {
        // Overwrites both fields of an existing instance in place; a NULL column clears the field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BusCommonProblemEntity entity, long rowId) {
        // Stores the id SQLite returned, so the entity now counts as persisted for hasKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BusCommonProblemEntity entity) {
        if (entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BusCommonProblemEntity entity) {
        // greenDAO's save uses this check: a null id leads to an insert, any other value to an
        // update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
