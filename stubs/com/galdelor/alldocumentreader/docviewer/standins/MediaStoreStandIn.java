// Stand-in for Android's media provider (authority "media"), which is the host's part and which
// Robolectric doesn't have. It answers MediaStore.Files queries from the real files under the
// external storage directory, as the media scanner would have indexed them. The start command and
// the tests register it; the app's code is unchanged.
package com.galdelor.alldocumentreader.docviewer.standins;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreStandIn extends ContentProvider {
    private static final String[] ALL_COLUMNS = {
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Every file under external storage, newest first; a uri ending in an id, or the selection
     * "_id=?", narrows it to that file.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), files);
        // sortOrder and the other selections are ignored here, whereas Android's media provider
        // applies them.
        files.sort(Comparator.comparingLong(File::lastModified).reversed());
        String wanted = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")
                ? uri.getLastPathSegment()
                : "_id=?".equals(selection) && selectionArgs != null ? selectionArgs[0] : null;
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            // The _ID is the path's hash with the sign bit cleared, not a row id kept in a
            // database as Android's provider does.
            String id = String.valueOf(file.getPath().hashCode() & 0x7fffffff);
            if (wanted != null && !wanted.equals(id)) continue;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], file, id);
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, File file, String id) {
        String name = file.getName();
        switch (column) {
            case MediaStore.Files.FileColumns._ID: return id;
            case MediaStore.Files.FileColumns.DATA: return file.getPath();
            case MediaStore.Files.FileColumns.DATE_ADDED: return file.lastModified() / 1000;
            case MediaStore.Files.FileColumns.TITLE:
                return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.Files.FileColumns.SIZE: return String.valueOf(file.length());
            case MediaStore.Files.FileColumns.DISPLAY_NAME: return name;
            case MediaStore.Files.FileColumns.MIME_TYPE:
                String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            default: return null;
        }
    }

    private static void walk(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) walk(child, out);
            else out.add(child);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, where Android's media provider answers with a MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting throws here, whereas Android's provider adds a row.
        throw new UnsupportedOperationException("The media index is read-only here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed and 0 is returned, unlike Android's provider.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
