/*
 * Device stand-in: the device's media store (authority "media"), which Robolectric's device has none
 * of. Tests register it (Robolectric.setupContentProvider(MediaStoreProvider.class, "media")). A new
 * picture (insert) is a file under the app's files dir at RELATIVE_PATH/DISPLAY_NAME, kept as a row
 * with its file path (the DATA column); openFile reads or writes that file, query gives the row's
 * columns (the collection's query every row), delete removes row and file. A new picture is written
 * through the resolver's stream for it.
 */
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File file = new File(new File(getContext().getFilesDir(), dir == null ? "Pictures" : dir),
                name == null ? "media_" + nextId : name);
        file.getParentFile().mkdirs();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        long id = nextId++;
        rows.put(id, row);
        Uri item = ContentUris.withAppendedId(uri, id);
        // Writes go straight to the file (a ParcelFileDescriptor's close needs java.io opened to
        // Robolectric on this JDK, which upsets other screens).
        org.robolectric.Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                return new java.io.FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return item;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (idOf(uri) == -1 && projection != null) {
            // The collection: every row, newest first (the selection is not read).
            MatrixCursor all = new MatrixCursor(projection);
            Long[] ids = rows.keySet().toArray(new Long[0]);
            for (int i = ids.length - 1; i >= 0; i--) {
                Object[] values = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) values[j] = rows.get(ids[i]).get(projection[j]);
                all.addRow(values);
            }
            return all;
        }
        ContentValues row = rows.get(idOf(uri));
        String[] columns = projection != null ? projection
                : row == null ? new String[0] : row.keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        if (row != null) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) throw new FileNotFoundException("No media " + uri);
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rows.remove(idOf(uri));
        if (row == null) return 0;
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(idOf(uri));
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    private static long idOf(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
