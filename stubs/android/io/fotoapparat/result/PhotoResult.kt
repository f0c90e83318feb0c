/* Stand-in for io.fotoapparat.result.PhotoResult (Fotoapparat, not served here): a pending picture. */
package io.fotoapparat.result

import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.transformer.BitmapPhotoTransformer
import io.fotoapparat.result.transformer.original
import java.util.concurrent.Future

class PhotoResult internal constructor(private val pendingResult: PendingResult<Photo>) {

    internal constructor(future: Future<Photo>, logger: Logger) : this(PendingResult.fromFuture(future, logger))

    /** Decodes the picture at the size sizeTransformer makes of its own size. */
    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = original()): PendingResult<BitmapPhoto> =
            pendingResult.transform(BitmapPhotoTransformer(sizeTransformer))

    fun toPendingResult(): PendingResult<Photo> = pendingResult
}
