/*
 * Stores finished calculations in a SQLite table named history, which has an auto-incrementing _id
 * and formula and result text columns, and reads them back in _id order, which is insertion order.
 * The caller picks the database name and version; CalculatorActivityTest opens it as "calculate",
 * version 1. Each method reaches the database through getReadableDatabase or getWritableDatabase,
 * so onCreate builds the table on first use.
 */
package com.JalroLix.cml.calculator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import com.JalroLix.cml.calculator.model.CalculationRecord;

/**
 * Keeps the calculation history in one table, oldest record first.
 */
public class CalculatorDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "history";

    public CalculatorDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id rising even after clearAll deletes every row, so sorting by _id
        // still gives insertion order.
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, formula TEXT, result TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 所有记录
    public ArrayList<CalculationRecord> getAllRecords() {
        ArrayList<CalculationRecord> records = new ArrayList<>();
        // Only formula and result are selected, so column 0 is the formula and column 1 the
        // result; the last argument sorts by _id ascending.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"formula", "result"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                CalculationRecord record = new CalculationRecord();
                record.formula = cursor.getString(0);
                record.result = cursor.getString(1);
                records.add(record);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return records;
    }

    // 插入一条记录
    public void insertRecord(CalculationRecord record) {
        ContentValues values = new ContentValues();
        values.put("formula", record.formula);
        values.put("result", record.result);
        getWritableDatabase().insert(TABLE, null, values);
    }

    // 清空
    public void clearAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
