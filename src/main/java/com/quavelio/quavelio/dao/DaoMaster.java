/*
 * Builds greenDAO's entry point for a database holding ten entity tables at schema version 1. The
 * constructor registers each DAO class so daoConfigMap holds a config per table, and sessions made
 * from it share those configs. createAllTables and dropAllTables walk the same ten DAOs for schema
 * setup. The open helpers pass SCHEMA_VERSION to Android, so raising it sends an existing database
 * through onUpgrade, which the dev helper handles by deleting and recreating every table.
 */
package com.quavelio.quavelio.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
* Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookUserVoDao.createTable(db, ifNotExists);
        GroupInfoVoDao.createTable(db, ifNotExists);
        ImVoDao.createTable(db, ifNotExists);
        MessageDataBeanDao.createTable(db, ifNotExists);
        MsgListBeanDao.createTable(db, ifNotExists);
        NewFriendVoDao.createTable(db, ifNotExists);
        NewsListBeanDao.createTable(db, ifNotExists);
        NewsPushBodyBeanDao.createTable(db, ifNotExists);
        SearchHistoryVoDao.createTable(db, ifNotExists);
        TextPushBodyBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookUserVoDao.dropTable(db, ifExists);
        GroupInfoVoDao.dropTable(db, ifExists);
        ImVoDao.dropTable(db, ifExists);
        MessageDataBeanDao.dropTable(db, ifExists);
        MsgListBeanDao.dropTable(db, ifExists);
        NewFriendVoDao.dropTable(db, ifExists);
        NewsListBeanDao.dropTable(db, ifExists);
        NewsPushBodyBeanDao.dropTable(db, ifExists);
        SearchHistoryVoDao.dropTable(db, ifExists);
        TextPushBodyBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new database file, so tables are created without IF NOT EXISTS, and
            // an existing table would throw.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with ifExists true tolerates tables missing from the old schema. onCreate
            // then builds the current ones empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLiteDatabase in greenDAO's Database interface and reuses the main
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO a session uses must be registered here to get a config in daoConfigMap.
        registerDaoClass(BookUserVoDao.class);
        registerDaoClass(GroupInfoVoDao.class);
        registerDaoClass(ImVoDao.class);
        registerDaoClass(MessageDataBeanDao.class);
        registerDaoClass(MsgListBeanDao.class);
        registerDaoClass(NewFriendVoDao.class);
        registerDaoClass(NewsListBeanDao.class);
        registerDaoClass(NewsPushBodyBeanDao.class);
        registerDaoClass(SearchHistoryVoDao.class);
        registerDaoClass(TextPushBodyBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope caches entities by key, so loading the same row twice within one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through {@link DevOpenHelper} and starts a new session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens the database through a new DevOpenHelper, so a version bump wipes the
        // data on this path too.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
