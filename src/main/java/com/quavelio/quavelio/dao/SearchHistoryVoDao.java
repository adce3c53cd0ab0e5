/*
 * Stores SearchHistoryVo objects in the SEARCH_HISTORY_VO SQLite table through greenDAO's
 * AbstractDao, which calls these overrides. The three columns keep one fixed order everywhere. id,
 * historyId and historyName are Property indexes 0 to 2, cursor offsets +0 to +2 and statement
 * bind positions 1 to 3, so adding or moving a column means changing all of them together. Writes
 * go through bindValues, and updateKeyAfterInsert copies the new row id back into the entity.
 * Reads build a new entity or refill an existing one through readEntity.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_VO".
 */
public class SearchHistoryVoDao extends AbstractDao<SearchHistoryVo, Long> {

    /**
     * Same name as the literal quoted in createTable and dropTable; rename all three together.
     */
    public static final String TABLENAME = "SEARCH_HISTORY_VO";

    /**
     * Properties of entity SearchHistoryVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, so the column is NOT NULL and the value is bound and read without a null
         * check.
         */
        public final static Property HistoryId = new Property(1, long.class, "historyId", false, "HISTORY_ID");
        public final static Property HistoryName = new Property(2, String.class, "historyName", false, "HISTORY_NAME");
    }


    public SearchHistoryVoDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HISTORY_ID\" INTEGER NOT NULL ," + // 1: historyId
                "\"HISTORY_NAME\" TEXT);"); // 2: historyName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_VO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SearchHistoryVo entity) {
        // Clearing first matters because a statement can be reused: a null field is simply not
        // bound, so it must read as SQL NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 NULL, and SQLite then assigns a new rowid for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHistoryId());

        String historyName = entity.getHistoryName();
        if (historyName != null) {
            stmt.bindString(3, historyName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SearchHistoryVo entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; keep the
        // two identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHistoryId());

        String historyName = entity.getHistoryName();
        if (historyName != null) {
            stmt.bindString(3, historyName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryVo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 3, id is read
        // from column 3 and historyName from column 5.
        SearchHistoryVo entity = new SearchHistoryVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // historyId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // historyName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryVo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistoryId(cursor.getLong(offset + 1));
        entity.setHistoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(SearchHistoryVo entity, long rowId) {
        // Writes the SQLite row id into the entity, so a later hasKey returns true and updates
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryVo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryVo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
