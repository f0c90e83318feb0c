package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import kotlin.math.min
import kotlin.math.roundToInt

/** A picture as the camera took it: the encoded JPEG and how far it is turned clockwise. */
class ProcessedPhoto(val imageData: ByteArray, val rotation: Int)

/** Decodes the JPEG and turns it upright (rotation degrees clockwise). */
fun decodeBitmap(imageData: ByteArray, rotation: Int): Bitmap {
    val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
    if (rotation % 360 == 0) return bitmap
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * The part of bitmap inside the camera frame drawn over the preview: ratioWidth:ratioHeight, as
 * wide as scale of the picture (narrower when that is too tall), centred across, its top at
 * offsetY of the picture's height (moved up when it would pass the bottom).
 */
fun cropToRatio(bitmap: Bitmap, ratioWidth: Int, ratioHeight: Int, scale: Float, offsetY: Float = 0f): Bitmap {
    var width = (bitmap.width * scale).roundToInt()
    var height = width * ratioHeight / ratioWidth
    if (height > bitmap.height) {
        height = bitmap.height
        width = min(bitmap.width, height * ratioWidth / ratioHeight)
    }
    val x = (bitmap.width - width) / 2
    val y = min((bitmap.height * offsetY).roundToInt(), bitmap.height - height)
    return Bitmap.createBitmap(bitmap, x, y, width, height)
}

/** The square of the face frame: see cropToRatio. */
fun cropSquare(bitmap: Bitmap, scale: Float, offsetY: Float = 0f): Bitmap =
    cropToRatio(bitmap, 1, 1, scale, offsetY)
