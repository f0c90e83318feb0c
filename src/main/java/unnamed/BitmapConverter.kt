package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Bitmaps to and from the JPEG bytes and Base64 text the uploads and previews use. */
object BitmapConverter {
    private const val QUALITY = 100

    @JvmStatic
    fun toByteArray(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
        return out.toByteArray()
    }

    @JvmStatic
    fun toBitmap(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** The JPEG as Base64 without line breaks; a null bitmap gives "". */
    @JvmStatic
    fun toBase64(bitmap: Bitmap?): String =
        bitmap?.let { Base64.encodeToString(toByteArray(it), Base64.NO_WRAP) } ?: ""

    @JvmStatic fun encode(bitmap: Bitmap?) = toBase64(bitmap)
}

/** The bitmap as JPEG bytes (BitmapConverter.toByteArray), as the previews load it. */
fun Bitmap.toByteArray(): ByteArray = BitmapConverter.toByteArray(this)
