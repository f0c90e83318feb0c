/*
 * Uploads a multipart image through ApiService.uploadPortInImage and returns the
 * UpdateImageResponse to the attached view. uploadImage accepts a MultipartBody.Part such as the
 * one createImagePart builds from a bitmap name. The view's stop() and start3() bracket the whole
 * upload, including retries. Errors that survive the retries go to ErrorHandler.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import okhttp3.MultipartBody
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.DisposableBag
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.ThreadService

class MnpUploadImagePresenter (private val api: ApiService,
                               private val threadService: ThreadService,
                               private val errorService: ErrorHandler,
                               private val multiPartService: MultiPartService) : BasePresenter() {

    private val subscription by lazy {
        DisposableBag()
    }

    interface View : MvpView, LoadingView {
        fun showUploadResult(response: UpdateImageResponse)
    }

    private lateinit var view: View

    fun attachView(it: MvpView?) {
        view = it as View
    }

    companion object

    fun createImagePart(bitmapName: String): MultipartBody.Part {
        // Delegates to multiPartService with the fixed arguments "image" and 80.
        return multiPartService.createPart(bitmapName, "image", 80)
    }

    fun uploadImage(idMultipart: MultipartBody.Part) {
        view.stop()
        subscription.add(api.uploadPortInImage(idMultipart)
                .retry(4)
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    view.showUploadResult(it)
                }, {
                    errorService.handleError(it)
                })
        )
    }
}
