package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import io.fotoapparat.preview.Frame
import java.io.ByteArrayOutputStream

/** The preview frame (NV21) as an upright bitmap. */
fun Frame.toBitmap(): Bitmap {
    val out = ByteArrayOutputStream()
    YuvImage(image, ImageFormat.NV21, size.width, size.height, null)
        .compressToJpeg(Rect(0, 0, size.width, size.height), 90, out)
    val bytes = out.toByteArray()
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    if (rotation % 360 == 0) return bitmap
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
