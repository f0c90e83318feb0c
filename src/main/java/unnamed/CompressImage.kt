package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/** The DI graph hands the same compressor out under these names too. */
typealias ImageCompressor = CompressImage
typealias ImageFileCompressor = CompressImage
typealias Compressor = CompressImage

/**
 * Re-encodes the app's photos (files in the files directory, or a full path) as JPEG at a given
 * quality before they are sent; a file that isn't a picture is handed back as it is.
 */
open class CompressImage @Inject constructor(private val context: Context) {

    private fun fileOf(name: String?): File {
        val path = name ?: ""
        return if (path.startsWith("/")) File(path) else File(context.filesDir, path)
    }

    fun exists(name: String?): Boolean = fileOf(name).exists()

    fun compress(name: String?, quality: Int): File = compress(fileOf(name), quality)

    fun compress(source: File, quality: Int): File {
        val bitmap = BitmapFactory.decodeFile(source.path) ?: return source
        val target = File(context.cacheDir, "compressed_" + source.name)
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return target
    }
}
