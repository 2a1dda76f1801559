/*
 * Looks up a city's threeCode value in two prebuilt SQLite databases, one for domestic and one for
 * international cities, which ship as app assets. The constructor copies each asset into the app's
 * databases directory when no file of that name exists there yet, and all later lookups open those
 * copies, so the copy must finish before any query runs. findCityCode tries the domestic table
 * first and falls back to the international one only when the first lookup gives an empty or null
 * code. It marks the result as international or not to match.
 */
package com.torvenor.travel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.torvenor.travel.entity.CityThreeCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AirTickDbHelper {

    private final Context mContext;
    private static final int BUFFER_SIZE = 1024;

    /**
     * DB_PATH is static, so it is shared by every instance and rewritten by each constructor call,
     * with a trailing separator so file names can be appended directly.
     */
    private static String DB_PATH = "";
    private static final String DB_NAME_INNER_CITY = "innerCity.db";
    private static final String INNER_CITY_TABLE_NAME = "innerCity";

    private static final String DB_NAME_OUT_CITY = "outCity.db";
    private static final String OUT_CITY_TABLE_NAME = "outCity";

    public AirTickDbHelper(Context context) {
        this.mContext = context;
        // The app's own databases directory: /data/data/<package>/databases/ on a device.
        DB_PATH = mContext.getDatabasePath(DB_NAME_INNER_CITY).getParent() + File.separator;
        // Both copies run in the constructor, so the query methods below can assume the database
        // files are already in place.
        copyInnerCityDb();
        copyOutCityDb();
    }

    private void copyInnerCityDb() {
        File dir = new File(DB_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dbPath = DB_PATH + DB_NAME_INNER_CITY;
        File dbf = new File(dbPath);
        // The copy happens only when the file is missing, so an existing copy is never
        // overwritten.
        if (!dbf.exists()) {
            try (InputStream is = mContext.getResources().getAssets().open(DB_NAME_INNER_CITY);
                 FileOutputStream fos = new FileOutputStream(dbf)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // The loop stops as soon as read returns -1 at end of stream. For example, a
                // 2500-byte asset is written in chunks of 1024, 1024 and 452 bytes.
                while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void copyOutCityDb() {
        File dir = new File(DB_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dbPath = DB_PATH + DB_NAME_OUT_CITY;
        File dbf = new File(dbPath);
        if (!dbf.exists()) {
            try (InputStream is = mContext.getResources().getAssets().open(DB_NAME_OUT_CITY);
                 FileOutputStream fos = new FileOutputStream(dbf)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String queryInnerCityCode(String city) {
        String dbPath = DB_PATH + DB_NAME_INNER_CITY;
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        Cursor cursor = null;
        String threeCode = null;
        try {
            // The pattern is wrapped in % signs, so any cityName containing the input matches.
            // When several rows match, only the first row's threeCode is used.
            cursor = database.rawQuery("select * from " + INNER_CITY_TABLE_NAME + " where cityName like ? ", new String[]{"%" + city + "%"});
            // When no row matches, the cursor is empty and reading the first row throws. The catch
            // block absorbs that, so the method returns null.
            cursor.moveToFirst();
            threeCode = cursor.getString(cursor.getColumnIndex("threeCode"));
        } catch (Exception e) {
            Log.e("zhangsan", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // A database connection is opened and closed on every call, so no connection outlives
            // a single lookup.
            if (database != null) {
                database.close();
            }
        }
        return threeCode;
    }

    private String queryOutCityCode(String city) {
        String dbPath = DB_PATH + DB_NAME_OUT_CITY;
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        Cursor cursor = null;
        String threeCode = null;
        try {
            // Unlike the domestic query, no % signs are added here, so the whole cityName must
            // match the input. In SQLite, LIKE ignores case only for ASCII letters.
            cursor = database.rawQuery("select * from " + OUT_CITY_TABLE_NAME + " where cityName like ? ", new String[]{city});
            cursor.moveToFirst();
            threeCode = cursor.getString(cursor.getColumnIndex("threeCode"));
        } catch (Exception e) {
            Log.e("zhangsan", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return threeCode;
    }

    // Domestic cities are looked up first, then international ones.
    public CityThreeCode findCityCode(String city) {
        String s = queryInnerCityCode(city);
        if (!TextUtils.isEmpty(s)) {
            CityThreeCode cityThreeCode = new CityThreeCode();
            cityThreeCode.setCityThreeCode(s);
            cityThreeCode.setInternational(false);
            return cityThreeCode;
        } else {
            s = queryOutCityCode(city);
            if (!TextUtils.isEmpty(s)) {
                CityThreeCode cityThreeCode = new CityThreeCode();
                cityThreeCode.setCityThreeCode(s);
                cityThreeCode.setInternational(true);
                return cityThreeCode;
            }
        }
        return null;
    }
}
