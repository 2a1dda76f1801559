/*
 * Looks up airline names and flight cities in a local SQLite database. On first open,
 * DbHelper.onCreate makes the airline and city tables and fills them from AIRLINES and from the
 * RECORDS array of CountryUtil.t_plane_city_string. The public airline getters all go through
 * findAirline. City queries return rows as string arrays. Each query opens the database, reads,
 * and closes the cursor and the helper before returning.
 */
package com.torvenor.travel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store of airlines (two-letter carrier code to name) and of the domestic flight
 * cities of CountryUtil's list (name, three-letter code, initial letter), filled once when the
 * database is first created.
 */
public class AirPortDbManager {

    private static final String DB_NAME = "airport.db";
    /**
     * Raising the version makes onUpgrade drop both tables and fill them again from scratch.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_AIRLINE = "airline";
    private static final String TABLE_CITY = "city";

    /**
     * Pairs of {carrier code, name}, inserted in this order with the code as primary key.
     */
    private static final String[][] AIRLINES = {
            {"CA", "中国国航"}, {"MU", "东方航空"}, {"CZ", "南方航空"}, {"HU", "海南航空"},
            {"3U", "四川航空"}, {"MF", "厦门航空"}, {"ZH", "深圳航空"}, {"FM", "上海航空"},
            {"SC", "山东航空"}, {"HO", "吉祥航空"}, {"9C", "春秋航空"}, {"KN", "中国联合航空"},
            {"GS", "天津航空"}, {"8L", "祥鹏航空"}, {"JD", "首都航空"}, {"EU", "成都航空"},
            {"G5", "华夏航空"}, {"BK", "奥凯航空"}, {"PN", "西部航空"}, {"TV", "西藏航空"},
            {"CX", "国泰航空"}, {"NH", "全日空"}, {"JL", "日本航空"}, {"KE", "大韩航空"},
            {"TG", "泰国国际航空"}, {"SQ", "新加坡航空"}
    };

    private final DbHelper mHelper;

    public AirPortDbManager(Context context) {
        // The helper keeps the application context when there is one, rather than the given one.
        mHelper = new DbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String queryAirlineName(String carrierCode) {
        return findAirline(carrierCode);
    }

    public String getAirlineName(String carrierCode) {
        return findAirline(carrierCode);
    }

    public String getAirwaysName(String carrierCode) {
        return findAirline(carrierCode);
    }

    public String getAirportCnname(String carrierCode) {
        return findAirline(carrierCode);
    }

    public String getName(String carrierCode) {
        return findAirline(carrierCode);
    }

    /**
     * Takes a carrier code or a whole flight number ("CA1234"), whose first two characters are the
     * carrier.
     */
    public String getAirportName(String carrierOrFlightNo) {
        return findAirline(carrierOrFlightNo);
    }

    /**
     * The airline's name, or the code itself when the airline is not known.
     */
    private String findAirline(String code) {
        // An empty or null code gives an empty string, not null.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String name = queryOne("select name from " + TABLE_AIRLINE + " where code = ?", code.toUpperCase());
        // For example, "ca1234" is looked up as "CA1234", then as "CA" and finds that row's name.
        // "ZZ9" finds nothing both times and comes back as "ZZ9".
        if (name == null && code.length() > 2) {
            name = queryOne("select name from " + TABLE_AIRLINE + " where code = ?", code.substring(0, 2).toUpperCase());
        }
        return name != null ? name : code;
    }

    /**
     * The three-letter code of a city of the list, or null.
     */
    public String getCityCode(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        // The name is trimmed and must match exactly.
        return queryOne("select code from " + TABLE_CITY + " where name = ?", cityName.trim());
    }

    /**
     * All cities ordered by initial letter; each row is {name, code, initial, country}.
     */
    public List<String[]> getAllCities() {
        return queryCities("select name, code, initial, country from " + TABLE_CITY + " order by initial, id", null);
    }

    /**
     * Cities whose name or code contains the keyword; each row is {name, code, initial, country}.
     */
    public List<String[]> searchCities(String keyword) {
        // The keyword must not be null. It matches by substring on name or code, or equals the
        // initial in upper case, so "b" finds names or codes containing b and every city with
        // initial "B".
        String like = "%" + keyword + "%";
        return queryCities("select name, code, initial, country from " + TABLE_CITY
                + " where name like ? or code like ? or initial = ? order by initial, id", new String[]{like, like, keyword.toUpperCase()});
    }

    private List<String[]> queryCities(String sql, String[] args) {
        List<String[]> cities = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                cities.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            }
        } finally {
            cursor.close();
            // The helper is closed after every query, so the next call opens the database again.
            mHelper.close();
        }
        return cities;
    }

    private String queryOne(String sql, String arg) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{arg});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            mHelper.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE_AIRLINE + " (code text primary key, name text not null)");
            db.execSQL("create table " + TABLE_CITY + " (id integer primary key, name text not null, code text, initial text, country text, hot integer)");
            for (String[] airline : AIRLINES) {
                ContentValues values = new ContentValues();
                values.put("code", airline[0]);
                values.put("name", airline[1]);
                db.insert(TABLE_AIRLINE, null, values);
            }
            // Each record must carry a numeric "id", which parseInt reads. The "type" field
            // becomes the initial, and "hot" is stored as 1 when it is present and not empty.
            JsonArray records = new JsonParser().parse(CountryUtil.t_plane_city_string).getAsJsonObject().getAsJsonArray("RECORDS");
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject();
                ContentValues values = new ContentValues();
                values.put("id", Integer.parseInt(string(record, "id")));
                values.put("name", string(record, "cityName"));
                values.put("code", string(record, "threeCode"));
                values.put("initial", string(record, "type"));
                values.put("country", string(record, "country"));
                values.put("hot", TextUtils.isEmpty(string(record, "hot")) ? 0 : 1);
                db.insert(TABLE_CITY, null, values);
            }
        }

        private static String string(JsonObject record, String key) {
            JsonElement value = record.get(key);
            // A missing or JSON null field gives null, and any other value its string form.
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both tables are rebuilt from the built-in data, so any rows added at runtime are
            // lost.
            db.execSQL("drop table if exists " + TABLE_AIRLINE);
            db.execSQL("drop table if exists " + TABLE_CITY);
            onCreate(db);
        }
    }
}
