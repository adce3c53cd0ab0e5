/*
 * Persists NewsListBean objects in NEWS_LIST_BEAN through greenDAO's AbstractDao, keyed by Long
 * _id, with every other column stored as TEXT. The cover image list is the only property that is
 * not a plain column value. Each bindValues overload turns the List<String> into one string with a
 * StringListConverter before binding, and both readEntity forms turn that string back into a list.
 * All other fields pass through unchanged, with null becoming SQL NULL and back. The Properties
 * ordinals, createTable column order, bind indexes and cursor offsets share one fourteen-column
 * layout.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.greendaos.entity.StringListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "NEWS_LIST_BEAN".
 */
public class NewsListBeanDao extends AbstractDao<NewsListBean, Long> {

    /**
     * The same name appears quoted in createTable and dropTable, and those literals do not use
     * this constant.
     */
    public static final String TABLENAME = "NEWS_LIST_BEAN";

    /**
     * Properties of entity NewsListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: the bind index is ordinal + 1 and the cursor column
         * is offset + ordinal. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property News_id = new Property(1, String.class, "news_id", false, "NEWS_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Category_id = new Property(3, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Author_id = new Property(4, String.class, "author_id", false, "AUTHOR_ID");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
        /**
         * Counts such as reply_count and views_count are declared String and kept in TEXT columns.
         * SQL comparisons and ORDER BY on them therefore compare text, not numbers; for example,
         * "10" sorts before "9".
         */
        public final static Property Reply_count = new Property(6, String.class, "reply_count", false, "REPLY_COUNT");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Views_count = new Property(8, String.class, "views_count", false, "VIEWS_COUNT");
        public final static Property Reply_count_text = new Property(9, String.class, "reply_count_text", false, "REPLY_COUNT_TEXT");
        public final static Property Detail_url = new Property(10, String.class, "detail_url", false, "DETAIL_URL");
        public final static Property Category_ids = new Property(11, String.class, "category_ids", false, "CATEGORY_IDS");
        public final static Property Max_news_id = new Property(12, String.class, "max_news_id", false, "MAX_NEWS_ID");
        /**
         * Declared as String.class because the column holds the converter's string, while the
         * entity field itself is a List<String>.
         */
        public final static Property Cover_image = new Property(13, String.class, "cover_image", false, "COVER_IMAGE");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods. Its string format is defined in StringListConverter, so rows written through it
     * must be read back through it.
     */
    private final StringListConverter cover_imageConverter = new StringListConverter();


    public NewsListBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to AbstractDao along with the config; the constructor above passes
     * only the config.
     */
    public NewsListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", which does
        // nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id has a type other than TEXT. No column is NOT NULL, which matches the entity's
        // fields, all of which are objects.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEWS_ID\" TEXT," + // 1: news_id
                "\"TITLE\" TEXT," + // 2: title
                "\"CATEGORY_ID\" TEXT," + // 3: category_id
                "\"AUTHOR_ID\" TEXT," + // 4: author_id
                "\"CREATE_TIME\" TEXT," + // 5: create_time
                "\"REPLY_COUNT\" TEXT," + // 6: reply_count
                "\"NAME\" TEXT," + // 7: name
                "\"VIEWS_COUNT\" TEXT," + // 8: views_count
                "\"REPLY_COUNT_TEXT\" TEXT," + // 9: reply_count_text
                "\"DETAIL_URL\" TEXT," + // 10: detail_url
                "\"CATEGORY_IDS\" TEXT," + // 11: category_ids
                "\"MAX_NEWS_ID\" TEXT," + // 12: max_news_id
                "\"COVER_IMAGE\" TEXT);"); // 13: cover_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether a missing table is ignored or reported as an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds fourteen parameters. The SQLiteStatement overload below repeats the same indexes and
     * must be changed along with this one.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NewsListBean entity) {
        // Null fields are not bound, so without clearing, a null field of this entity would leave
        // the previous entity's value in its slot.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so an insert takes a fresh AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String news_id = entity.getNews_id();
        if (news_id != null) {
            stmt.bindString(2, news_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(4, category_id);
        }

        String author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindString(5, author_id);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }

        String reply_count = entity.getReply_count();
        if (reply_count != null) {
            stmt.bindString(7, reply_count);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String views_count = entity.getViews_count();
        if (views_count != null) {
            stmt.bindString(9, views_count);
        }

        String reply_count_text = entity.getReply_count_text();
        if (reply_count_text != null) {
            stmt.bindString(10, reply_count_text);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(11, detail_url);
        }

        String category_ids = entity.getCategory_ids();
        if (category_ids != null) {
            stmt.bindString(12, category_ids);
        }

        String max_news_id = entity.getMax_news_id();
        if (max_news_id != null) {
            stmt.bindString(13, max_news_id);
        }

        // The converter is called only for a non-null list, and a null list stays NULL in the
        // column. What an empty list becomes depends on StringListConverter.
        List<String> cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(14, cover_imageConverter.convertToDatabaseValue(cover_image));
        }
    }

    /**
     * Android SQLiteStatement counterpart; it must stay identical to the overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewsListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String news_id = entity.getNews_id();
        if (news_id != null) {
            stmt.bindString(2, news_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(4, category_id);
        }

        String author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindString(5, author_id);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }

        String reply_count = entity.getReply_count();
        if (reply_count != null) {
            stmt.bindString(7, reply_count);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String views_count = entity.getViews_count();
        if (views_count != null) {
            stmt.bindString(9, views_count);
        }

        String reply_count_text = entity.getReply_count_text();
        if (reply_count_text != null) {
            stmt.bindString(10, reply_count_text);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(11, detail_url);
        }

        String category_ids = entity.getCategory_ids();
        if (category_ids != null) {
            stmt.bindString(12, category_ids);
        }

        String max_news_id = entity.getMax_news_id();
        if (max_news_id != null) {
            stmt.bindString(13, max_news_id);
        }

        // Same null guard as in the other overload, so convertToDatabaseValue never receives a
        // null list here.
        List<String> cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(14, cover_imageConverter.convertToDatabaseValue(cover_image));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsListBean readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start: with offset 0 cover_image is column 13, and
        // with offset 5 it is column 18. A NULL cover_image yields a null list without calling the
        // converter, and other NULL columns become null strings.
        NewsListBean entity = new NewsListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // news_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reply_count
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // views_count
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reply_count_text
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // detail_url
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category_ids
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // max_news_id
                cursor.isNull(offset + 13) ? null : cover_imageConverter.convertToEntityProperty(cursor.getString(offset + 13)) // cover_image
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsListBean entity, int offset) {
        // Refreshes an existing entity in place. The column mapping and cover_image conversion
        // must match the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNews_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReply_count(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setViews_count(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReply_count_text(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDetail_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory_ids(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMax_news_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // As in the constructor form, the converter only ever sees non-NULL text.
        entity.setCover_image(cursor.isNull(offset + 13) ? null : cover_imageConverter.convertToEntityProperty(cursor.getString(offset + 13)));
    }

    @Override
    public final Long updateKeyAfterInsert(NewsListBean entity, long rowId) {
        // Stores the row id returned by the insert as the entity's id. Since _id is the rowid in
        // this table, the two values are equal.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsListBean entity) {
        // Gives null for a null entity or for one without an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsListBean entity) {
        // The entity must be non-null; the result is true once an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Permits AbstractDao to update and refresh entities it has already loaded.
        return true;
    }

}
