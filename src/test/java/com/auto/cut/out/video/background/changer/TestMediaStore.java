/*
 * Serves media store calls in tests from one in-memory SQLite table. register installs the
 * provider under the "media" authority, and onCreate builds the table. query, insert, delete and
 * update all act on that table whatever the URI, so audio and video rows share it. Tests seed rows
 * through add or the public db field.
 */
package com.auto.cut.out.video.background.changer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The device's media store for tests: one in-memory table behind the "media" authority that holds the rows the
 * app queries and inserts (audio and video alike).
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Set in onCreate, so it stays null until register has set the provider up.
     */
    public SQLiteDatabase db;

    public static TestMediaStore register() {
        return Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    /** Adds a row: alternating column names and values. */
    public long add(Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Each value is stored as its String form, so numbers are put as text. Names and
            // values must alternate; an odd count throws ArrayIndexOutOfBoundsException when it
            // reaches the last name.
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        return db.insert("media", null, values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives as long as this provider object.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, _display_name TEXT,"
                + " duration INTEGER, datetaken INTEGER, date_added INTEGER, mime_type TEXT, bucket_display_name TEXT, is_music INTEGER DEFAULT 1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("media", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("media", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("media", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
