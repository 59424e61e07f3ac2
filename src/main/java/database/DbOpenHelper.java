package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torratix.dtcommon.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database (see BaseApplication.initDaoSession). Its tables only cache
 * server answers, so an upgrade drops and recreates them.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
