/*
 * Maps any file to a content URI under one fixed root and serves it back. Unlike the support
 * FileProvider, it reads no path configuration from meta-data, so getUriForFile rejects no file.
 * It also leaves attachInfo alone, so the support class's checks that the provider is not exported
 * and grants URI permissions do not happen here.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares files as content:// URIs. Every file maps to {@code content://<authority>/root/<path>}
 * (the form a {@code <root-path name="root" path="/"/>} configuration gives); the provider serves
 * openFile, getType, query and delete for such URIs.
 */
public class FileProvider extends ContentProvider {
    private static final String ROOT_TAG = "root";
    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(ROOT_TAG + '/' + Uri.encode(path, "/")).build();
    }

    private static File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        int splitIndex = path == null ? -1 : path.indexOf('/', 1);
        if (splitIndex < 0 || !ROOT_TAG.equals(Uri.decode(path.substring(1, splitIndex)))) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        return new File("/" + Uri.decode(path.substring(splitIndex + 1)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        File file = getFileForUri(uri);
        int lastDot = file.getName().lastIndexOf('.');
        if (lastDot >= 0) {
            String mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(file.getName().substring(lastDot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        File file = getFileForUri(uri);
        String[] columns = projection != null ? projection : COLUMNS;
        String[] outColumns = new String[columns.length];
        Object[] values = new Object[columns.length];
        int n = 0;
        for (String col : columns) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                outColumns[n] = col;
                values[n++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                outColumns[n] = col;
                values[n++] = file.length();
            }
        }
        String[] cols = new String[n];
        Object[] row = new Object[n];
        System.arraycopy(outColumns, 0, cols, 0, n);
        System.arraycopy(values, 0, row, 0, n);
        MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getFileForUri(uri).delete() ? 1 : 0;
    }
}
