/*
 * Loads stored images in the background, turns them into byte arrays and passes them to the
 * attached preview view. Each public method builds an Observable from loadImageBytes or
 * loadDrawnImageBytes, applies threadService.applySchedulers, subscribes, and adds the
 * subscription to the shared disposables that detachView clears. attachView must run before any
 * load, because view is lateinit and only set there. Each subscribe has its own error handler, and
 * on error none of them calls the view.
 */
package unnamed


import io.reactivex.Observable
import android.graphics.Bitmap

open class ImagePreviewPresenter(
        private val threadService: ThreadService,
        private val bitmapUtil: BitmapUtil,
        private val drawBitmap: IdCardWatermarker
) : BasePresenter() {
    private lateinit var view: PreviewImageView
    private val disposables: CompositeDisposable2 = CompositeDisposable2()

    open fun attachView(view: MvpView?) {
        // The cast fails for any argument that is not a PreviewImageView, including null.
        this.view = view as PreviewImageView
    }

    override fun detachView() {
        this.disposables.clear()
    }

    private fun loadImageBytes(imageName: String) : Observable<ByteArray> {
        return Observable.fromCallable { this.bitmapUtil.loadBitmap(imageName) }
                .map { BitmapConverter.toByteArray(it) }
                .retry(2)
                .compose<ByteArray>(threadService.applyBackground())
    }

    /**
     * Unlike loadImageBytes, this has no retry, so one failure of draw ends the stream.
     */
    private fun loadDrawnImageBytes(imageName: String) : Observable<ByteArray> {
        return Observable.fromCallable { this.drawBitmap.draw(imageName) }
                .map { BitmapConverter.toByteArray(it) }
                .compose<ByteArray>(threadService.applyBackground())
    }

    fun compareImages(imageNameIdCard: String, imageNameCompareImage: String) {
        val loadIdCardImage = this.loadImageBytes(imageNameIdCard)
        val loadCompareImage = this.loadImageBytes(imageNameCompareImage)
        // zip emits only after both loads have produced a value; if either fails, no pair reaches
        // the view.
        val zipImage : Observable<ImagePair> = Observable.zip(loadIdCardImage, loadCompareImage, { idCardBitmap, compareBitmap -> ImagePair(idCardBitmap, compareBitmap)})

        val disposable = zipImage
                .compose<ImagePair>(threadService.applySchedulers())
                .subscribe({ imagePair ->
                    this.view.showImages(imagePair.idCardBitmap, imagePair.compareBitmap)
                }, { _ -> })

        this.disposables.add(disposable)
    }

    fun displayImage(imageName: String) {
        val loadImage = this.loadImageBytes(imageName)

        val disposable = loadImage
                .compose<ByteArray>(threadService.applySchedulers())
                .subscribe({ byteArray ->
                    this.view.showImages(byteArray)
                }, { error ->
                    error.message
                })

        this.disposables.add(disposable)
    }

    fun processImage(imageName: String) {
        val loadImage = this.loadImageBytes(imageName)

        // Decodes the loaded bytes back to a Bitmap and compresses it; running compress inside
        // fromCallable sends its errors to the subscriber's error handler.
        val textRecognizerSigninGoogle = loadImage
                .map<Bitmap>{ BitmapConverter.toBitmap(it) }
                .concatMap { Observable.fromCallable { bitmapUtil.compress(it) } }

        val disposable = textRecognizerSigninGoogle
                .compose<ByteArray>(threadService.applySchedulers())
                .subscribe({ textAsBitmap ->
                    this.view.showImages(textAsBitmap)
                }, { _ -> })

        this.disposables.add(disposable)
    }

    fun displayDrawnImage(imageName: String) {
        val loadImage = this.loadDrawnImageBytes(imageName)

        val disposable = loadImage
                .compose<ByteArray>(threadService.applySchedulers())
                .subscribe({ byteArray ->
                    this.view.showImages(byteArray)
                }, { error ->
                    error.message
                })

        this.disposables.add(disposable)
    }

    private class ImagePair(val idCardBitmap: ByteArray, val compareBitmap: ByteArray)

    interface PreviewImageView: MvpView, Lifecycle2 {
        fun showImages(vararg bitmaps : ByteArray)
    }
}
