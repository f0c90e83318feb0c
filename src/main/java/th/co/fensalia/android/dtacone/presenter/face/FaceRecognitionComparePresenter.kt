package th.co.fensalia.android.dtacone.presenter.face

import android.app.Application
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import unnamed.BasePresenter
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService2

/**
 * Compares the customer's photo with the ID card's (the two files saved under the app's files
 * directory) on the registration server. A response that asks for manual KYC (knowYourCustomer)
 * is a failed comparison: the screen counts it and shows its error; otherwise the comparison
 * passed. Prepaid registration (FaceCompareView) and postpaid registration (CompareView) each
 * call their own path.
 */
class FaceRecognitionComparePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val application: Application,
    private val errorService: ErrorService2
) : BasePresenter() {

    private val disposables = CompositeDisposable()
    private var faceCompareView: FaceCompareView? = null
    private var compareView: CompareView? = null

    fun attachView(view: MvpView) {
        faceCompareView = view as? FaceCompareView
        compareView = view as? CompareView
    }

    override fun dispose() {
        disposables.clear()
    }

    /** Prepaid registration: the ID card photo [imageFrom] against the customer photo [imageTo]. */
    fun requestCompare(number: String, imageFrom: String, imageTo: String, simCardNo: String?) {
        run(api.comparePrepaidCustomerPhotoV2(number, part("customerPhoto", imageTo), part("idCardPhoto", imageFrom),
            text(number), text(simCardNo)), { response ->
            if (response.knowYourCustomer) faceCompareView?.onFaceCompareResult(response)
            else faceCompareView?.onFaceCompareComplete(response)
        }, { t ->
            if (t is ServerErrorException) faceCompareView?.showServerError(t) else faceCompareView?.onFaceCompareError()
        })
    }

    /** Postpaid registration: the same comparison on the postpaid path. */
    fun compare(number: String, imageFrom: String, imageTo: String, simCardNo: String?) {
        run(api.comparePostpaidCustomerPhotoV2(number, part("customerPhoto", imageTo), part("idCardPhoto", imageFrom),
            text(number), text(simCardNo)), { response ->
            if (response.knowYourCustomer) compareView?.onFaceCompareResult(response)
            else compareView?.onFaceCompareSuccess(response)
        }, { t -> errorService.handleError(t) })
    }

    private fun run(call: Observable<FaceCompareResponse>, onResult: (FaceCompareResponse) -> Unit, onError: (Throwable) -> Unit) {
        faceCompareView?.stop()
        compareView?.stop()
        disposables.add(call
            .compose(threadService.ioToMain<FaceCompareResponse>())
            .doOnTerminate {
                faceCompareView?.start3()
                compareView?.start3()
            }
            .subscribe(onResult, onError))
    }

    private fun text(value: String?): RequestBody = RequestBody.create(MediaType.parse("text/plain"), value.orEmpty())

    private fun part(name: String, fileName: String): MultipartBody.Part {
        val file = File(application.filesDir, fileName)
        return MultipartBody.Part.createFormData(name, file.name, RequestBody.create(MediaType.parse("image/*"), file))
    }

    /** Prepaid registration's compare screen. */
    interface FaceCompareView : MvpView, Lifecycle2 {
        /** The comparison failed (manual KYC asked for). */
        fun onFaceCompareResult(faceCompareResponse: FaceCompareResponse)
        fun onFaceCompareComplete(faceCompareResponse: FaceCompareResponse)
        fun onFaceCompareError()
        fun showServerError(exception: ServerErrorException)
    }

    /** Postpaid registration's compare screen. */
    interface CompareView : MvpView, Lifecycle2 {
        fun onFaceCompareResult(faceCompareResponse: FaceCompareResponse)
        fun onFaceCompareSuccess(faceCompareResponse: FaceCompareResponse)
    }
}
