/*
 * Wraps a Fotoapparat pending photo so that callers can build one from a Future and later turn it
 * into a resized bitmap result.
 */
package unnamed

import io.fotoapparat.log.Logger
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.Photo
import io.fotoapparat.result.transformer.BitmapPhotoTransformer
import java.util.concurrent.Future

class PendingPhotoResult(internal val pendingResult: PendingResult<Photo>) {
    /**
     * sizeTransformer maps the photo's original resolution to the target resolution, and the
     * result stays pending like the source.
     */
    fun transformSize(sizeTransformer: (io.fotoapparat.parameter.Resolution) -> io.fotoapparat.parameter.Resolution): PendingResult<BitmapPhoto> =
            pendingResult.transform(
                    BitmapPhotoTransformer(sizeTransformer)
            )

    companion object {
        // Builds the wrapped result with the library's PendingResult.fromFuture and passes the
        // logger along.
        fun fromFuture(
                photoFuture: Future<Photo>,
                logger: Logger
        ): PendingPhotoResult =
                PendingPhotoResult(PendingResult.fromFuture(photoFuture, logger))
    }
}
