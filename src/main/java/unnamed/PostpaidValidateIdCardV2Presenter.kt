/*
 * Sends a postpaid ID card validation request and turns the outcome into a screen choice on an
 * attached view. validateIdCard builds the request, runs it on the thread service's schedulers,
 * and signals the view through onAction when the request ends. A successful response is routed by
 * its page field and a failure by its server error code. The view must be attached before
 * validateIdCard is called, and dispose cancels requests still held in the subscription set.
 */
package unnamed

import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Response

class PostpaidValidateIdCardV2Presenter @Inject constructor(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    /**
     * Every callback except showErrorDialog also receives the request and the optional card data,
     * so the screen can resend or continue with the same input.
     */
    interface View : MvpView, ActionCallback {
        fun showErrorWithPayload(
            message: String,
            code: String,
            payload: PostpaidValidateIdCardV2Request,
            idCardInformationCollection: IdCardInformationCollection?
        )

        fun showErrorWithRetry(
            message: String,
            code: String,
            payload: PostpaidValidateIdCardV2Request,
            idCardInformationCollection: IdCardInformationCollection?
        )

        fun showTakeIdCardPhoto(
            response: PostpaidValidateIdCardV2Response,
            payload: PostpaidValidateIdCardV2Request,
            idCardInformationCollection: IdCardInformationCollection?
        )

        fun showConsentBlacklist(
            response: PostpaidValidateIdCardV2Response,
            payload: PostpaidValidateIdCardV2Request,
            idCardInformationCollection: IdCardInformationCollection?
        )

        fun showScanImeiScreen(
            response: PostpaidValidateIdCardV2Response,
            payload: PostpaidValidateIdCardV2Request,
            idCardInformationCollection: IdCardInformationCollection?
        )

        fun showErrorDialog(message: String, code: String)
    }

    /**
     * Set only by attachView; reading it earlier throws because it is lateinit.
     */
    private lateinit var view: View
    private val subscriptions = CompositeDisposable2()

    override fun dispose() {
        subscriptions.dispose()
    }

    /**
     * Casts to the nested View interface, so a view that does not implement it fails here with a
     * ClassCastException.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    private fun dismissProgress() {
        view.onAction()
    }

    private fun handleResponse(
        payload: PostpaidValidateIdCardV2Request,
        idCardInformationCollection: IdCardInformationCollection?,
        response: PostpaidValidateIdCardV2Response
    ) {
        // The page must equal one of the companion constants exactly; any other value shows
        // nothing, though progress is still dismissed through doOnTerminate.
        when (response.page) {
            PAGE_TAKE_ID_CARD_PHOTO -> view.showTakeIdCardPhoto(response, payload, idCardInformationCollection)
            PAGE_CONSENT_BLACKLIST -> view.showConsentBlacklist(response, payload, idCardInformationCollection)
            PAGE_SCAN_IMEI -> view.showScanImeiScreen(response, payload, idCardInformationCollection)
        }
    }

    private fun handleError(
        payload: PostpaidValidateIdCardV2Request,
        idCardInformationCollection: IdCardInformationCollection?,
        e: Throwable
    ) {
        // The callback reports that status 401 is not to be handled by it.
        errorService.handleError(e, object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) {
                if (e is ServerErrorException) {
                    val errorCode = errorService.getErrorCode(e)
                    if (errorCode != null) {
                        // Three server error codes get their own screens: one offers a retry with
                        // the same request, one shows a plain dialog, and one shows an error
                        // carrying the request; any other code, or a missing one, falls back to
                        // the error service.
                        when (errorCode) {
                            "10055635" -> view.showErrorWithRetry(errorService.getErrorMessage(e), errorService.getErrorCode(e), payload, idCardInformationCollection)
                            "10055632" -> view.showErrorDialog(errorService.getErrorMessage(e), errorService.getErrorCode(e))
                            "10055631" -> view.showErrorWithPayload(errorService.getErrorMessage(e), errorService.getErrorCode(e), payload, idCardInformationCollection)
                            else -> errorService.showError(e)
                        }
                    } else {
                        errorService.showError(e)
                    }
                } else {
                    errorService.showError(e)
                }
            }

            override fun shouldHandle(statusCode: Int): Boolean {
                return statusCode != 401
            }
        })
    }

    fun validateIdCard(
        idCardNumber: String, idDocType: String, contractId: Boolean, ownerFlag: Boolean,
        isSimReg : Boolean, msisdn: String? = null, dataOfBirth: String? = null, expireDate: String? = null,
        idCardInformationCollection: IdCardInformationCollection? = null
    ) {
        // Null msisdn, date of birth and expiry date are sent as empty strings. The ID number is
        // formatted before sending, and the three flags fill the request's withDevice,
        // withContract and withDtacAtHome in that order.
        val payload = PostpaidValidateIdCardV2Request(
            subscriberNumber = msisdn ?: "",
            idCardNumber = StringFormatter.formatIdCardNumber(idCardNumber),
            birthDate = dataOfBirth ?: "",
            expireDate = expireDate ?: "",
            idDocType = idDocType,
            withDevice = contractId,
            withContract = ownerFlag,
            withDtacAtHome = isSimReg
        )

        // The view's onDismiss is called before the request starts; onAction runs from
        // doOnTerminate after either success or failure.
        view.onDismiss()
        // The disposable is kept in subscriptions so that dispose can cancel a request that is
        // still running.
        subscriptions.add(api.validatePostpaidIdCardV2(payload)
                .compose(threadService.applySchedulers())
                .doOnTerminate { dismissProgress() }
                .subscribe(
                    { response -> handleResponse(payload, idCardInformationCollection, response) },
                    { e -> handleError(payload, idCardInformationCollection, e) })
        )
    }

    /**
     * Values compared against the response's page field.
     */
    companion object {
        private const val PAGE_TAKE_ID_CARD_PHOTO = "takeIdCardPhoto"
        private const val PAGE_CONSENT_BLACKLIST = "consentBlacklist"
        private const val PAGE_SCAN_IMEI = "scanIMEI"
    }
}
