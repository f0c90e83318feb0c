/*
 * Checks blacklist consent for an ID card and passes the decoded consent image to the view.
 * attachView must run first; checkConsent then calls view.onDismiss, submits the card number and
 * document type, decodes the response image from Base64, calls view.onAction on termination and
 * routes the bytes to showValidatedIdCard or the error to the error handler.
 */
package unnamed

import android.util.Base64
import th.co.fensalia.android.dtacone.model.consent.BlacklistConsentRequest
import th.co.fensalia.android.dtacone.model.consent.BlacklistConsentResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request

class PostpaidIdCardFormPresenter(private val api: RetailerApi,
                                  private val threadService: ThreadService,
                                  private val errorService: ErrorHandler) : BasePresenter() {
    private lateinit var view: View
    private val disposables = CompositeDisposable2()

    fun attachView(view: MvpView?) {
        // A null or non-View argument makes the cast throw; calling checkConsent before this
        // throws UninitializedPropertyAccessException.
        this.view = view as View
    }

    private fun startLoading() {
        view.onDismiss()
    }

    private fun hideLoading() {
        view.onAction()
    }

    fun checkConsent(postpaidValidate: PostpaidValidateIdCardV2Request, idCardInformationCollection: IdCardInformationCollection?) {
        startLoading()

        // Construct request
        val request = BlacklistConsentRequest(postpaidValidate.idCardNumber, postpaidValidate.idDocType)

        // A malformed Base64 image throws IllegalArgumentException inside map, which reaches
        // onConsentError through the error path instead of escaping.
        val disposable = api.submitBlacklistConsent(request)
                .map { decodeBase64(it) }
                .compose(threadService.applySchedulers())
                .doOnTerminate(this::hideLoading)
                .subscribe(
                        { onConsentReceived(postpaidValidate, idCardInformationCollection, it) },
                        { onConsentError(it) }
                )
        disposables.add(disposable)
    }

    private fun decodeBase64(response: BlacklistConsentResponse): ByteArray {
        return Base64.decode(response.image, Base64.DEFAULT)
    }

    private fun onConsentReceived(postpaidValidate: PostpaidValidateIdCardV2Request, idCardInformationCollection: IdCardInformationCollection?, bytes: ByteArray) {
        view.showValidatedIdCard(postpaidValidate, idCardInformationCollection, bytes)
    }

    private fun onConsentError(e: Throwable) {
        errorService.handleError(e)
    }

    interface View : ActionCallback {
        fun showValidatedIdCard(postpaidValidate: PostpaidValidateIdCardV2Request, idCardInformationCollection: IdCardInformationCollection?, consentImage: ByteArray)
    }
}
