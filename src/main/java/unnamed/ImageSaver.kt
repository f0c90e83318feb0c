/*
 * Writes bitmaps as JPEG images to shared storage, either as a plain file in a folder under the
 * external storage root or as a row in the media store's image collection. ContextImageSaver picks
 * one of these by its mode and calls saveJpegFile or saveToGallery. On Android Q and later,
 * saveToGallery inserts a row with a relative path and streams the JPEG into it. Before Q it first
 * writes the file, records that path in the row, writes again through the row's stream and adds a
 * micro thumbnail. The object-level savedUri and outputStream fields hold the latest gallery
 * save's row and stream between these steps.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageSaver {
    /**
     * Set only on the pre-Q gallery path and closed in saveToGallery's finally block.
     */
    var outputStream: OutputStream? = null
    /**
     * Row of the most recent gallery save, or null after a failed one; it keeps its value between
     * calls.
     */
    var savedUri: Uri? = null

    /** A saver bound to [context], as the QR-code screens use it: ImageSaver(context), setMode, save. */
    operator fun invoke(context: Context) = ContextImageSaver(context)

    /** Saves a bitmap under a file name: mode 1 into the gallery, otherwise as a file in "Sample Gallery". */
    class ContextImageSaver(private val context: Context) {
        // Starts at 0, so saves go to a plain file unless setMode(1) is called before save.
        private var mode = 0

        fun setMode(mode: Int) {
            this.mode = mode
        }

        /** The same choice under the name one QR screen sets it by. */
        fun setFormat(format: Int) = setMode(format)

        // Returns an absolute file path in file mode and the content URI as text in gallery mode,
        // which is "null" when the gallery save fails.
        fun save(fileName: String, bitmap: Bitmap): String =
            if (mode == 1) saveToGallery(context, context.contentResolver, bitmap, fileName, null)
            else saveJpegFile(context, bitmap, fileName)
    }

    /**
     * TITLE and DISPLAY_NAME both take the title; from Q on, filePath is ignored and RELATIVE_PATH
     * places the row, while earlier versions store filePath as DATA.
     */
    fun createImageValues(title: String?, description: String?, filePath: String?): ContentValues {
        return ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, title)
            put(MediaStore.Images.Media.DISPLAY_NAME, title)
            put(MediaStore.Images.Media.DESCRIPTION, description)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Sample Gallery")
            } else {
                put(MediaStore.Images.Media.DATA, filePath)
            }
        }
    }


    /**
     * The result of mkdirs is not checked, so if the folder still can't be made, opening the
     * stream throws out of this method. Compression errors are only printed, and the path is
     * returned anyway.
     */
    fun saveJpegFile(context: Context, bitmap: Bitmap, fileName: String, folderName: String = "Sample Gallery"): String {
        val folder = getExternalFile(context, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(folder, fileName)

        val fileOutputStream = FileOutputStream(file)
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fileOutputStream.close()
        }
        return file.absolutePath
    }

    fun getExternalFile(context: Context, folderName: String): File {
        // For example, the external storage root plus the separator plus "Sample Gallery".
        val externalStorage = Environment.getExternalStorageDirectory().toString()
        return File(externalStorage + File.separator + folderName)
    }

    fun saveToGallery(context: Context, contentResolver: ContentResolver, source: Bitmap, fileName: String, description: String?): String {
        // Before Android Q the image is first written to a file whose path goes into the media row
        val filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ""
        } else {
            saveJpegFile(context, source, fileName)
        }

        val values = createImageValues(fileName, description, filePath)

        try {
            // Insert can return null; on Q the !! below then throws, and the catch block leaves
            // savedUri null.
            savedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentResolver.openOutputStream(savedUri!!).use { stream ->
                    try {
                        source.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream?.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Rethrown so the outer catch deletes the row that was only partly
                        // written.
                        throw e
                    }
                }
            } else {
                outputStream = savedUri?.let { contentResolver.openOutputStream(it) }
                source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                val imageId = savedUri?.let { ContentUris.parseId(it) }
                if (imageId != null) {
                    // Reads the MINI thumbnail the provider keeps for the new image; it is stored
                    // again as a 50 by 50 MICRO thumbnail.
                    val miniThumb = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, null)
                    if (miniThumb != null) {
                        insertThumbnail(contentResolver, miniThumb, imageId, 50f, 50f, MediaStore.Images.Thumbnails.MICRO_KIND)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure removes the inserted row, so no empty entry stays in the image
            // collection.
            savedUri?.let { contentResolver.delete(it, null, null) }
            savedUri = null
            e.printStackTrace()
        } finally {
            outputStream?.close()
        }

        // Yields the text "null" when insert returned no row or the write failed.
        return savedUri.toString()
    }

    fun insertThumbnail(resolver: ContentResolver, source: Bitmap, imageId: Long, width: Float, height: Float, kind: Int): Bitmap? {
        var bitmap = source
        val matrix = Matrix().apply {
            // For example, a 500 by 250 source gives scales of 0.1 and 0.2, so the copy is 50 by
            // 50 whatever its aspect ratio.
            setScale(width / bitmap.width, height / bitmap.height)
        }

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val values = ContentValues(4).apply {
            put(MediaStore.Images.Thumbnails.KIND, kind)
            put(MediaStore.Images.Thumbnails.IMAGE_ID, imageId.toInt())
            put(MediaStore.Images.Thumbnails.HEIGHT, bitmap.height)
            put(MediaStore.Images.Thumbnails.WIDTH, bitmap.width)
        }

        val url = resolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values)

        try {
            val thumbOut = if (url != null) resolver.openOutputStream(url) else null
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut)
            thumbOut?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns null when opening the stream or compressing fails; the thumbnail row
            // inserted above stays in place.
            return null
        }
        return bitmap
    }

}
