package unnamed

import android.graphics.Bitmap
import io.reactivex.ObservableTransformer
import stubs.device.FaceEngine

/**
 * Face detection on a still picture, as a step of a chain: whether the picture shows a face
 * (the on-device face engine; here [FaceEngine]), worked out off the main thread.
 */
open class RxFaceDetection(private val threadService: ThreadService) {

    open fun hasFace(bitmap: Bitmap): Boolean = FaceEngine.hasFace(bitmap)

    /** Each picture with whether it shows a face. */
    fun faceDetectTransformer(): ObservableTransformer<Bitmap, Pair<Bitmap, Boolean>> =
        ObservableTransformer { upstream ->
            upstream.observeOn(threadService.getIoScheduler()).map { Pair(it, hasFace(it)) }
        }

    /** Whether each picture shows a face, checked on the io thread and delivered on the main thread. */
    fun faceSchedulers(): ObservableTransformer<Bitmap, Boolean> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(threadService.getIoScheduler())
                .map { hasFace(it) }
                .observeOn(threadService.getMainScheduler())
        }
}
