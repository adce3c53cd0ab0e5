/*
 * Maps ImVo objects to the ten-column IM_VO table for greenDAO, in the same way for both statement
 * types. bindValues writes fields to 1-based positions, readEntity reads them back from cursor
 * offsets, and the key methods link the AUTOINCREMENT _id with the entity id. The three String
 * columns besides _id accept NULL. The two int, one long and three boolean fields are NOT NULL and
 * are bound on every call. Booleans are stored as 1 or 0 and read as true for any non-zero value.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.ImVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_VO".
 */
public class ImVoDao extends AbstractDao<ImVo, Long> {

    public static final String TABLENAME = "IM_VO";

    /**
     * Properties of entity ImVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give each column's cursor offset, and the bind position is ordinal + 1.
         * For example, PlacedTopTime has ordinal 8 and is bound at 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Platform_num = new Property(3, String.class, "platform_num", false, "PLATFORM_NUM");
        /**
         * int and boolean properties map to NOT NULL INTEGER columns, which is why bindValues
         * binds them without a null check.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property MessageNoDisturb = new Property(5, int.class, "messageNoDisturb", false, "MESSAGE_NO_DISTURB");
        public final static Property SaveBook = new Property(6, boolean.class, "saveBook", false, "SAVE_BOOK");
        public final static Property PlacedTop = new Property(7, boolean.class, "placedTop", false, "PLACED_TOP");
        public final static Property PlacedTopTime = new Property(8, long.class, "placedTopTime", false, "PLACED_TOP_TIME");
        public final static Property BlackList = new Property(9, boolean.class, "blackList", false, "BLACK_LIST");
    }


    public ImVoDao(DaoConfig config) {
        super(config);
    }

    public ImVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag only adds IF NOT EXISTS. The column order here must stay aligned with
        // Properties, bindValues and readEntity.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IM_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"PLATFORM_NUM\" TEXT," + // 3: platform_num
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"MESSAGE_NO_DISTURB\" INTEGER NOT NULL ," + // 5: messageNoDisturb
                "\"SAVE_BOOK\" INTEGER NOT NULL ," + // 6: saveBook
                "\"PLACED_TOP\" INTEGER NOT NULL ," + // 7: placedTop
                "\"PLACED_TOP_TIME\" INTEGER NOT NULL ," + // 8: placedTopTime
                "\"BLACK_LIST\" INTEGER NOT NULL );"); // 9: blackList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_VO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImVo entity) {
        // Clearing matters for the nullable columns: a statement reused from a previous entity
        // would otherwise keep its strings.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id lets SQLite assign one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(4, platform_num);
        }
        // From here every column is NOT NULL, so each value is bound unconditionally.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getMessageNoDisturb());
        // true becomes 1 and false becomes 0; readEntity reverses this.
        stmt.bindLong(7, entity.getSaveBook() ? 1L: 0L);
        stmt.bindLong(8, entity.getPlacedTop() ? 1L: 0L);
        stmt.bindLong(9, entity.getPlacedTopTime());
        stmt.bindLong(10, entity.getBlackList() ? 1L: 0L);
    }

    /**
     * Mirrors the method above for a raw Android SQLiteStatement; a change to one needs the same
     * change in the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ImVo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(4, platform_num);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getMessageNoDisturb());
        stmt.bindLong(7, entity.getSaveBook() ? 1L: 0L);
        stmt.bindLong(8, entity.getPlacedTop() ? 1L: 0L);
        stmt.bindLong(9, entity.getPlacedTopTime());
        stmt.bindLong(10, entity.getBlackList() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the position of this entity's first column within the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImVo readEntity(Cursor cursor, int offset) {
        // Argument order follows the column order. Offsets + 6, + 7 and + 9 are turned back into
        // booleans, e.g. a stored 1 gives true and 0 gives false.
        ImVo entity = new ImVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // platform_num
                cursor.getInt(offset + 4), // type
                cursor.getInt(offset + 5), // messageNoDisturb
                cursor.getShort(offset + 6) != 0, // saveBook
                cursor.getShort(offset + 7) != 0, // placedTop
                cursor.getLong(offset + 8), // placedTopTime
                cursor.getShort(offset + 9) != 0 // blackList
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the cursor row, with the same
     * conversions as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, ImVo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatform_num(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setMessageNoDisturb(cursor.getInt(offset + 5));
        entity.setSaveBook(cursor.getShort(offset + 6) != 0);
        entity.setPlacedTop(cursor.getShort(offset + 7) != 0);
        entity.setPlacedTopTime(cursor.getLong(offset + 8));
        entity.setBlackList(cursor.getShort(offset + 9) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(ImVo entity, long rowId) {
        // Copies the generated row id into the entity, so hasKey is true afterwards and a later
        // save updates this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImVo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once id is set, for example after updateKeyAfterInsert; greenDAO's save() then updates
     * rather than inserts.
     */
    @Override
    public boolean hasKey(ImVo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
