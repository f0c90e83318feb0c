/*
 * Stand-in for io.fotoapparat.result.transformer.BitmapPhotoTransformer (Fotoapparat, not served
 * here): decodes a photo's JPEG to a bitmap of the size the size transformer gives.
 */
package io.fotoapparat.result.transformer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.fotoapparat.exception.UnableToDecodeBitmapException
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.Photo

class BitmapPhotoTransformer(private val sizeTransformer: (Resolution) -> Resolution) : (Photo) -> BitmapPhoto {

    override fun invoke(photo: Photo): BitmapPhoto {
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
