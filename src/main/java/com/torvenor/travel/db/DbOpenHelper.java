/*
 * Supplies the create-time schema for a SQLite database through the support library's open-helper
 * callback. The constructor passes the shared version number up, and onCreate runs the plane_city
 * CREATE TABLE statement.
 */
package com.torvenor.travel.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;

public class DbOpenHelper extends SupportSQLiteOpenHelper.Callback{
    private static int VERSION = TravelDataBase.VERSION;//表的版本号
    private static final String CREATE_PLANE_CITY = "CREATE TABLE plane_city("+
            "airportThreeCode TEXT,"+
            "cName TEXT,"+
            "eName TEXT,"+
            "cityThreeCode TEXT," +
            "city TEXT,"+
            "countryId TEXT,"+
            "country TEXT,"+
            "pinyin TEXT,"+
            "hot TEXT)";

    public DbOpenHelper() {
        super(VERSION);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Called only when the database is newly created; the table has nine TEXT columns and no
        // key.
        db.execSQL(CREATE_PLANE_CITY);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
