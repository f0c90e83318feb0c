package unnamed

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Loads one saved photo (an optional document photo, named by its file or by its card type, which
 * is saved as "<type>.jpg") for a preview screen and hands its bytes to the screen (showImage); a
 * failure reaches showErrorMessage, which a screen that shows none leaves empty.
 */
class LoadImagePresenter @Inject constructor(
    private val threadService: ThreadService,
    private val bitmapUtil: BitmapUtil
) : BasePresenter() {

    interface LoadImageView : MvpView {
        fun showImage(bytes: ByteArray)
        fun showErrorMessage(message: String) {}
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
                view?.showImage(bytes)
            }, { e ->
                val message = e.message ?: "Image $fileName not found"
                view?.showErrorMessage(message)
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
