package common.core.app.db;

import android.content.Context;

import app.cytetra.db.CyteTraDatabase;

/** Opens the local database ahead of first use. */
public class DbUtils {
    public static void init(Context context) {
        CyteTraDatabase.getInstance();
    }
}
