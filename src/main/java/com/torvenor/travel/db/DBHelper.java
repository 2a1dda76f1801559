/*
 * Manages the app's local SQLite database through SQLiteOpenHelper. On first open, onCreate builds
 * four tables for users, weather, provinces and cities. When the stored version is lower than
 * DATABASE_VERSION, onUpgrade drops all four tables and builds them again, so every row stored
 * under an older version is lost.
 */
package com.torvenor.travel.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "z_android_day14.db";
    /**
     * Raising this number makes each existing install run onUpgrade on its next open, which
     * empties all four tables.
     */
    private static final int DATABASE_VERSION = 5;

    public DBHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public static final String TABLE_USERINFO = "user_info";
    /**
     * _id is the only key. Nothing here makes uid, username or account unique, so duplicate rows
     * for the same user can be stored.
     */
    private static final String CREATE_USERINFO_SQL = "CREATE TABLE " + TABLE_USERINFO + " (_id Integer primary key autoincrement, uid integer, nickname text, avatar_url text, username text, " +
            "account text, password text);";

    private static final String TABEL_WEATHERINFO = "weather_info";
    private static final String CREATE_WEATHER_SQL = "CREATE TABLE " + TABEL_WEATHERINFO + " (_id Integer primary key autoincrement, cityid integer, weather text, degree text);";

    public static final String TABLE_PROVINCEINFO = "province_info";
    private static final String CREATE_PROVINCE_SQL = "CREATE TABLE " + TABLE_PROVINCEINFO + " (_id Integer primary key autoincrement, name text, province_id text);";

    public static final String TABLE_CITYINFO = "city_info";
    private static final String CREATE_CITY_SQL = "CREATE TABLE " + TABLE_CITYINFO + " (_id Integer primary key autoincrement, province_id text, city_num text, name text);";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERINFO_SQL);
        db.execSQL(CREATE_WEATHER_SQL);
        db.execSQL(CREATE_PROVINCE_SQL);
        db.execSQL(CREATE_CITY_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onDowngrade rather than this method when the version goes down,
        // so this check passes for the upgrades it delivers.
        if (newVersion > oldVersion) {
            // IF EXISTS keeps each drop from failing when that table is not there.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERINFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABEL_WEATHERINFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITYINFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROVINCEINFO);
            // Recreating the tables with the same statements as a fresh install leaves the schema
            // identical to one built by onCreate.
            onCreate(db);
        }
    }
}
