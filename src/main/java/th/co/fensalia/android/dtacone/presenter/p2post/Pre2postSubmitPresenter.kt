/*
 * Sends a pre-to-post registration as a multipart upload. The caller builds an optional photo part
 * with createImagePart and a JSON text body with createRequestBody, then passes both to submit
 * along with the original request. submit runs the API call through the thread service and calls
 * the view's stop and start3 around it. It then sends the result to handleResponse or the failure
 * to handleError. attachView must come first, since every callback reads the lateinit view.
 */
package th.co.fensalia.android.dtacone.presenter.p2post

import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.RequestBody
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.Pre2postRegistrationRequest
import th.co.fensalia.android.dtacone.model.postpaid.withDevice.PostpaidSubmitResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ResultConstants
import unnamed.ThreadService

class Pre2postSubmitPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2,
        private val multiPartService: MultiPartService) : BasePresenter() {

    private lateinit var view : View
    private val disposable : CompositeDisposable2 by lazy { CompositeDisposable2() }

    fun attachView(mvpView: MvpView?) {
        // The cast throws if mvpView is null or is not this presenter's View, and submit's
        // callbacks need the view set before they run.
        this.view = mvpView as View
    }

    override fun dispose() {
        disposable.clear()
    }

    fun createImagePart(imageCollection: IdCardInformationCollection?): MultipartBody.Part? {
        // The collection is only a presence check and its contents are never read. A non-null
        // value always yields the part built from the fixed name face.jpg under the field
        // idCardPhoto, while null means the submission carries no photo part.
        return if(imageCollection != null) {
            val uri = multiPartService.createPart("face.jpg", "idCardPhoto")

            uri
        } else null
    }

    fun createRequestBody(pre2postRegistrationRequest: Pre2postRegistrationRequest): RequestBody {
        // The whole request object, nested fields included, is serialized by a fresh Gson instance
        // and wrapped as a text body by multiPartService.
        return multiPartService.textToRequestBody(Gson().toJson(pre2postRegistrationRequest))
    }

    fun submit(requestBody: RequestBody, part: MultipartBody.Part?, pre2postRegistrationRequest: Pre2postRegistrationRequest) {
        // part may be null and goes to the API unchanged. The request object is carried only so
        // handleResponse can read the mobile number and legal address. doOnTerminate fires on
        // success or error but not when the subscription is disposed, so start3 is skipped if
        // dispose interrupts a call.
        disposable.add(api.uploadPre2PostRegistrationOmr(part, requestBody)
                .compose(threadService.applyAsync())
                .doOnSubscribe{showLoading()}
                .doOnTerminate{hideLoading()}
                .subscribe ({

                    handleResponse(pre2postRegistrationRequest, it)
                }, {
                    handleError(it)
                }))
    }

    private fun showLoading() {
        view.stop()
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun handleResponse(request: Pre2postRegistrationRequest, response: PostpaidSubmitResponse) {
        // Only a status equal to ResultConstants.SUCCESS counts as success; any other value,
        // including null, shows the failure screen.
        val success = response.status == ResultConstants.SUCCESS

        if(success) view.showRegistrationSuccess(request.mobileNumber, response.transactionId, request.registeredInformation.legalAddress)

        else view.showFailure()
    }

    private fun handleError(e: Throwable) {
        errorService.handle(e, object : ErrorService2.ErrorCallback {
            override fun onError(error: Throwable) {
                // Only a ServerErrorException goes to the view; errorService handles every error.
                val serverErrorException = error as? ServerErrorException
                if (serverErrorException != null) view.showError(serverErrorException)
                errorService.handle(error)
            }

            override fun shouldHandle(code: Int): Boolean {
                // Only code 401 answers false here; every other code answers true.
                return code != 401
            }

        })
    }

    interface View : MvpView, Lifecycle2{
        fun showRegistrationSuccess(phoneNumber: String, transactionID: String?, legalAddress: LegalAddress)
        fun showError(serverErrorException: ServerErrorException)
        fun showFailure()
    }
}
