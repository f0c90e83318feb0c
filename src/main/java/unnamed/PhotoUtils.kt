/*
 * Helpers that read the size of a captured photo's encoded bytes and decode them at a reduced
 * scale for display.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.Photo

internal fun calculateScale(imageSize: Resolution, viewSize: Resolution) = imageSize.calculateScaleRatio(viewSize)

internal fun Photo.decodeBitmap(scale: Float): Bitmap? = decodeSampled(scale)

internal fun Photo.readSize(): Resolution = readDimensions()

private fun Resolution.calculateScaleRatio(other: Resolution): Float {
    // The smaller ratio wins: a 4000x3000 image for a 1000x1000 view gives min(4, 3) = 3.
    return Math.min(width.toFloat() / other.width, height.toFloat() / other.height)
}

private fun Photo.decodeSampled(scale: Float): Bitmap? {
    val options = BitmapFactory.Options()
    // The float scale is truncated, so 2.9 samples by 2; the decoder treats values below 1 as 1.
    options.inSampleSize = scale.toInt()
    return BitmapFactory.decodeByteArray(encodedImage, 0, encodedImage.size, options)
}

private fun Photo.readDimensions(): Resolution {
    val options = BitmapFactory.Options()
    // Only the header is read, so no pixels are allocated and just the size fields are filled.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeByteArray(encodedImage, 0, encodedImage.size, options)
    return Resolution(options.outWidth, options.outHeight)
}
