package unnamed

import android.graphics.Bitmap
import io.reactivex.ObservableTransformer
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection

/**
 * Takes the picture out of a [BitmapCollection] for the next step of a chain, off the main
 * thread, and keeps it as the image of the collection's name (the preview screens after a face
 * check load "compare.jpg" so); a collection without a picture ends the chain with an error.
 */
open class RxBitmap(private val threadService: ThreadService, private val bitmapUtil: BitmapUtil) {

    /** The picture scaled so that its long side is at most [MAX_SIDE] px (face detection needs no more). */
    fun bitmapTransformer(): ObservableTransformer<BitmapCollection, Bitmap> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(threadService.getIoScheduler()).map { scaled(picture(it)) }
        }

    /** The picture as it is. */
    fun bitmapSchedulers(): ObservableTransformer<BitmapCollection, Bitmap> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(threadService.getIoScheduler()).map { picture(it) }
        }

    private fun picture(collection: BitmapCollection): Bitmap =
        (collection.bitmap ?: throw IllegalArgumentException("No picture in ${collection.name}"))
            .also { bitmap -> collection.name?.let { bitmapUtil.saveBitmap(bitmap, it) } }

    private fun scaled(bitmap: Bitmap): Bitmap {
        val side = maxOf(bitmap.width, bitmap.height)
        if (side <= MAX_SIDE) return bitmap
        val ratio = MAX_SIDE.toFloat() / side
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
    }

    companion object {
        const val MAX_SIDE = 640
    }
}
