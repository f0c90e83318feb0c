/*
 * Turns a camera Photo into a BitmapPhoto at the size that sizeTransformer picks from the photo's
 * own size. It decodes at a reduced scale from calculateScale, resizes with filtering only when
 * the decoded size is not the target, and keeps the photo's rotation.
 */
package unnamed

import android.graphics.Bitmap
import io.fotoapparat.exception.UnableToDecodeBitmapException
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.Photo

class PhotoBitmapTransformer(private val sizeTransformer: Function1<Resolution, Resolution>) : (Photo) -> BitmapPhoto {

    override fun invoke(photo: Photo): BitmapPhoto {
        val originalSize = photo.readSize()
        val newSize = sizeTransformer(originalSize)

        val scale = calculateScale(
            imageSize = originalSize,
            viewSize = newSize
        )

        // A null decode result throws UnableToDecodeBitmapException.
        val bitmapDecoded = photo.decodeBitmap(scale) ?: throw UnableToDecodeBitmapException()

        val bitmap = if(bitmapDecoded.width != newSize.width || bitmapDecoded.height != newSize.height) {
            Bitmap.createScaledBitmap(bitmapDecoded, newSize.width, newSize.height, true)
        } else {
            bitmapDecoded
        }

        return BitmapPhoto(bitmap, photo.rotationDegrees)
    }
}
