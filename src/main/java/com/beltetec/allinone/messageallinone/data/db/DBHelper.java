/*
 * Keeps one row per package name in the install_info table, with the last-open date and open count
 * stored as text. CheckPackage tells a caller whether a row exists, so it can choose between
 * AddPackage and UpdatePackage. Both of those build their values through toValues. getAllPackage
 * reads every row back into EntityInstallInfo objects in COLUMNS order, so the column array,
 * toValues and the constructor call must keep the same positions.
 */
package com.beltetec.allinone.messageallinone.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per messenger package with its last-open date and open count.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "install_info";
    /**
     * Order matters: getAllPackage passes index 0, 1 and 2 to the constructor as dateOpen,
     * timeOpen and packageName, and toValues writes by the same indexes.
     */
    private static final String[] COLUMNS = {"date_open", "time_open", "package_name"};

    public DBHelper(Context context) {
        // Schema version 1. Raising it would run the empty onUpgrade and leave the table
        // unchanged.
        super(context, "message_all_in_one.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows at most one row per package name.
        db.execSQL("CREATE TABLE install_info (package_name TEXT PRIMARY KEY, date_open TEXT, time_open TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean CheckPackage(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "package_name = ?",
                new String[]{packageName}, null, null, null);
        // moveToFirst returns true only when the query matched at least one row.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void AddPackage(EntityInstallInfo info) {
        // There is no existence check here. SQLiteDatabase.insert returns -1 and leaves the table
        // unchanged when package_name already exists.
        getWritableDatabase().insert(TABLE, null, toValues(info));
    }

    public void UpdatePackage(EntityInstallInfo info) {
        // This matches by package name, so it changes nothing when no row exists yet.
        getWritableDatabase().update(TABLE, toValues(info), "package_name = ?",
                new String[]{info.getPackageName()});
    }

    public List<EntityInstallInfo> getAllPackage() {
        List<EntityInstallInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
        // The cursor starts before the first row, so an empty table yields an empty list.
        while (cursor.moveToNext()) {
            list.add(new EntityInstallInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    private ContentValues toValues(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[0], info.getDateOpen());
        values.put(COLUMNS[1], info.getTimeOpen());
        values.put(COLUMNS[2], info.getPackageName());
        return values;
    }
}
