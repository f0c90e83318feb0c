package unnamed

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/**
 * Writes a screen's photo or signature to the device (through [BitmapUtil], under the collection's
 * name) off the main thread, and tells the screen on the main thread when it is on disk. The
 * "pure" signature (the strokes alone, a PNG) is written the same way without a callback: the
 * screens save it next to the signed image and go on when that one is saved.
 */
open class SaveBitmapPresenter(
    private val threadService: ThreadService,
    private val bitmapUtil: BitmapUtil,
    private val idCardWatermarker: IdCardWatermarker
) : BasePresenter() {

    private val disposables = CompositeDisposable()

    private var listener: SaveListener? = null

    fun attachView(listener: SaveListener) {
        this.listener = listener
    }

    override fun detachView() {
        listener = null
        disposables.clear()
    }

    override fun onDestroy() = detachView()

    /** Saves the image and calls [SaveListener.onBitmapSaved]; a bitmap that is missing or can't be written is reported through [SaveListener.showError]. */
    fun saveBitmap(collection: BitmapCollection) = save(true) { write(collection) }

    fun savePureBitmap(collection: BitmapCollection) = save(false) { write(collection) }

    /** The card read's image saved as the ID card photo (idcard.jpg), then [SaveListener.onBitmapSaved]. */
    fun saveBitmap(cardInformation: IdCardInformationCollection) = saveIdCardImage(cardInformation, CardReaderPresenter.IDCARD_FILE)

    /** Draws the ID card image of a card read (see [IdCardWatermarker.drawIdCard]) and saves it as [name]. */
    fun saveIdCardImage(cardInformation: IdCardInformationCollection, name: String) =
        save(true) { idCardWatermarker.saveIdCardImage(cardInformation, name) }

    private fun write(collection: BitmapCollection) {
        val bitmap = collection.bitmap ?: throw IllegalArgumentException("No image to save")
        bitmapUtil.saveBitmap(bitmap, collection.name ?: throw IllegalArgumentException("No image name"))
    }

    private fun save(notify: Boolean, work: () -> Unit) {
        disposables.add(
            Completable.fromAction(work)
                .subscribeOn(threadService.getIoScheduler())
                .observeOn(threadService.getMainScheduler())
                .doOnSubscribe { listener?.showLoading() }
                .doFinally { listener?.hideLoading() }
                .subscribe(
                    { if (notify) listener?.let { it.onBitmapSaved(); it.onCheckIdCardImage() } },
                    { listener?.let { l -> l.showError(it.message ?: ""); l.onSaveError() } }
                )
        )
    }

    interface SaveListener {
        /** The image is on disk. The eSIM screens take it as onPreviewCleanup (they show the saved image again). */
        fun onBitmapSaved() = onPreviewCleanup()

        fun onPreviewCleanup() {}

        fun showError(message: String = "") {}

        /** The image could not be written (after [showError]). */
        fun onSaveError() {}

        /** The saved image is there to be checked (after [onBitmapSaved]; the ID card camera runs its face check on it). */
        fun onCheckIdCardImage() {}

        fun showLoading() {}

        fun hideLoading() {}

        /** A signature screen's hint under the pad (a signature is still needed). */
        fun showSignatureHelper(message: String) {}
    }
}
