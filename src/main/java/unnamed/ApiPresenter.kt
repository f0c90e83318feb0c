/*
 * Fetches the SIM details for a postpaid number and the face-recognition bypass setting, joins
 * both into one SimComposeByPass and hands it to the attached View2. If either lookup fails, the
 * view is reset and the error goes through ErrorService2. attachView must run before fetchSimInfo,
 * because view is lateinit and narrowed to View2 there. Every subscription is held in one
 * CompositeDisposable, which onCleared empties.
 */
package unnamed

import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ApiPresenter constructor(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) :
    BasePresenter() {
    /**
     * Set only by attachView; fetchSimInfo throws until it is set.
     */
    private lateinit var view: View2
    private val disposables = CompositeDisposable()

    /**
     * clear() cancels a fetch still running and leaves the container usable for later adds, unlike
     * dispose().
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        // Throws ClassCastException when the given view does not implement View2.
        this.view = view as View2
    }

    fun fetchSimInfo(phoneNumber: String) {
        view.stop()

        // The SIM lookup's number and serial are what SimComposeByPass carries.
        val querySim = api.getPostpaidPhoneNumber(phoneNumber)
            .map { PostpaidScanSimResponse(it.subscriberNumber, it.simCardNumber) }
            .compose(threadService.io())

        // The bypass setting comes from an RxJava 1 endpoint; its first answer joins the zip.
        val queryFaceRecognition = Single.fromCallable { api.getFaceRecognitionBypass().toBlocking().first() }
            .compose(threadService.io())

        // zip emits only when both lookups succeed, and an error from either goes to the error
        // branch. doFinally runs after success, after error and on disposal.
        disposables.add(
            Single.zip<PostpaidScanSimResponse, FaceRecognitionByPass, SimComposeByPass>(
                querySim,
                queryFaceRecognition,
                { t1, t2 -> SimComposeByPass(t1, t2) })
                .compose(threadService.main())
                .doFinally { view.start3() }
                .subscribe(
                    {
                        view.showSimData(it)
                    },
                    {
                        view.resetView()
                        errorService.handleError(it, object : ErrorService2.ErrorCallback {
                        override fun onError(throwable: Throwable) {
                            try {
                                // A throwable that is not a ServerErrorException fails this cast
                                // and lands in the catch, which shows the default error. An
                                // exception thrown by getErrorMessage or showError ends up there
                                // too.
                                val error = throwable as ServerErrorException
                                if (error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    errorService.showDefaultError(throwable)
                                } else {
                                    val errorMessage = errorService.getErrorMessage(throwable)
                                    view.showError(errorMessage)
                                }
                            } catch (ex: Exception) {
                                errorService.showDefaultError(throwable)
                            }
                        }

                        // Returns false only for HTTP 401, which onError also sends to
                        // showDefaultError.
                        override fun shouldHandle(code: Int): Boolean {
                            return code != HttpURLConnection.HTTP_UNAUTHORIZED
                        }
                    })
                })
        )
    }

    interface View2 : LoadingView, MvpView {
        fun showSimData(it: SimComposeByPass)
        fun showError(errorMessage: String)
        fun resetView()
    }
}
