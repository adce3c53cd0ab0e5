/*
 * Maps GroupInfoVo objects to rows of the four-column GROUP_INFO_VO table for greenDAO. bindValues
 * writes an entity into a prepared statement, and readEntity builds or refills one from a cursor
 * row. The key methods tie the AUTOINCREMENT _id to the entity's id. The groupUrl list is stored
 * as one TEXT value through StringListConverter in both directions. Null fields are left unbound
 * so they store as NULL, and NULL columns read back as null.
 */
package com.quavelio.quavelio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.greendaos.entity.StringListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "GROUP_INFO_VO".
 */
public class GroupInfoVoDao extends AbstractDao<GroupInfoVo, Long> {

    public static final String TABLENAME = "GROUP_INFO_VO";

    /**
     * Properties of entity GroupInfoVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (0 to 3) is both the cursor offset and one less than the bind index; the
         * true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupUrl = new Property(3, String.class, "groupUrl", false, "GROUP_URL");
    }

    /**
     * One converter per DAO, shared by the bind and read paths, so groupUrl round-trips through a
     * single TEXT value.
     */
    private final StringListConverter groupUrlConverter = new StringListConverter();


    public GroupInfoVoDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"GROUP_URL\" TEXT);"); // 3: groupUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_VO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GroupInfoVo entity) {
        // Clears earlier values because the prepared statement is reused; otherwise a null field
        // here would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based. A null id stays unbound, so on insert SQLite assigns the
            // next AUTOINCREMENT id.
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }

        List<String> groupUrl = entity.getGroupUrl();
        if (groupUrl != null) {
            // The converter turns the list into a single string before it is bound to GROUP_URL.
            stmt.bindString(4, groupUrlConverter.convertToDatabaseValue(groupUrl));
        }
    }

    /**
     * Same binding as the method above, for a raw Android SQLiteStatement; the two must change
     * together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GroupInfoVo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }

        List<String> groupUrl = entity.getGroupUrl();
        if (groupUrl != null) {
            stmt.bindString(4, groupUrlConverter.convertToDatabaseValue(groupUrl));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity within the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupInfoVo readEntity(Cursor cursor, int offset) {
        // A NULL GROUP_URL gives a null list; otherwise the stored string goes back through the
        // converter to a List.
        GroupInfoVo entity = new GroupInfoVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
                cursor.isNull(offset + 3) ? null : groupUrlConverter.convertToEntityProperty(cursor.getString(offset + 3)) // groupUrl
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, column by column, with the same null rules as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, GroupInfoVo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupUrl(cursor.isNull(offset + 3) ? null : groupUrlConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public final Long updateKeyAfterInsert(GroupInfoVo entity, long rowId) {
        // Copies the generated row id into the entity, so hasKey is true after an insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupInfoVo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * greenDAO's save() uses this to choose update (id set) over insert (id null).
     */
    @Override
    public boolean hasKey(GroupInfoVo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets update and refresh act on these entities.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
