/*
 * Maps MessageDataBean objects to the ten-column MESSAGE_DATA_BEAN table for greenDAO. bindValues
 * writes the fields to 1-based statement positions, both readEntity methods read them back from
 * cursor offsets, and the key methods link the AUTOINCREMENT _id to the entity id. The five String
 * fields may be NULL and are skipped when null. The long time field and the three int fields are
 * NOT NULL and are bound on every call. create_time is kept as TEXT next to the separate integer
 * TIME column, and this DAO derives neither from the other.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DATA_BEAN".
 */
public class MessageDataBeanDao extends AbstractDao<MessageDataBean, Long> {

    public static final String TABLENAME = "MESSAGE_DATA_BEAN";

    /**
     * Properties of entity MessageDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is the cursor offset of its column and one less than its bind
         * position. For example, Time has ordinal 6, is read at offset + 6 and is bound at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Platform_num = new Property(1, String.class, "platform_num", false, "PLATFORM_NUM");
        public final static Property Platform_name = new Property(2, String.class, "platform_name", false, "PLATFORM_NAME");
        public final static Property Platform_picture = new Property(3, String.class, "platform_picture", false, "PLATFORM_PICTURE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Held as a TEXT column; this DAO neither parses nor checks its format.
         */
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
        /**
         * A NOT NULL long column, bound without a null check and read with getLong.
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property IsNewMeg = new Property(7, int.class, "isNewMeg", false, "IS_NEW_MEG");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property Is_system_platform = new Property(9, int.class, "is_system_platform", false, "IS_SYSTEM_PLATFORM");
    }


    public MessageDataBeanDao(DaoConfig config) {
        super(config);
    }

    public MessageDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating a table that already exists does not
        // fail. The column order here is what bindValues and readEntity index into.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLATFORM_NUM\" TEXT," + // 1: platform_num
                "\"PLATFORM_NAME\" TEXT," + // 2: platform_name
                "\"PLATFORM_PICTURE\" TEXT," + // 3: platform_picture
                "\"TITLE\" TEXT," + // 4: title
                "\"CREATE_TIME\" TEXT," + // 5: create_time
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"IS_NEW_MEG\" INTEGER NOT NULL ," + // 7: isNewMeg
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"IS_SYSTEM_PLATFORM\" INTEGER NOT NULL );"); // 9: is_system_platform
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MessageDataBean entity) {
        // Clears values left from a previous use of this statement, so a null string field here
        // stores NULL and not the earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(2, platform_num);
        }

        String platform_name = entity.getPlatform_name();
        if (platform_name != null) {
            stmt.bindString(3, platform_name);
        }

        String platform_picture = entity.getPlatform_picture();
        if (platform_picture != null) {
            stmt.bindString(4, platform_picture);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
        // Primitive fields have no null case, so positions 7 to 10 are bound on every call.
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getIsNewMeg());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getIs_system_platform());
    }

    /**
     * Same bindings for a raw Android SQLiteStatement; the two methods must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MessageDataBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(2, platform_num);
        }

        String platform_name = entity.getPlatform_name();
        if (platform_name != null) {
            stmt.bindString(3, platform_name);
        }

        String platform_picture = entity.getPlatform_picture();
        if (platform_picture != null) {
            stmt.bindString(4, platform_picture);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getIsNewMeg());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getIs_system_platform());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, and the key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageDataBean readEntity(Cursor cursor, int offset) {
        // Nullable text columns become null via isNull, while the NOT NULL numeric ones are read
        // directly, e.g. TIME with getLong at offset + 6.
        MessageDataBean entity = new MessageDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // platform_num
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // platform_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // platform_picture
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_time
                cursor.getLong(offset + 6), // time
                cursor.getInt(offset + 7), // isNewMeg
                cursor.getInt(offset + 8), // type
                cursor.getInt(offset + 9) // is_system_platform
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageDataBean entity, int offset) {
        // Refills an existing instance field by field with the same rules, keeping the same
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlatform_num(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlatform_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatform_picture(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setIsNewMeg(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setIs_system_platform(cursor.getInt(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(MessageDataBean entity, long rowId) {
        // Writes the generated row id back, so the entity has a key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageDataBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageDataBean entity) {
        // greenDAO's save() uses this to choose between update (id set) and insert (id null).
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
