/*
 * Turns a camera preview frame's NV21 bytes into an ARGB bitmap pixel by pixel, then rotates it by
 * the frame's rotation. The pixel math is integer only: shr 10 divides by 1024.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import io.fotoapparat.preview.Frame

/** The preview frame (NV21: the Y plane, then interleaved V/U at half size) as an upright bitmap. */
fun Frame.toBitmap(): Bitmap {
    val w = size.width
    val h = size.height
    val argb = IntArray(w * h)
    for (y in 0 until h) {
        // Two image rows share one chroma row. Rows 0 and 1 read V/U from offset w*h, and rows 2
        // and 3 read from w*h + w.
        val uv = w * h + (y shr 1) * w
        for (x in 0 until w) {
            val c = ((image[y * w + x].toInt() and 0xff) - 16).coerceAtLeast(0) * 1192
            // x and 1.inv() clears the low bit, so pixels 4 and 5 both read V at uv+4 and U at
            // uv+5.
            val v = (image[uv + (x and 1.inv())].toInt() and 0xff) - 128
            val u = (image[uv + (x and 1.inv()) + 1].toInt() and 0xff) - 128
            val r = ((c + 1634 * v) shr 10).coerceIn(0, 255)
            val g = ((c - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
            val b = ((c + 2066 * u) shr 10).coerceIn(0, 255)
            argb[y * w + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
    }
    val bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888)
    // Rotations of 0, 360 or -360 return the unrotated bitmap without making a second copy.
    if (rotation % 360 == 0) return bitmap
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
