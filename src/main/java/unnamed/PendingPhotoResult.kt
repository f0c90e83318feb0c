package unnamed

import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.Photo
import java.util.concurrent.Future

class PendingPhotoResult(internal val pendingResult: PendingResult<Photo>) {
    /**
     * Returns a new pending result whose photo is resized using sizeTransformer.
     */
    fun transformSize(sizeTransformer: (Size) -> Size): PendingResult<ProcessedPhoto> =
            pendingResult.e(
                    PhotoBitmapTransformer(sizeTransformer)
            )

    companion object {
        // Wraps a raw photo future together with its logger.
        fun fromFuture(
                photoFuture: Future<Photo>,
                logger: Logger
        ): PendingPhotoResult =
                PendingPhotoResult(PendingResult.a.a(photoFuture, logger))
    }
}
