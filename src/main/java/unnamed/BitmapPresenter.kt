package unnamed

import rx.subscriptions.CompositeSubscription

/**
 * The saved extra photos of the owner update: deleting one removes its file off the main thread
 * and then tells the screen the list changed (View.onPhotoListChanged with the row).
 */
class BitmapPresenter(
    private val threadService: ThreadService,
    private val fileUtil: FileUtil
) : BasePresenter() {

    private var view: View? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun dispose() {
        subscriptions.clear()
    }

    fun deleteBitmap(imageName: String, position: Int) {
        subscriptions.add(rx.Observable.fromCallable { fileUtil.deleteFile(imageName) }
            .compose(threadService.ioToMain<Boolean>())
            .subscribe({ deleted -> view?.onPhotoListChanged(deleted, position) }, { view?.onPhotoListChanged(false, position) }))
    }

    interface View : MvpView {
        fun onPhotoListChanged(isChanged: Boolean, position: Int)
        fun onBitmapSaved(bitmapName: String)
        fun onDone()
    }
}
