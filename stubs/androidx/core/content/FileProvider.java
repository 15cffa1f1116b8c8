// Stand-in for AndroidX FileProvider: a ContentProvider that serves the device's files under its authority as
// content://<authority>/root<absolute path> (the manifest's file_paths holds <root-path name="root" path="."/>).
// getUriForFile / a(ctx, authority).b(file) build such an address; openFile, query (display name and size)
// and getType serve it back.
package androidx.core.content;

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

public class FileProvider extends ContentProvider {
    public static final String ROOT_NAME = "root";

    /** Maps files to content addresses of one authority and back. */
    public static class SimplePathStrategy {
        public final String authority;

        public SimplePathStrategy(String authority) {
            this.authority = authority;
        }

        public Uri b(File file) {
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath("/" + ROOT_NAME + Uri.encode(path, "/")).build();
        }

        public File a(Uri uri) {
            String path = uri.getPath();
            String prefix = "/" + ROOT_NAME + "/";
            if (path == null || !path.startsWith(prefix)) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            File file = new File(path.substring(prefix.length() - 1));
            try {
                return file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
        }
    }

    /**
     * The context is ignored and a new strategy is built on each call. AndroidX reads the
     * provider's file_paths meta-data and caches one strategy per authority, so here every file
     * maps under root whatever the manifest says.
     */
    public static SimplePathStrategy a(Context context, String authority) {
        return new SimplePathStrategy(authority);
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        return a(context, authority).b(file);
    }

    private File fileOf(Uri uri) {
        return a(getContext(), uri.getAuthority()).a(uri);
    }

    /**
     * Unlike AndroidX, this stub keeps ContentProvider's attachInfo. The AndroidX version throws a
     * SecurityException there when the provider is exported or does not grant URI permissions.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileOf(uri);
        if (projection == null) {
            projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        String[] columns = new String[projection.length];
        Object[] values = new Object[projection.length];
        int n = 0;
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                columns[n] = column;
                values[n++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(column)) {
                columns[n] = column;
                values[n++] = file.length();
            }
        }
        String[] cols = new String[n];
        Object[] vals = new Object[n];
        System.arraycopy(columns, 0, cols, 0, n);
        System.arraycopy(values, 0, vals, 0, n);
        MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(vals);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileOf(uri);
        int dot = file.getName().lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(dot + 1).toLowerCase());
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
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
        return fileOf(uri).delete() ? 1 : 0;
    }
}
