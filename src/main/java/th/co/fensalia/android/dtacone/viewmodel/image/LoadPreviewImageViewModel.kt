package th.co.fensalia.android.dtacone.viewmodel.image

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.BitmapUtil
import unnamed.IdCardWatermarker
import unnamed.MvpView
import unnamed.ThreadService

/**
 * Loads the photos a registration step saved on the device (idcard.jpg, compare.jpg, ...) for a
 * preview screen. The preview is a pair of encoded images: for one photo both halves are that
 * photo; for two (ID card and face) the first and the second; after a watermark, the watermarked
 * photo first and the photo it was drawn on second. The screens name the one preview under
 * several names (previewImage, previewImages, previewLiveData, image, ...): all are the same data.
 */
class LoadPreviewImageViewModel(
    private val threadService: ThreadService,
    private val bitmapUtil: BitmapUtil,
    private val watermarker: IdCardWatermarker
) : ViewModel() {

    /** A screen that shows the preview; a failed load reaches [showErrorMessage]. */
    interface LoadPreviewImageListener : MvpView {
        fun showErrorMessage(message: String) {}
    }

    interface Listener : LoadPreviewImageListener

    private val disposables = CompositeDisposable()

    /** The photo the last single load read: a watermark is drawn on it. */
    private var lastImageName: String? = null

    @JvmField
    var listener: LoadPreviewImageListener? = null

    @JvmField
    val previewImage = MutableLiveData<Pair<ByteArray, ByteArray>>()
    @JvmField val previewImages = previewImage
    @JvmField val previewImageLiveData = previewImage
    @JvmField val previewImagesLiveData = previewImage
    @JvmField val previewLiveData = previewImage
    @JvmField val image = previewImage
    @JvmField val photoLiveData = previewImage

    fun previewImage(): MutableLiveData<Pair<ByteArray, ByteArray>> = previewImage
    fun previewImages(): MutableLiveData<Pair<ByteArray, ByteArray>> = previewImage
    fun getPreviewImage(): MutableLiveData<Pair<ByteArray, ByteArray>> = previewImage
    fun getPreview(): MutableLiveData<Pair<ByteArray, ByteArray>> = previewImage
    fun getImageLiveData(): MutableLiveData<Pair<ByteArray, ByteArray>> = previewImage

    fun attachView(listener: LoadPreviewImageListener) { this.listener = listener }
    fun setListener(listener: LoadPreviewImageListener) { this.listener = listener }
    fun addListener(listener: LoadPreviewImageListener) { this.listener = listener }
    fun attach(listener: LoadPreviewImageListener) { this.listener = listener }
    fun attachListener(listener: LoadPreviewImageListener) { this.listener = listener }

    /** Shows the one saved photo [imageName]. */
    fun loadImage(imageName: String?) {
        val name = imageName ?: return
        lastImageName = name
        publish(Observable.fromCallable {
            val bytes = bitmapUtil.getImage(name).readBytes()
            Pair(bytes, bytes)
        })
    }

    fun loadPreviewImage(imageName: String) = loadImage(imageName)
    fun loadFile(imageName: String) = loadImage(imageName)
    fun loadCardImage(imageName: String) = loadImage(imageName)
    fun loadPreview(fileName: String) = loadImage(fileName)

    /** Shows two saved photos side by side (the ID card and the face taken to compare with it). */
    fun loadImage(firstImageName: String, secondImageName: String) {
        publish(Observable.fromCallable {
            Pair(bitmapUtil.getImage(firstImageName).readBytes(), bitmapUtil.getImage(secondImageName).readBytes())
        })
    }

    fun loadImages(firstImageName: String, secondImageName: String) = loadImage(firstImageName, secondImageName)
    fun loadPreviewImages(firstImageName: String, secondImageName: String) = loadImage(firstImageName, secondImageName)

    /**
     * Draws [watermarkText] across the photo last loaded, saves it as [watermarkImageName] (the
     * file the screen then uploads) and shows it.
     */
    fun loadImageWithWatermark(watermarkImageName: String, watermarkText: String) {
        val original = lastImageName ?: return
        publish(Observable.fromCallable {
            watermarker.saveDiagonalWatermarkImage(original, watermarkImageName, watermarkText)
            Pair(bitmapUtil.getImage(watermarkImageName).readBytes(), bitmapUtil.getImage(original).readBytes())
        })
    }

    fun loadWatermarkFile(watermarkImageName: String, watermarkText: String) =
        loadImageWithWatermark(watermarkImageName, watermarkText)

    fun loadWatermarkImage(watermarkImageName: String, watermarkText: String) =
        loadImageWithWatermark(watermarkImageName, watermarkText)

    private fun publish(source: Observable<Pair<ByteArray, ByteArray>>) {
        disposables.add(source
            .compose(threadService.ioToMain<Pair<ByteArray, ByteArray>>())
            .subscribe({ previewImage.value = it }, { e ->
                listener?.showErrorMessage(e.message ?: "Image not found")
            }))
    }

    fun dispose() = disposables.clear()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
