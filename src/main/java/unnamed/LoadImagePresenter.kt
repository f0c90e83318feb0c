package unnamed

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Loads one saved photo (an optional document photo, named by its file or by its card type, which
 * is saved as "<type>.jpg") for a preview screen and hands its bytes to the screen. The screens
 * take the photo and the failure under different callback names; each callback has an empty
 * default, so a screen overrides the one it uses and every one of them is called.
 */
class LoadImagePresenter @Inject constructor(
    private val threadService: ThreadService,
    private val bitmapUtil: BitmapUtil
) : BasePresenter() {

    interface LoadImageView : MvpView {
        fun showImage(bytes: ByteArray) {}
        fun onImageBytes(bytes: ByteArray) {}
        fun showPreview(bytes: ByteArray) {}
        fun onImageReceived(bytes: ByteArray) {}
        fun onImageBytesLoaded(bytes: ByteArray) {}
        fun showErrorMessage(message: String) {}
        fun showError(message: String) {}
        fun showMessage(message: String) {}
    }

    interface LoadImageListener : LoadImageView
    interface View : LoadImageView
    interface PreviewImageView : LoadImageView

    private var view: LoadImageView? = null
    private val disposables = CompositeDisposable2()

    fun attachView(view: MvpView?) {
        this.view = view as LoadImageView?
    }

    fun attach(view: MvpView?) = attachView(view)

    /** Loads the photo [name]: a file name or path, or a card type (then "<type>.jpg"). */
    fun loadImage(name: String?) {
        val fileName = name?.let { if (it.contains('.')) it else "$it.jpg" } ?: return
        disposables.add(Observable.fromCallable { bitmapUtil.getImage(fileName).readBytes() }
            .compose(threadService.ioToMain<ByteArray>())
            .subscribe({ bytes ->
                view?.run {
                    showImage(bytes); onImageBytes(bytes); showPreview(bytes); onImageReceived(bytes); onImageBytesLoaded(bytes)
                }
            }, { e ->
                val message = e.message ?: "Image $fileName not found"
                view?.run { showErrorMessage(message); showError(message); showMessage(message) }
            }))
    }

    fun load(name: String?) = loadImage(name)
    fun setCardType(cardType: String?) = loadImage(cardType)

    override fun detachView() {
        disposables.clear()
        view = null
    }

    fun detach() = detachView()

    override fun dispose() = detachView()
}
