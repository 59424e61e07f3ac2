/*
 * Maps BuslineNoticeEntity objects to a SQLite table with a row-id key and a required integer
 * NOTICE_ID. DaoMaster calls the static createTable and dropTable. The bindValues overloads write
 * the entity into slots 1 and 2, and readEntity rebuilds it from a cursor offset. Because the
 * notice id is a primitive int, it is bound and read without the null checks used for the key, and
 * the column is declared NOT NULL to match. After an insert, updateKeyAfterInsert copies the
 * SQLite row id into the entity.
 */
package com.torratix.dtcommon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torratix.dtcommon.greendao.entity.BuslineNoticeEntity;

/**
 * DAO for table "BUSLINE_NOTICE_ENTITY", in the form greenDAO's generator gives.
 */
public class BuslineNoticeEntityDao extends AbstractDao<BuslineNoticeEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "BUSLINE_NOTICE_ENTITY";

    /**
     * Properties of entity BuslineNoticeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int.class, which is why the column below is NOT NULL and is read without an
         * isNull check.
         */
        public final static Property NoticeId = new Property(1, int.class, "noticeId", false, "NOTICE_ID");
    }

    public BuslineNoticeEntityDao(DaoConfig config) {
        super(config);
    }

    public BuslineNoticeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id and is assigned on insert when no id is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"BUSLINE_NOTICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ,"  +
                "\"NOTICE_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSLINE_NOTICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuslineNoticeEntity entity) {
        // Clearing a reused statement makes an unbound id slot SQL NULL, so SQLite assigns the key
        // when id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int is widened to long for binding; it is bound every time because it cannot be
        // null.
        stmt.bindLong(2, entity.getNoticeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuslineNoticeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNoticeId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BuslineNoticeEntity readEntity(Cursor cursor, int offset) {
        BuslineNoticeEntity entity = new BuslineNoticeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BuslineNoticeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeId(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BuslineNoticeEntity entity, long rowId) {
        // Stores the row id SQLite returned, so hasKey is true after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuslineNoticeEntity entity) {
        if (entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BuslineNoticeEntity entity) {
        // A null id means not yet stored; greenDAO's save then inserts rather than updates.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
