/* Stand-in for io.fotoapparat.result.PhotoResult (Fotoapparat, not served here): a pending picture. */
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.fotoapparat.exception.UnableToDecodeBitmapException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.transformer.original
import java.util.concurrent.Future

class PhotoResult internal constructor(private val pendingResult: PendingResult<Photo>) {

    internal constructor(future: Future<Photo>, logger: Logger) : this(PendingResult.fromFuture(future, logger))

    /** Decodes the picture at the size sizeTransformer makes of its own size. */
    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = original()): PendingResult<BitmapPhoto> =
            pendingResult.transform { photo -> decode(photo, sizeTransformer) }

    fun toPendingResult(): PendingResult<Photo> = pendingResult

    private fun decode(photo: Photo, sizeTransformer: (Resolution) -> Resolution): BitmapPhoto {
        val bytes = photo.encodedImage
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw UnableToDecodeBitmapException()
        val target = sizeTransformer(Resolution(bounds.outWidth, bounds.outHeight))
        val width = target.width.coerceAtLeast(1)
        val height = target.height.coerceAtLeast(1)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw UnableToDecodeBitmapException()
        val bitmap = if (decoded.width == width && decoded.height == height) decoded
                else Bitmap.createScaledBitmap(decoded, width, height, true)
        return BitmapPhoto(bitmap, photo.rotationDegrees)
    }
}
