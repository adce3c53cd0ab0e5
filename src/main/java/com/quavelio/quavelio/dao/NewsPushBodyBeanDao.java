/*
 * Stores NewsPushBodyBean objects in NEWS_PUSH_BODY_BEAN through greenDAO's AbstractDao, with the
 * Long _id column as key. All seven properties are object types, so every column is nullable; each
 * value is bound only when non-null and read back with an isNull check. Unlike NewsListBeanDao,
 * cover_image here is a plain String column with no converter. The ordinals, createTable order,
 * bind indexes and readEntity offsets share one seven-column layout.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.NewsPushBodyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_PUSH_BODY_BEAN".
 */
public class NewsPushBodyBeanDao extends AbstractDao<NewsPushBodyBean, Long> {

    /**
     * Must match the literal name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NEWS_PUSH_BODY_BEAN";

    /**
     * Properties of entity NewsPushBodyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the position: bind index ordinal + 1 and cursor column offset +
         * ordinal. Only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * NewsPushBodyID is a separate, nullable INTEGER column and not the key; the key is Id.
         */
        public final static Property NewsPushBodyID = new Property(1, Long.class, "NewsPushBodyID", false, "NEWS_PUSH_BODY_ID");
        public final static Property Platform_num = new Property(2, String.class, "platform_num", false, "PLATFORM_NUM");
        public final static Property News_id = new Property(3, String.class, "news_id", false, "NEWS_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Cover_image = new Property(5, String.class, "cover_image", false, "COVER_IMAGE");
        public final static Property Detail_url = new Property(6, String.class, "detail_url", false, "DETAIL_URL");
    }


    public NewsPushBodyBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to AbstractDao as well as the config.
     */
    public NewsPushBodyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no NOT NULL constraint because no property is a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_PUSH_BODY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEWS_PUSH_BODY_ID\" INTEGER," + // 1: NewsPushBodyID
                "\"PLATFORM_NUM\" TEXT," + // 2: platform_num
                "\"NEWS_ID\" TEXT," + // 3: news_id
                "\"TITLE\" TEXT," + // 4: title
                "\"COVER_IMAGE\" TEXT," + // 5: cover_image
                "\"DETAIL_URL\" TEXT);"); // 6: detail_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false it causes an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_PUSH_BODY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds seven parameters. The SQLiteStatement overload must match this one index for index.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NewsPushBodyBean entity) {
        // Null fields are skipped, so clearing stops a reused statement from keeping the previous
        // entity's values. Example: id null, news_id "n", title "t" and the rest null binds 4 →
        // "n" and 5 → "t". Parameters 1–3, 6 and 7 stay NULL, and the insert gets a new _id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long NewsPushBodyID = entity.getNewsPushBodyID();
        if (NewsPushBodyID != null) {
            stmt.bindLong(2, NewsPushBodyID);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(3, platform_num);
        }

        String news_id = entity.getNews_id();
        if (news_id != null) {
            stmt.bindString(4, news_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(6, cover_image);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(7, detail_url);
        }
    }

    /**
     * Android SQLiteStatement counterpart, using the same indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewsPushBodyBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long NewsPushBodyID = entity.getNewsPushBodyID();
        if (NewsPushBodyID != null) {
            stmt.bindLong(2, NewsPushBodyID);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(3, platform_num);
        }

        String news_id = entity.getNews_id();
        if (news_id != null) {
            stmt.bindString(4, news_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(6, cover_image);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(7, detail_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsPushBodyBean readEntity(Cursor cursor, int offset) {
        // Offset is this entity's first column: at offset 0 detail_url is column 6, and at offset
        // 4 it is column 10.
        NewsPushBodyBean entity = new NewsPushBodyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // NewsPushBodyID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // platform_num
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // news_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover_image
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // detail_url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsPushBodyBean entity, int offset) {
        // Refreshes the entity in place with the same mapping as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsPushBodyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlatform_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNews_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetail_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(NewsPushBodyBean entity, long rowId) {
        // The insert's row id equals _id for an INTEGER PRIMARY KEY column, and it is stored on
        // the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsPushBodyBean entity) {
        // Returns null both for a null entity and for one that has no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsPushBodyBean entity) {
        // Requires a non-null entity; the result is false until an id has been set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update and refresh entities it has already loaded.
        return true;
    }

}
