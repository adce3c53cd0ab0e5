/*
 * Opens the local database through the generated DaoMaster.OpenHelper, passing the context, file
 * name and cursor factory through unchanged.
 */
package app.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavelio.quavelio.dao.DaoMaster;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // No migration is done on a schema upgrade
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

}
