/*
 * Owns the local SQLite file, which has one category table of id, name and image URL. The table is
 * created the first time the database is opened. Any version change drops and recreates it, which
 * discards the stored rows. The query methods keep the opened handle in the static db field, and
 * deleteCategory reuses that handle.
 */
package com.galtelio.durbin.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "sn.db";

    //table name
    public static final String TABLE_CATEGORY_NAME = "Table_Category";

    /**
     * Static, so all helpers share it; it stays null until a query method assigns it.
     */
    static SQLiteDatabase db;

    // category table column names
    public static final String KEY_CATEGORY_ID = "id";
    public static final String KEY_CATEGORY_NAME = "name";
    public static final String KEY_CATEGORY_IMAGEURL = "imgurl";




    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // INTEGER PRIMARY KEY makes id the SQLite rowid, so an insert without an id gets one
        // assigned.
        String CREATE_CATEGORY_TABLE = "CREATE TABLE " + TABLE_CATEGORY_NAME + "("
                + KEY_CATEGORY_ID + " INTEGER PRIMARY KEY,"+KEY_CATEGORY_NAME + " TEXT,"
                + KEY_CATEGORY_IMAGEURL + " VARCHAR)";

        db.execSQL(CREATE_CATEGORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_NAME);

        // Create tables again
        onCreate(db);
    }

    /**
     * Returns an open cursor over every category row; the caller must close it.
     */
    public Cursor getCategoryTableInfo(){
        db = getWritableDatabase();
        return db.rawQuery("select * from Table_Category" ,null);
    }

    public Cursor getAllCategory() {
        db = getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_CATEGORY_NAME;

        return db.rawQuery(selectQuery, null);
    }

    /**
     * Runs on the handle saved by an earlier query call, so one of those must have run first in
     * this process.
     */
    public void deleteCategory() {
        db.execSQL("delete from "+ TABLE_CATEGORY_NAME);
    }

}
