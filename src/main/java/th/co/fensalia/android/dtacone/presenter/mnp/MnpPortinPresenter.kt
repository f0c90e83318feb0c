/*
 * Runs the port-in steps: a consent check, then a multipart upload of the request. checkConsent
 * reads the consent from RetailerApi and picks one of two view methods, depending on whether
 * consent is null. The caller then builds the photo part and the JSON body with the two builder
 * methods and passes both to submitPortIn. Both requests call view.stop() first and view.start3()
 * when they end. Their errors go to ErrorService2 with a callback that skips status 401.
 * attachView must run first, and detachView clears the shared CompositeDisposable2.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.RequestBody
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.portin.PortInRequest
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.ResultConstants
import unnamed.RetailerApi
import unnamed.ThreadService

class MnpPortinPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2,
        private val multiPartService: MultiPartService) : BasePresenter() {

    interface View2 : MvpView, Lifecycle2 {
        fun showStatus(status: StatusResponse)
        fun showConsentRequired(collection: Pre2PostConsentCollection)
        fun showConsentNotRequired(collection: Pre2PostConsentCollection)
    }

    private lateinit var view: View2

    private val subscriptions by lazy { CompositeDisposable2() }

    override fun detachView() {
        subscriptions.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as View2
    }

    private fun hideProgress() = view.start3()

    private fun hideProgress2() = view.start3()

    private fun onConsentChecked(collection: Pre2PostConsentCollection) {
        // Only null-ness decides. Any non-null consent, whatever it holds, leads to
        // showConsentRequired.
        when (collection.consent != null) {
            true -> view.showConsentRequired(collection)
            false -> view.showConsentNotRequired(collection)
        }
    }

    private fun handleConsentError(throwable: Throwable) {
        errorService.handle(throwable, object: ErrorService2.ErrorCallback {
            override fun shouldHandle(statusCode: Int): Boolean {
                return statusCode != 401
            }

            // Every handled error is passed back to the service's one-argument handler, without
            // any handling of its own.
            override fun onError(throwable: Throwable) = errorService.handle(throwable)
        })
    }

    /**
     * A response whose status is not ResultConstants.SUCCESS never reaches the view. The
     * handler gets a bare Throwable, carrying neither the response's code nor its message.
     */
    private fun onStatusReceived(response: StatusResponse) {
        when (response.status == ResultConstants.SUCCESS) {
            true -> view.showStatus(response)
            false -> errorService.handle(Throwable())
        }
    }

    private fun handleStatusError(throwable: Throwable) {
        errorService.handle(throwable, object: ErrorService2.ErrorCallback {
            override fun shouldHandle(statusCode: Int): Boolean {
                return statusCode != 401
            }

            // Same routing as handleConsentError. Transport errors go back to the service, while
            // bad statuses come through onStatusReceived.
            override fun onError(throwable: Throwable) = errorService.handle(throwable)
        })
    }

    fun checkConsent() {
        view.stop()
        subscriptions.add(api.getPortInConsent()
                .compose(threadService.applySchedulers())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::onConsentChecked, this::handleConsentError))
    }

    /**
     * The collection's contents are never read. A non-null collection always gives a part built
     * from the same two names, "face.jpg" and "idCardPhoto".
     */
    fun buildIdCardPart(collection: IdCardInformationCollection?): MultipartBody.Part? = when(collection) {
        null -> null
        else -> multiPartService.createPart("face.jpg", "idCardPhoto")
    }

    fun buildRequestBody(portInRequest: PortInRequest): RequestBody {
        // A new Gson with default settings is made on each call, so null fields of the request are
        // left out of the JSON.
        val json = Gson().toJson(portInRequest)
        return multiPartService.toRequestBody(json)
    }

    fun submitPortIn(idCardPart: MultipartBody.Part?, requestBody: RequestBody) {
        view.stop()
        // idCardPart may be null, as buildIdCardPart returns for a missing collection. It is
        // handed to uploadPortInOmr unchanged.
        subscriptions.add(api.uploadPortInOmr(idCardPart, requestBody)
                .compose(threadService.applySchedulers())
                .doOnTerminate(this::hideProgress2)
                .subscribe(this::onStatusReceived, this::handleStatusError))
    }

}
