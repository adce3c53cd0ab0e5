/*
 * Stores NewFriendVo objects as rows of NEW_FRIEND_VO through greenDAO's AbstractDao, keyed by the
 * Long _id column. Four text columns may be NULL. The four numeric fields (addTime, type, isAdd,
 * isFriend) are primitives held in NOT NULL columns, so they are bound and read without null
 * checks. The Property ordinals, the createTable column order, the bind indexes and the readEntity
 * offsets must all agree on the same nine positions.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_FRIEND_VO".
 */
public class NewFriendVoDao extends AbstractDao<NewFriendVo, Long> {

    /**
     * Matches the literal table name inside createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "NEW_FRIEND_VO";

    /**
     * Properties of entity NewFriendVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to bind index n + 1 and to cursor column offset + n. Id is the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property FaceUrl = new Property(3, String.class, "faceUrl", false, "FACE_URL");
        public final static Property AddWording = new Property(4, String.class, "addWording", false, "ADD_WORDING");
        /**
         * AddTime is a primitive long, and Type, IsAdd and IsFriend are primitive ints, matching
         * their INTEGER NOT NULL columns.
         */
        public final static Property AddTime = new Property(5, long.class, "addTime", false, "ADD_TIME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property IsAdd = new Property(7, int.class, "isAdd", false, "IS_ADD");
        public final static Property IsFriend = new Property(8, int.class, "isFriend", false, "IS_FRIEND");
    }


    public NewFriendVoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to AbstractDao; the constructor above passes only the config.
     */
    public NewFriendVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " is prepended so repeated creation is harmless;
        // with false, creation fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_FRIEND_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"FACE_URL\" TEXT," + // 3: faceUrl
                "\"ADD_WORDING\" TEXT," + // 4: addWording
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 5: addTime
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"IS_ADD\" INTEGER NOT NULL ," + // 7: isAdd
                "\"IS_FRIEND\" INTEGER NOT NULL );"); // 8: isFriend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, "IF EXISTS " is added so that dropping an absent table raises no
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_FRIEND_VO\"";
        db.execSQL(sql);
    }

    /**
     * Binds nine parameters in column order. The SQLiteStatement overload must stay identical to
     * this one.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NewFriendVo entity) {
        // Clearing first means each skipped null field binds NULL instead of a value left by the
        // last entity. Example: id null, nickName "b", addTime 10, type 1, isAdd 0, isFriend 1
        // binds 3 → "b", 6 → 10, 7 → 1, 8 → 0 and 9 → 1, leaving parameters 1, 2, 4 and 5 NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(4, faceUrl);
        }

        String addWording = entity.getAddWording();
        if (addWording != null) {
            stmt.bindString(5, addWording);
        }
        // The four trailing values are primitives and are always bound, so 0 is stored as 0, not
        // as NULL.
        stmt.bindLong(6, entity.getAddTime());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getIsAdd());
        stmt.bindLong(9, entity.getIsFriend());
    }

    /**
     * Android SQLiteStatement counterpart of the overload above, using the same indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewFriendVo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(4, faceUrl);
        }

        String addWording = entity.getAddWording();
        if (addWording != null) {
            stmt.bindString(5, addWording);
        }
        stmt.bindLong(6, entity.getAddTime());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getIsAdd());
        stmt.bindLong(9, entity.getIsFriend());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the given offset and returns null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewFriendVo readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the row, so with offset 2 addTime is read
        // from column 7. NULL text columns become null; the primitive columns are read directly.
        NewFriendVo entity = new NewFriendVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // faceUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addWording
                cursor.getLong(offset + 5), // addTime
                cursor.getInt(offset + 6), // type
                cursor.getInt(offset + 7), // isAdd
                cursor.getInt(offset + 8) // isFriend
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewFriendVo entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFaceUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddWording(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddTime(cursor.getLong(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setIsAdd(cursor.getInt(offset + 7));
        entity.setIsFriend(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(NewFriendVo entity, long rowId) {
        // Copies SQLite's row id into the entity. In a table with an INTEGER PRIMARY KEY, the row
        // id is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewFriendVo entity) {
        // Yields null both for a null entity and for one without an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewFriendVo entity) {
        // Needs a non-null entity. A result of false means it has not been inserted or given an
        // id.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh entities it has already loaded.
        return true;
    }

}
