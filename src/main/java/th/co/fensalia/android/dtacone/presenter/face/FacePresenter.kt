/*
 * Runs face detection on images and tells a FaceView which of three outcomes to show. detectFace
 * and recognizeFace build an Rx pipeline from a bitmap converted to bytes and back, through the
 * face detector. Each result is counted in detectCount, and a miss becomes CONFIRM_BY_RTR once
 * that count passes a limit read from AppConfig2 for the image name. checkFace runs the same
 * detection without counting, and loadAndCheckImage decodes a stored image by name before checking
 * it. Every flow calls view.onDismiss() first and view.onAction() on termination, and all share
 * one CompositeDisposable2, so attachView must run first.
 */
package th.co.fensalia.android.dtacone.presenter.face

import android.graphics.Bitmap
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import unnamed.ActionCallback
import io.reactivex.Observable
import unnamed.AppConfig2
import unnamed.BasePresenter
import unnamed.BitmapConverter
import unnamed.BitmapUtil
import unnamed.CompositeDisposable2
import unnamed.MvpView
import unnamed.RxBitmap
import unnamed.RxFaceDetection
import unnamed.ThreadService

class FacePresenter(
    private val bitmapUtil: BitmapUtil,
    private val rxFaceDetection: RxFaceDetection,
    private val pref: AppConfig2,
    private val rxBitmap: RxBitmap,
    private val threadService: ThreadService
) : BasePresenter() {

    interface FaceView : MvpView, ActionCallback {
        fun showDetected()
        fun showConfirmByRtr()
        fun showNotFound()
    }

    /**
     * CONFIRM_BY_RTR is produced only by the counted flows; checkFace yields only the other two
     * states.
     */
    enum class STATE_DETECT {
        DETECTED, NOT_FOND, CONFIRM_BY_RTR
    }

    private lateinit var view: FaceView

    // Counts detection attempts; once past the configured limit a miss becomes CONFIRM_BY_RTR
    var detectCount = 0
        private set

    /** Starts the attempts over (0) or sets how many were made. */
    fun setDetectCount(detectCount: Int) {
        this.detectCount = detectCount
    }

    private val disposable by lazy { CompositeDisposable2() }

    override fun dispose() {
        disposable.dispose()
    }

    fun attachView(view: MvpView) {
        this.view = view as FaceView
    }

    fun detectFace(bitmapCollection: BitmapCollection) {
        // A null image name leaves the limit null. A miss then fails at code!! in
        // resolveDetectState, and the stream ends in handleDetectError, which shows not found.
        val code = bitmapCollection.name?.let { getDetectedMessageCode(it) }
        view.onDismiss()
        disposable.add(
            Observable.fromCallable { scaleBitmapForDetect(bitmapCollection) }
                .compose(rxBitmap.bitmapTransformer())
                .compose(rxFaceDetection.faceDetectTransformer())
                .map { resolveDetectState(code, it) }
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideDetectProgress() }
                .subscribe(
                    { state -> handleDetectState(state) },
                    { e -> handleDetectError(e) }
                )
        )
    }

    /**
     * The bitmap goes through JPEG (as it is saved) and the name is kept. A null bitmap stays null.
     */
    private fun scaleBitmapForDetect(bitmapCollection: BitmapCollection): BitmapCollection =
        BitmapCollection(
            bitmapCollection.name,
            bitmapCollection.bitmap?.let { BitmapConverter.toBitmap(BitmapConverter.toByteArray(it)) }
        )

    /**
     * Every result, hit or miss, raises detectCount before the check. With a limit of 3 and no
     * face found, attempts 1 to 3 give NOT_FOND and the fourth gives CONFIRM_BY_RTR, since 4 > 3.
     * A face found on any attempt gives DETECTED without reading the limit.
     */
    private fun resolveDetectState(code: Int?, pair: Pair<*, Boolean>): STATE_DETECT {
        val hasFace = pair.second
        val currentCount = ++detectCount
        return when {
            hasFace -> STATE_DETECT.DETECTED
            currentCount > code!! -> STATE_DETECT.CONFIRM_BY_RTR
            else -> STATE_DETECT.NOT_FOND
        }
    }

    private fun hideDetectProgress() {
        view.onAction()
    }

    /**
     * A null state falls into else and shows the confirm screen, the same as CONFIRM_BY_RTR.
     */
    private fun handleDetectState(state: STATE_DETECT?) {
        when (state) {
            STATE_DETECT.DETECTED -> view.showDetected()
            STATE_DETECT.NOT_FOND -> view.showNotFound()
            else -> view.showConfirmByRtr()
        }
    }

    /**
     * Any failure, whether in bitmap conversion, detection or the limit check, is shown to the
     * view as not found rather than as an error.
     */
    private fun handleDetectError(e: Throwable) {
        view.showNotFound()
    }

    /**
     * Follows the same steps as detectFace, but the bitmap goes through
     * rxBitmap.bitmapSchedulers() instead of bitmapTransformer(). It shares detectCount with
     * detectFace, so attempts in either flow count toward the same limit.
     */
    fun recognizeFace(bitmapCollection: BitmapCollection) {
        val code = bitmapCollection.name?.let { getDetectedMessageCode(it) }
        view.onDismiss()
        disposable.add(
            Observable.fromCallable { scaleBitmapForVerify(bitmapCollection) }
                .compose(rxBitmap.bitmapSchedulers())
                .compose(rxFaceDetection.faceDetectTransformer())
                .map { resolveDetectStatus(code, it) }
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideRecognizeProgress() }
                .subscribe(
                    { state -> handleRecognizeState(state) },
                    { e -> handleRecognizeError(e) }
                )
        )
    }

    private fun scaleBitmapForVerify(bitmapCollection: BitmapCollection): BitmapCollection =
        BitmapCollection(
            bitmapCollection.name,
            bitmapCollection.bitmap?.let { BitmapConverter.toBitmap(BitmapConverter.toByteArray(it)) }
        )

    private fun resolveDetectStatus(code: Int?, pair: Pair<*, Boolean>): STATE_DETECT {
        val hasFace = pair.second
        val currentCount = ++detectCount
        return when {
            hasFace -> STATE_DETECT.DETECTED
            currentCount > code!! -> STATE_DETECT.CONFIRM_BY_RTR
            else -> STATE_DETECT.NOT_FOND
        }
    }

    private fun hideRecognizeProgress() {
        view.onAction()
    }

    private fun handleRecognizeState(state: STATE_DETECT?) {
        when (state) {
            STATE_DETECT.DETECTED -> view.showDetected()
            STATE_DETECT.NOT_FOND -> view.showNotFound()
            else -> view.showConfirmByRtr()
        }
    }

    private fun handleRecognizeError(e: Throwable) {
        view.showNotFound()
    }

    private fun loadOriginalBitmap(name: String): Bitmap =
        bitmapUtil.decodeBitmap(name)

    /**
     * fromCallable defers the decode until subscription, so a decodeBitmap failure arrives as
     * onError rather than being thrown here.
     */
    fun loadBitmap(name: String): Observable<Bitmap> =
        Observable.fromCallable { loadOriginalBitmap(name) }

    /**
     * Both ID card file names read the id-card limit key; every other name reads the customer key.
     */
    fun getDetectedMessageCode(name: String): Int =
        if (name == "idcard.jpg" || name == "attorney_id_card.jpg")
            pref.getInt("face.detected.id.card")
        else
            pref.getInt("face.detected.customer")

    /**
     * This flow leaves detectCount untouched, and the value emitted after faceSchedulers() is
     * passed on as a nullable Boolean.
     */
    fun loadAndCheckImage(name: String) {
        view.onDismiss()
        disposable.add(
            loadBitmap(name)
                .compose(rxFaceDetection.faceSchedulers())
                .doOnTerminate { hideCheckProgress() }
                .subscribe(
                    { isFace -> handleFaceCheckResult(isFace) },
                    { e -> handleFaceCheckError(e) }
                )
        )
    }

    private fun hideCheckProgress() {
        view.onAction()
    }

    /**
     * Only true shows detected; false or null shows not found.
     */
    private fun handleFaceCheckResult(isFace: Boolean?) {
        if (isFace == true) view.showDetected()
        else view.showNotFound()
    }

    private fun handleFaceCheckError(e: Throwable) {
        view.showNotFound()
    }

    /**
     * Unlike detectFace, no limit is read and detectCount is left unchanged, so repeated misses
     * never reach the confirm screen.
     */
    fun checkFace(bitmapCollection: BitmapCollection) {
        view.onDismiss()
        disposable.add(
            Observable.fromCallable { scaleBitmapForCheck(bitmapCollection) }
                .compose(rxBitmap.bitmapSchedulers())
                .compose(rxFaceDetection.faceDetectTransformer())
                .map { pair -> toDetectState(pair) }
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideProgressAfterCheck() }
                .subscribe(
                    { state -> handleCheckState(state) },
                    { e -> handleCheckError(e) }
                )
        )
    }

    private fun scaleBitmapForCheck(bitmapCollection: BitmapCollection): BitmapCollection =
        BitmapCollection(
            bitmapCollection.name,
            bitmapCollection.bitmap?.let { BitmapConverter.toBitmap(BitmapConverter.toByteArray(it)) }
        )

    private fun toDetectState(pair: Pair<*, Boolean>): STATE_DETECT =
        if (pair.second) STATE_DETECT.DETECTED else STATE_DETECT.NOT_FOND

    private fun hideProgressAfterCheck() {
        view.onAction()
    }

    /**
     * Any state other than DETECTED, including null, shows not found.
     */
    private fun handleCheckState(state: STATE_DETECT?) {
        when (state) {
            STATE_DETECT.DETECTED -> view.showDetected()
            else -> view.showNotFound()
        }
    }

    private fun handleCheckError(e: Throwable) {
        view.showNotFound()
    }
}
