package unnamed

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Face detection on a still picture, as a step of a chain: whether the picture shows a face,
 * asked of the face detector ([FaceDetectorService], initialized here) off the main thread.
 */
open class RxFaceDetection(private val faceDetector: FaceDetector, private val threadService: ThreadService) {

    init {
        faceDetector.initialize()
    }

    /** The picture with whether it shows a face. */
    fun detect(bitmap: Bitmap): Observable<Pair<Bitmap, Boolean>> = Observable.create { emitter ->
        faceDetector.detectInImage(bitmap,
            onSuccess = { emitter.onNext(Pair(it, true)); emitter.onComplete() },
            onFail = { _, cropped -> emitter.onNext(Pair(cropped, false)); emitter.onComplete() })
    }

    /** Each picture with whether it shows a face. */
    fun faceDetectTransformer(): ObservableTransformer<Bitmap, Pair<Bitmap, Boolean>> =
        ObservableTransformer { upstream ->
            upstream.observeOn(threadService.getIoScheduler()).concatMap { detect(it) }
        }

    /** Whether each picture shows a face, delivered on the main thread. */
    fun faceSchedulers(): ObservableTransformer<Bitmap, Boolean> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(threadService.getIoScheduler())
                .concatMap { detect(it) }
                .map { it.second }
                .observeOn(threadService.getMainScheduler())
        }
}
