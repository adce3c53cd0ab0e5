/*
 * Maps TextPushBodyBean objects to the TEXT_PUSH_BODY_BEAN SQLite table for greenDAO's
 * AbstractDao. The column order is fixed as id, TextPushBodyID, title and value. Property indexes
 * 0 to 3, cursor offsets +0 to +3 and bind positions 1 to 4 must stay in step. Every column except
 * the key is nullable, so each one is bound only when non-null and is read back through an isNull
 * check. The row id from an insert is written into the entity, and hasKey treats a null id as not
 * yet stored.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.TextPushBodyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXT_PUSH_BODY_BEAN".
 */
public class TextPushBodyBeanDao extends AbstractDao<TextPushBodyBean, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TEXT_PUSH_BODY_BEAN";

    /**
     * Properties of entity TextPushBodyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Long, unlike a primitive field, so this column can hold NULL and is not declared
         * NOT NULL.
         */
        public final static Property TextPushBodyID = new Property(1, Long.class, "TextPushBodyID", false, "TEXT_PUSH_BODY_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }


    public TextPushBodyBeanDao(DaoConfig config) {
        super(config);
    }

    public TextPushBodyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types and order here must match the Property list and the bind positions below.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_PUSH_BODY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT_PUSH_BODY_ID\" INTEGER," + // 1: TextPushBodyID
                "\"TITLE\" TEXT," + // 2: title
                "\"VALUE\" TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_PUSH_BODY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TextPushBodyBean entity) {
        // A reused statement keeps its old bindings; clearing them makes every skipped null field
        // bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Unboxed only after the null check; passing a null Long to bindLong would throw when
        // unboxed to long.
        Long TextPushBodyID = entity.getTextPushBodyID();
        if (TextPushBodyID != null) {
            stmt.bindLong(2, TextPushBodyID);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TextPushBodyBean entity) {
        // Duplicate of the DatabaseStatement overload for Android's SQLiteStatement; change both
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long TextPushBodyID = entity.getTextPushBodyID();
        if (TextPushBodyID != null) {
            stmt.bindLong(2, TextPushBodyID);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TextPushBodyBean readEntity(Cursor cursor, int offset) {
        // Each column is read relative to offset: with offset 2, id comes from column 2 and value
        // from column 5.
        TextPushBodyBean entity = new TextPushBodyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // TextPushBodyID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TextPushBodyBean entity, int offset) {
        // Refills an existing instance instead of allocating a new one, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTextPushBodyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(TextPushBodyBean entity, long rowId) {
        // The AUTOINCREMENT row id from the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TextPushBodyBean entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextPushBodyBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for these entities.
        return true;
    }

}
