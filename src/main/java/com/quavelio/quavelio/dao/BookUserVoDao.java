/*
 * Maps BookUserVo objects to rows of the BOOK_USER_VO SQLite table for greenDAO, keyed by the Long
 * id. Column order is fixed by the Properties ordinals: createTable declares columns in that
 * order, and bindValues writes parameters at ordinal plus one. Both readEntity methods read cursor
 * columns at offset plus ordinal, so adding or moving a field means changing all of them together.
 * Every column but IS_SELECTED may be null, and isSelected is stored as 1 or 0. A null id on
 * insert lets SQLite assign one, which updateKeyAfterInsert copies back into the entity.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.BookUserVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_USER_VO".
 */
public class BookUserVoDao extends AbstractDao<BookUserVo, Long> {

    public static final String TABLENAME = "BOOK_USER_VO";

    /**
     * Properties of entity BookUserVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. Each ordinal here is also the cursor column index
         * relative to the read offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property HeadLetterStr = new Property(3, String.class, "headLetterStr", false, "HEAD_LETTER_STR");
        /**
         * A primitive boolean, so the column is NOT NULL and always bound.
         */
        public final static Property IsSelected = new Property(4, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property Header_image = new Property(5, String.class, "header_image", false, "HEADER_IMAGE");
        public final static Property User_id = new Property(6, String.class, "user_id", false, "USER_ID");
        public final static Property Is_friend = new Property(7, String.class, "is_friend", false, "IS_FRIEND");
        public final static Property Mail_name = new Property(8, String.class, "mail_name", false, "MAIL_NAME");
    }


    public BookUserVoDao(DaoConfig config) {
        super(config);
    }

    public BookUserVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table. With false it
        // throws if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_USER_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PHONE\" TEXT," + // 2: phone
                "\"HEAD_LETTER_STR\" TEXT," + // 3: headLetterStr
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 4: isSelected
                "\"HEADER_IMAGE\" TEXT," + // 5: header_image
                "\"USER_ID\" TEXT," + // 6: user_id
                "\"IS_FRIEND\" TEXT," + // 7: is_friend
                "\"MAIL_NAME\" TEXT);"); // 8: mail_name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets the drop succeed even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_USER_VO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookUserVo entity) {
        // Clearing first matters because statements are reused. Any field skipped below for being
        // null stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinal. Leaving id unbound on
            // insert lets AUTOINCREMENT pick the key.
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String headLetterStr = entity.getHeadLetterStr();
        if (headLetterStr != null) {
            stmt.bindString(4, headLetterStr);
        }
        // true is stored as 1 and false as 0, matching the != 0 test in readEntity.
        stmt.bindLong(5, entity.getIsSelected() ? 1L: 0L);

        String header_image = entity.getHeader_image();
        if (header_image != null) {
            stmt.bindString(6, header_image);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }

        String is_friend = entity.getIs_friend();
        if (is_friend != null) {
            stmt.bindString(8, is_friend);
        }

        String mail_name = entity.getMail_name();
        if (mail_name != null) {
            stmt.bindString(9, mail_name);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement. The two overloads must stay identical in
     * index order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BookUserVo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String headLetterStr = entity.getHeadLetterStr();
        if (headLetterStr != null) {
            stmt.bindString(4, headLetterStr);
        }
        stmt.bindLong(5, entity.getIsSelected() ? 1L: 0L);

        String header_image = entity.getHeader_image();
        if (header_image != null) {
            stmt.bindString(6, header_image);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }

        String is_friend = entity.getIs_friend();
        if (is_friend != null) {
            stmt.bindString(8, is_friend);
        }

        String mail_name = entity.getMail_name();
        if (mail_name != null) {
            stmt.bindString(9, mail_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. For example, it is column 3 when the entity's columns follow
        // three others in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookUserVo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. With offset 2, userName comes from column 3
        // and mail_name from column 10.
        BookUserVo entity = new BookUserVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headLetterStr
                cursor.getShort(offset + 4) != 0, // isSelected
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // header_image
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_id
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // is_friend
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mail_name
        );
        return entity;
    }

    /**
     * Refills an existing instance instead of creating one, overwriting every field including the
     * id.
     */
    @Override
    public void readEntity(Cursor cursor, BookUserVo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadLetterStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort(...) != 0 maps a stored 1 back to true. The column is NOT NULL, so no null
        // check is made.
        entity.setIsSelected(cursor.getShort(offset + 4) != 0);
        entity.setHeader_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_friend(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMail_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(BookUserVo entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookUserVo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookUserVo entity) {
        // A null id means the entity has no row yet. Unlike getKey, this dereferences entity, so
        // the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
