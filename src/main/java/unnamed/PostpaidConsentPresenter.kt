package unnamed

import android.util.Base64
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidAcceptBlacklistConsentRequest

/**
 * The postpaid consent step: sends the customer's saved signature (signature.jpg, as Base64) with
 * the card it was signed for to postpaid-registration/blacklist/submitConsent. An accepted consent
 * lets the screen go on (onSignatureSubmit); a refusal from the server is shown with its code; a
 * call that got no answer is shown as a message so the retailer can press next again.
 */
class PostpaidConsentPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    interface View : MvpView, SaveBitmapPresenter.SaveListener {
        /** Shows the saved signature again. */
        fun clearPreviewImage()

        /** The signature file is written: the preview shows it. */
        override fun onBitmapSaved() = clearPreviewImage()

        fun showSignatureHelperError(message: String)

        fun showError(error: ErrorCollection)

        fun showMessage(message: String)

        fun showErrorWithRetry(error: ErrorCollection)

        fun onSignatureSubmit()
    }

    private var view: View? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: MvpView) {
        // Throws ClassCastException unless the screen implements View.
        this.view = view as View
    }

    override fun detachView() {
        view = null
        disposables.clear()
    }

    override fun onDestroy() = detachView()

    fun uploadConsentSignature(file: File, cardNumber: String, cardType: String) {
        if (file.length() == 0L) {
            view?.showSignatureHelperError(file.name)
            return
        }
        view?.showLoading()
        disposables.add(
            Single.fromCallable { Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) }
                .flatMapCompletable { api.submitPostpaidBlacklistConsent(PostPaidAcceptBlacklistConsentRequest(cardNumber, cardType, it)) }
                .compose(threadService.applyCompletableSchedulers<Any>())
                .doFinally { view?.hideLoading() }
                .subscribe({ view?.onSignatureSubmit() }, { onUploadError(it) })
        )
    }

    private fun onUploadError(e: Throwable) {
        val error = errorService.errorCollection(e)
        when {
            // An expired session goes through the app's own handling (back to sign-in).
            errorService.httpCode(e) == 401 -> errorService.handleError(e)
            // The server failed on the consent: the registration ends (the screen closes it).
            error != null && errorService.httpCode(e) >= 500 -> view?.showErrorWithRetry(error)
            error != null -> view?.showError(error)
            else -> view?.showMessage(errorService.getErrorMessage(e))
        }
    }
}
