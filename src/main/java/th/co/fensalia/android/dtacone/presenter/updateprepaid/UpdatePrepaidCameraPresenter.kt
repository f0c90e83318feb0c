/*
 * Loads a prepaid optional-image descriptor from the API, passes each image name with a .jpg
 * suffix to the file helper, and then hands the same descriptor to the View. uploadImage drives
 * the chain, buildOptionalImageSingle does the per-file step, and the loading indicator wraps the
 * whole flow. The subscription is kept in a CompositeDisposable that onDestroy disposes.
 */
package th.co.fensalia.android.dtacone.presenter.updateprepaid

import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage

import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.FileUtil
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class UpdatePrepaidCameraPresenter constructor(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler,
        private val fileUtil: FileUtil
) : BasePresenter() {

    interface View : MvpView, LoadingView {

        override fun showLoading()

        override fun hideLoading()

        fun hideProgress()

        fun showImage(data: UpdatePrepaidOptionalImage)

    }

    private lateinit var view: View
    private val subscription: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onDestroy() {
        // Once disposed, the composite disposes anything added to it at once, so a later
        // uploadImage subscription is cancelled immediately.
        subscription.dispose()
    }

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    // Each image gets its own file name
    private fun formatImageFileName(imageName: String): String {
        // For example, "front" becomes "front.jpg".
        return String.format("%s.jpg", imageName)
    }

    private fun saveImageFileSingle(imageFileWithExtension: String): Observable<Boolean> {
        return Observable.fromCallable { saveImageFile(imageFileWithExtension) }
    }

    private fun saveImageFile(imageFileWithExtension: String): Boolean {
        // Deletes the named file through fileUtil.deleteFile and passes on its Boolean, which
        // buildOptionalImageSingle later discards.
        return fileUtil.deleteFile(imageFileWithExtension)
    }

    /**
     * Once every image's file call is done, the same optionalImage is emitted once, so the
     * Booleans from the file calls never reach the caller.
     */
    fun buildOptionalImageSingle(optionalImage: UpdatePrepaidOptionalImage): Observable<UpdatePrepaidOptionalImage> {
        // An empty images list still produces one empty toList result, so optionalImage is emitted
        // once. An error from any file call ends the chain with that error instead.
        return Observable.fromIterable(optionalImage.images)
                .map { formatImageFileName(it) }
                .flatMap { saveImageFileSingle(it) }
                .toList()
                .toObservable()
                .map { optionalImage }
    }

    fun uploadImage() {
        // doOnTerminate hides the loading view on both success and error, but not when the
        // subscription is disposed first. On error, hideProgress also runs before the handler.
        view.showLoading()
        api.getPrepaidOptionalImage()
                .flatMap { buildOptionalImageSingle(it) }
                .compose(threadService.ioToMain())
                .doOnTerminate { onImageFlowTerminated() }
                .subscribe(
                        { onImageSaved(it) },
                        { onImageSaveError(it) }
                )
                .apply { subscription.add(this) }
    }

    private fun onImageFlowTerminated() {
        view.hideLoading()
    }

    private fun onImageSaved(image: UpdatePrepaidOptionalImage) {
        view.showImage(image)
    }

    private fun onImageSaveError(e: Throwable) {
        view.hideProgress()
        errorService.handleError(e)
    }
}
