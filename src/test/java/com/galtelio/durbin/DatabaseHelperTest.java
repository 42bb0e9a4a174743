/*
 * Checks the category table of DatabaseHelper on Robolectric's application context. One row is
 * inserted straight through the writable database and read back by getAllCategory with its id,
 * name and image name. getCategoryTableInfo then reports one row, and deleteCategory leaves the
 * table empty. The database file name is also asserted.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.galtelio.durbin.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category cache. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void categoryTableIsCreatedReadAndEmptied() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put(DatabaseHelper.KEY_CATEGORY_ID, 2);
        row.put(DatabaseHelper.KEY_CATEGORY_NAME, "Sports");
        row.put(DatabaseHelper.KEY_CATEGORY_IMAGEURL, "category.png");
        helper.getWritableDatabase().insert(DatabaseHelper.TABLE_CATEGORY_NAME, null, row);
        assertEquals("sn.db", helper.getDatabaseName());

        // Each cursor is closed by try-with-resources before the next query opens another.
        try (Cursor c = helper.getAllCategory()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(DatabaseHelper.KEY_CATEGORY_ID)));
            assertEquals("Sports", c.getString(c.getColumnIndexOrThrow(DatabaseHelper.KEY_CATEGORY_NAME)));
            assertEquals("category.png", c.getString(c.getColumnIndexOrThrow(DatabaseHelper.KEY_CATEGORY_IMAGEURL)));
        }
        try (Cursor c = helper.getCategoryTableInfo()) {
            assertEquals(1, c.getCount());
        }
        // After the delete the same query must return zero rows, not fail, so the table itself
        // still exists.
        helper.deleteCategory();
        try (Cursor c = helper.getAllCategory()) {
            assertEquals(0, c.getCount());
        }
    }
}
