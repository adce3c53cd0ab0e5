package app.cytetra.core.helper;

import android.content.Context;

import com.quavelio.quavelio.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/** Opens the local database; a schema upgrade adds missing tables and keeps the stored rows. */
public class CyteTraOpenHelper extends DaoMaster.DevOpenHelper {
    public CyteTraOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
