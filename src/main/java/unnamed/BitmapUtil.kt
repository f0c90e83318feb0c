package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject

/**
 * The registration photos on the device: each is a file in the app's files directory, saved and
 * loaded by its name (idcard.jpg, face.jpg, compare.jpg, barcode.jpg, ...), plus byte and Base64
 * conversions.
 */
open class BitmapUtil @Inject constructor(private val context: Context) {

    /** The file that holds the image [name] (an absolute path is taken as it is). */
    fun getImage(name: String): File =
        if (name.startsWith("/")) File(name) else File(context.filesDir, name)

    fun imageUrl(name: String): String = getImage(name).absolutePath

    /** The saved image [name]; throws IllegalStateException when there is none or it can't be read. */
    fun loadBitmap(name: String): Bitmap =
        BitmapFactory.decodeFile(getImage(name).path) ?: throw IllegalStateException("No image $name")

    fun loadInternalBitmap(name: String): Bitmap = loadBitmap(name)

    fun loadFileBitmap(name: String): Bitmap = loadBitmap(name)

    fun loadOriginalBitmap(name: String): Bitmap = loadBitmap(name)

    fun loadBottomBitmap(name: String): Bitmap = loadBitmap(name)

    fun decodeBitmap(name: String): Bitmap = loadBitmap(name)

    /** Saves the bitmap as the image [name] (PNG for .png names, else JPEG) and returns the name. */
    fun saveBitmap(bitmap: Bitmap, name: String): String {
        val format = if (name.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        getImage(name).outputStream().use { bitmap.compress(format, 100, it) }
        return name
    }

    /** Saves encoded image bytes as the image [name] and returns the name (a missing name throws). */
    fun saveBitmap(bytes: ByteArray?, name: String?): String {
        requireNotNull(name) { "No image name" }
        getImage(name).writeBytes(bytes ?: ByteArray(0))
        return name
    }

    /** Saves camera bytes as the image [name] and returns the name. */
    fun createBitmap(data: ByteArray, name: String): String = saveBitmap(data, name)

    /** Saves the bytes as the image [name] and returns the file's path. */
    fun toFile(bytes: ByteArray, name: String): String {
        saveBitmap(bytes, name)
        return getImage(name).absolutePath
    }

    fun toByteArray(bitmap: Bitmap): ByteArray = encode(bitmap, 100)

    /** The bitmap as JPEG at upload quality. */
    fun compress(bitmap: Bitmap): ByteArray = encode(bitmap, UPLOAD_QUALITY)

    /** [top] above [bottom] (none: [top] alone), on a canvas as wide as the wider one. */
    fun mergeBitmaps(top: Bitmap, bottom: Bitmap?): Bitmap {
        val merged = Bitmap.createBitmap(maxOf(top.width, bottom?.width ?: 0), top.height + (bottom?.height ?: 0), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        canvas.drawBitmap(top, 0f, 0f, null)
        if (bottom != null) canvas.drawBitmap(bottom, 0f, top.height.toFloat(), null)
        return merged
    }

    companion object {
        private const val UPLOAD_QUALITY = 80

        private fun encode(bitmap: Bitmap, quality: Int): ByteArray {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            return out.toByteArray()
        }

        @JvmStatic
        fun decodeBytes(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        /** The bitmap as Base64 JPEG text (null for no bitmap). */
        @JvmStatic
        fun bitmapToString(bitmap: Bitmap?): String? =
            bitmap?.let { Base64.encodeToString(encode(it, 100), Base64.NO_WRAP) }

        /** A Base64 image back to a bitmap (null for no or unreadable text). */
        @JvmStatic
        fun stringToBitmap(text: String?): Bitmap? {
            if (text.isNullOrEmpty()) return null
            val bytes = try { Base64.decode(text, Base64.DEFAULT) } catch (e: IllegalArgumentException) { return null }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}
