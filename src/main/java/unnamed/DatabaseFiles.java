/*
 * Handles app file chores. It installs a bundled database from assets, or installs a downloaded
 * one from an HTTP response through a temporary file that is renamed into place. It reports which
 * names exist or are missing in the app's files directory. It adds MediaStore image entries under
 * a timestamped name. It reads an image's rotation, first from a recent MediaStore row of the same
 * byte size and otherwise from the file's EXIF data.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import rx.Observable;

public class DatabaseFiles {

    public Application application;

    public DatabaseFiles(Application application) {
        this.application = application;
    }

    public DatabaseFiles() {
    }

    public static void copyDatabase(Context context, String databaseName) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        File dbfile = context.getDatabasePath(databaseName);
        // The parent folder is found by cutting the path at its last separator and is created if
        // missing, so the FileOutputStream can open.
        File dbFolder = new File(dbfile.getAbsolutePath().substring(0, dbfile.getAbsolutePath().lastIndexOf(File.separator)));
        if (!dbFolder.exists())
            dbFolder.mkdirs();
        // Copies only when no database file exists yet, so an installed database is never
        // overwritten; I/O errors are swallowed.
        if (!dbfile.exists()) {
            try {
                myInput = context.getAssets().open("database/" + databaseName);
                myOutput = new FileOutputStream(dbfile);
                copyStream(myInput, myOutput);

                String msg = "Copy " + databaseName + " database success";
            } catch (IOException e) {

                String msg = "Copy" + databaseName + " database error";
            } finally {
                try {
                    if (myInput != null) {
                        myInput.close();
                    }
                    if (myOutput != null) {
                        myOutput.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 and returns the total number of bytes
     * written; neither stream is closed here.
     */
    public static long copyStream(InputStream is, OutputStream os) throws IOException {
        long count = 0;
        byte[] buffer = new byte[1024];
        for (int read = is.read(buffer); -1 != read; read = is.read(buffer)) {
            os.write(buffer, 0, read);
            count += read;
        }
        return count;
    }

    public boolean deleteFile(String filename) {
        boolean isDeleteInternalFile = this.application.deleteFile(filename);
        boolean isDeleteExternalFile = this.getFile(filename).delete();
        // True if either deletion reports success.
        return isDeleteInternalFile || isDeleteExternalFile;
    }

    public File getFile(String filename) {
        return new File(application.getFilesDir(), filename);
    }

    /**
     * Each name is converted with FileNameUtils.toFileName and checked in the files directory.
     * Only the converted names that exist are emitted, and toList gathers them into one list,
     * which is empty if none exist.
     */
    public Observable<List<String>> getExistingFiles(List<String> filenameList) {
        return Observable.from(filenameList)
            .flatMap(this::existsSingle)
            .toList();
    }

    private Observable<String> existsSingle(String fileName) {
        return Observable.just(getFile(FileNameUtils.toFileName(fileName)).exists())
            .filter(value -> value)
            .map(value -> FileNameUtils.toFileName(fileName));
    }

    /**
     * The mirror of getExistingFiles: it collects the converted names whose files do not exist.
     */
    public Observable<List<String>> getMissingFiles(List<String> filenameList) {
        return Observable.from(filenameList)
            .flatMap(this::notExistsSingle)
            .toList();
    }

    private Observable<String> notExistsSingle(String fileName) {
        return Observable.just(getFile(FileNameUtils.toFileName(fileName)).exists())
            .filter(value -> !value)
            .map(value -> FileNameUtils.toFileName(fileName));
    }

    public boolean hasFile(String filename) {
        File movFile = getFile(filename);
        return movFile != null && movFile.exists();
    }

    public static Uri saveImageToGallery(Context context, Bitmap.CompressFormat compressFormat, String path) {
        long timeNow = System.currentTimeMillis();
        Date date = new Date(timeNow);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String dateFormat = simpleDateFormat.format(date);
        String photoPath = getPublicDirectory(path);
        // The name is "Profile_Image" plus a yyyyMMdd_HHmmss timestamp and the format's extension.
        // If getPublicDirectory returns "", the path starts directly with "/".
        String filePath = photoPath + "/" + "Profile_Image" + dateFormat + "." + getFormatExtension(compressFormat);
        File file = new File(filePath);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, dateFormat);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "Profile_Image" + dateFormat + "." + getFormatExtension(compressFormat));
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getFormatExtension(compressFormat));
        // Only the MediaStore row is inserted; the method writes no image data to filePath.
        contentValues.put(MediaStore.Images.Media.DATA, filePath);
        // MediaStore date columns are in seconds, so the millisecond clock is divided by 1000.
        long dateTaken = timeNow / 1000L;
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, dateTaken);
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken);
        // SIZE is set only when a file already exists at the path.
        if (file.exists()) {
            contentValues.put(MediaStore.Images.Media.SIZE, file.length());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public static String getPublicDirectory(String path) {
        String imagePath = "/Example Photos";
        // An empty path selects the default folder; the given path is appended directly to the
        // external storage path, so it needs a leading separator.
        if(!path.isEmpty()) {
            imagePath  = path;
        }

        String filePath = null;
        File extFile = Environment.getExternalStorageDirectory();
        if ( extFile.canWrite()) {
            File expFile = new File(extFile.getPath()+ imagePath);
            filePath =  expFile.getPath();
        }
        if (filePath != null) {
            File expFile = new File(filePath);
            if (!expFile.exists()) {
                expFile.mkdirs();
            }
            // Returns "" if storage is not writable or the folder is still not writable after
            // mkdirs.
            if (expFile.canWrite()) {
                return expFile.getPath();
            }
        }
        return "";
    }

    public static String getFormatExtension(Bitmap.CompressFormat format) {
        switch (format) {
            case JPEG:
                return "jpeg";
            case PNG:
            // Every format other than JPEG, including any not listed, maps to "png".
            default:
                return "png";
        }
    }

    public static int getExifOrientation(ContentResolver cr, Activity context, Uri orgUri) throws URISyntaxException {
        // Returns 0 when the URI cannot be resolved to a file path.
        String realPath = UriUtils.getPath(context, orgUri);
        if (realPath == null) {
            return 0;
        }
        // -1 means no matching row was found; the EXIF data of the image is read instead
        int orientation = -1;
        int degree = 0;
        Cursor c = null;
        long fileSize = new File(realPath).length();
        long orgItemID = System.currentTimeMillis();
        try {
            // Picks rows added within roughly the last second, newest first.
            c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.SIZE},
                    MediaStore.Images.ImageColumns.DATE_ADDED + ">=?",
                    new String[]{String.valueOf(orgItemID / 1000 - 1)},
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

            if (c != null && orgItemID != 0 && c.getCount() != 0) {
                while (c.moveToNext()) {
                    long size = c.getLong(1);
                    // The first row whose SIZE equals the file length supplies the orientation;
                    // for example, with a 2048-byte file and rows of 4096 and 2048 bytes, the
                    // second row is used.
                    if (size == fileSize) {
                        orientation = c.getInt(0);
                        break;
                    }
                }
            }

            // Only 90, 180 and 270 map to a rotation; any other stored value gives 0 degrees.
            switch (orientation) {
                case 90:
                    degree = 90;
                    break;
                case 180:
                    degree = 180;
                    break;
                case 270:
                    degree = 270;
                    break;
            }

        } finally {
            if (c != null) {
                c.close();
            }
        }
        // A matching row decides the result; when there is none, the EXIF data of the image is
        // read.
        return orientation != -1 ? degree : getImageOrientation(context, orgUri);
    }

    public static int getImageOrientation(Activity context, Uri uri) {
        int degree = 0;
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            if (is != null) {
                ExifInterface exif = new ExifInterface(is);

                // A missing tag is read as normal orientation; flip and transpose values fall
                // through and also give 0.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        } catch (FileNotFoundException e) {
            String stackTraceString = Log.getStackTraceString(e);
        } catch (IOException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }

        return degree;
    }

    public static boolean downloadDatabase(Context context, ResponseBody body, String databaseName) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        // Writes to databaseName + ".tmp" first, so the real database path only ever receives a
        // fully copied file through the rename.
        File tmpFile = context.getDatabasePath(databaseName+".tmp");
        File dbFolder = new File(tmpFile.getAbsolutePath().substring(0, tmpFile.getAbsolutePath().lastIndexOf(File.separator)));
        if (!dbFolder.exists())
            dbFolder.mkdirs();
        try {
            myInput = body.byteStream();
            myOutput = new FileOutputStream(tmpFile);
            copyStream(myInput, myOutput);

            String msg = "Temporary download database to " + tmpFile.getAbsolutePath();
        } catch (IOException e) {
            // A failed copy or a failed close returns false and skips the rename.
            return false;
        } finally {
            try {
                if (myInput != null) {
                    myInput.close();
                }
                if (myOutput != null) {
                    myOutput.close();
                }
            } catch (IOException e) {
                return false;
            }
        }

        // The result is whether the rename succeeded.
        boolean renamedFile = tmpFile.renameTo(context.getDatabasePath(databaseName));

        if (renamedFile) {
            String msg = "Success download database " + databaseName;
        } else {
            String msg = "Fail download database " + databaseName;
        }

        return renamedFile;
    }
}
