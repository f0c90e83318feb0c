package unnamed

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Turns the photos taken for a transaction into the Base64 JPEG text the upload carries. */
class ImageConverter {
    /** The bitmap as a JPEG of the given quality (0-100) in Base64 without line breaks; null gives "". */
    fun toBase64(bitmap: Bitmap?, quality: Int): String {
        if (bitmap == null) return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
