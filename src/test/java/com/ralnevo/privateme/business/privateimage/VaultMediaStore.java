/*
 * Serves MediaStore-style queries, inserts, deletes and updates over one in-memory SQLite table
 * named files. Every call narrows its selection through where, so an Images uri only reaches rows
 * with media_type 1. Inserts fill bucket and media type columns before the row is written.
 * onCreate must run before any other call, since it creates the database.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Test-only MediaStore ("media" authority) on an in-memory table: the Images uri sees the rows of
 * media type 1, the Files uri every row. Buckets are derived from the path, as MediaStore does.
 */
public class VaultMediaStore extends ContentProvider {
    /**
     * Exists only from onCreate on and lives in memory, so rows last as long as this provider
     * object.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database with no file on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, date_added INTEGER, datetaken INTEGER, media_type INTEGER DEFAULT 0,"
                + " bucket_id TEXT, bucket_display_name TEXT, orientation INTEGER DEFAULT 0, mime_type TEXT)");
        return true;
    }

    /**
     * Any uri whose path contains "/images/" counts as Images; all others see every row.
     */
    private static boolean isImages(Uri uri) {
        return uri.getPath().contains("/images/");
    }

    private static String where(Uri uri, String selection) {
        String own = isImages(uri) ? "media_type = 1" : null;
        // For example, an Images uri with "_data LIKE ?" becomes "media_type = 1 AND (_data LIKE
        // ?)", while a Files uri with an empty selection gives null, which matches all rows.
        return TextUtils.isEmpty(selection) ? own : own == null ? selection : own + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("files", projection, where(uri, selection), args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // _data must be a path with a parent directory; the bucket columns are taken from that
        // parent.
        File parent = new File(values.getAsString("_data")).getParentFile();
        // The bucket id is the hash of the lowercased parent path, so paths that differ only in
        // case share a bucket.
        values.put("bucket_id", String.valueOf(parent.getPath().toLowerCase().hashCode()));
        values.put("bucket_display_name", parent.getName());
        // Only Images inserts set media_type to 1; other rows keep the column default of 0.
        if (isImages(uri)) {
            values.put("media_type", 1);
        }
        // If SQLite's insert fails it returns -1, and the returned uri ends in -1.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes and updates are narrowed the same way as queries, so an Images uri never changes
        // non-image rows.
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
