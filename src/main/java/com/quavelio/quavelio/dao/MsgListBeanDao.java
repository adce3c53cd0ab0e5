/*
 * Maps MsgListBean objects to rows of the MSG_LIST_BEAN SQLite table through greenDAO's
 * AbstractDao, with the Long _id column as key. The Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues overloads and the cursor offsets in readEntity
 * all describe the same thirteen columns in the same order, so a column that is added or moved
 * must be changed in all four places. AbstractDao calls bindValues to fill insert and update
 * statements, and readEntity and readKey to turn query rows back into objects. After an insert it
 * calls updateKeyAfterInsert to copy the new row id into the entity.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_LIST_BEAN".
 */
public class MsgListBeanDao extends AbstractDao<MsgListBean, Long> {

    /**
     * AbstractDao uses this table name. It must match the quoted name written literally in
     * createTable and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "MSG_LIST_BEAN";

    /**
     * Properties of entity MsgListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position, so the bind index is ordinal + 1 and
         * the cursor column is offset + ordinal. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgListID = new Property(1, Long.class, "MsgListID", false, "MSG_LIST_ID");
        public final static Property Platform_num = new Property(2, String.class, "platform_num", false, "PLATFORM_NUM");
        public final static Property Pid = new Property(3, String.class, "pid", false, "PID");
        /**
         * Type and Time are primitives, so their columns are declared NOT NULL and are always
         * bound and read without a null check, unlike the boxed and String properties.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Brief_description = new Property(6, String.class, "brief_description", false, "BRIEF_DESCRIPTION");
        public final static Property Brief_descriptionV2 = new Property(7, String.class, "brief_descriptionV2", false, "BRIEF_DESCRIPTION_V2");
        public final static Property Platform_image = new Property(8, String.class, "platform_image", false, "PLATFORM_IMAGE");
        public final static Property Platform_picture = new Property(9, String.class, "platform_picture", false, "PLATFORM_PICTURE");
        public final static Property Create_time = new Property(10, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Show_create_time = new Property(11, String.class, "show_create_time", false, "SHOW_CREATE_TIME");
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
    }


    /**
     * Builds the DAO from the config alone; the second constructor also hands the DaoSession to
     * AbstractDao.
     */
    public MsgListBeanDao(DaoConfig config) {
        super(config);
    }

    public MsgListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL _id lets SQLite
        // choose a new id larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_LIST_ID\" INTEGER," + // 1: MsgListID
                "\"PLATFORM_NUM\" TEXT," + // 2: platform_num
                "\"PID\" TEXT," + // 3: pid
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"TITLE\" TEXT," + // 5: title
                "\"BRIEF_DESCRIPTION\" TEXT," + // 6: brief_description
                "\"BRIEF_DESCRIPTION_V2\" TEXT," + // 7: brief_descriptionV2
                "\"PLATFORM_IMAGE\" TEXT," + // 8: platform_image
                "\"PLATFORM_PICTURE\" TEXT," + // 9: platform_picture
                "\"CREATE_TIME\" TEXT," + // 10: create_time
                "\"SHOW_CREATE_TIME\" TEXT," + // 11: show_create_time
                "\"TIME\" INTEGER NOT NULL );"); // 12: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields "DROP TABLE IF EXISTS \"MSG_LIST_BEAN\"", which does nothing when
        // the table is absent; false makes a missing table an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the thirteen positional parameters of an insert or update statement from the entity.
     * The Android SQLiteStatement overload below must bind the same values at the same indexes.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MsgListBean entity) {
        // Statements are reused between entities, so old bindings are cleared first. A null field
        // is then simply skipped, and its parameter stays NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so an insert takes a new AUTOINCREMENT id. Example:
        // id null, type 2, title "a", time 7 and every other field null binds only 5 → 2, 6 → "a"
        // and 13 → 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long MsgListID = entity.getMsgListID();
        if (MsgListID != null) {
            stmt.bindLong(2, MsgListID);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(3, platform_num);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
        // There is no null check because getType returns a primitive int, which bindLong widens to
        // long.
        stmt.bindLong(5, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String brief_description = entity.getBrief_description();
        if (brief_description != null) {
            stmt.bindString(7, brief_description);
        }

        String brief_descriptionV2 = entity.getBrief_descriptionV2();
        if (brief_descriptionV2 != null) {
            stmt.bindString(8, brief_descriptionV2);
        }

        String platform_image = entity.getPlatform_image();
        if (platform_image != null) {
            stmt.bindString(9, platform_image);
        }

        String platform_picture = entity.getPlatform_picture();
        if (platform_picture != null) {
            stmt.bindString(10, platform_picture);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(11, create_time);
        }

        String show_create_time = entity.getShow_create_time();
        if (show_create_time != null) {
            stmt.bindString(12, show_create_time);
        }
        stmt.bindLong(13, entity.getTime());
    }

    /**
     * Binds exactly as the DatabaseStatement version does, for when greenDAO works on a plain
     * Android SQLiteStatement. Any change to one overload must be copied to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MsgListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long MsgListID = entity.getMsgListID();
        if (MsgListID != null) {
            stmt.bindLong(2, MsgListID);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(3, platform_num);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
        stmt.bindLong(5, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String brief_description = entity.getBrief_description();
        if (brief_description != null) {
            stmt.bindString(7, brief_description);
        }

        String brief_descriptionV2 = entity.getBrief_descriptionV2();
        if (brief_descriptionV2 != null) {
            stmt.bindString(8, brief_descriptionV2);
        }

        String platform_image = entity.getPlatform_image();
        if (platform_image != null) {
            stmt.bindString(9, platform_image);
        }

        String platform_picture = entity.getPlatform_picture();
        if (platform_picture != null) {
            stmt.bindString(10, platform_picture);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(11, create_time);
        }

        String show_create_time = entity.getShow_create_time();
        if (show_create_time != null) {
            stmt.bindString(12, show_create_time);
        }
        stmt.bindLong(13, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one row, where offset is the index of this entity's first column.
     * At offset 0 type is column 4; at offset 3 it is column 7. Nullable columns map SQL NULL to
     * Java null, while the NOT NULL type and time columns are read directly.
     */
    @Override
    public MsgListBean readEntity(Cursor cursor, int offset) {
        MsgListBean entity = new MsgListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // MsgListID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // platform_num
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
                cursor.getInt(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // brief_description
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brief_descriptionV2
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // platform_image
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // platform_picture
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // create_time
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // show_create_time
                cursor.getLong(offset + 12) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgListBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // null handling as the constructor-based readEntity above, so a loaded object can be
        // refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgListID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlatform_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrief_description(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrief_descriptionV2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlatform_image(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlatform_picture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShow_create_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
    }

    @Override
    public final Long updateKeyAfterInsert(MsgListBean entity, long rowId) {
        // The row id SQLite returns after an insert equals _id, because an INTEGER PRIMARY KEY
        // column is the rowid. It is stored back so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgListBean entity) {
        // Returns null for a null entity as well as for an entity that has not been given an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgListBean entity) {
        // Unlike getKey this dereferences the entity, so the entity must not be null. A result of
        // false means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changes to, and refresh, entities that are already
        // loaded.
        return true;
    }

}
