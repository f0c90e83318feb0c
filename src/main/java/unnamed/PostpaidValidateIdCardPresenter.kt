/*
 * Validates a postpaid ID card through RetailerApi and reports the outcome to an attached View.
 * validateIdCard builds the request, tells the view to dismiss, then subscribes using
 * threadService's schedulers. On success it calls onIdCardValidated, and errors go to
 * errorService. attachView must run before validateIdCard, and dispose ends any pending calls.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest

open class PostpaidValidateIdCardPresenter(
    val api: RetailerApi,
    val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    val compositeDisposable = CompositeDisposable()
    /**
     * Set by attachView; reading it before then throws.
     */
    lateinit var view: View

    override fun dispose() {
        // A disposed CompositeDisposable also disposes anything added to it later, so a
        // validateIdCard call after this delivers no result.
        compositeDisposable.dispose()
    }

    fun attachView(mvpView: MvpView?) {
        // Throws if mvpView is null or does not implement View.
        view = mvpView as View
    }

    open fun validateIdCard(
        idCardNumber: String,
        idDocType: String,
        isForKYC : Boolean,
        customerValidated : Boolean,
        customerId: String? = null,
        customerPhone: String? = null,
        customerAccount: String? = null,
        idCardInformation: IdCardInformationCollection? = null) {

        // Null customer fields are sent as empty strings, and the card number is passed through
        // formatIdCardNumber first.
        val request = PostpaidValidateIdCardRequest(
            idCardNumber.formatIdCardNumber(),
            idDocType,
            isForKYC,
            customerValidated,
            customerId ?: "",
            customerPhone ?: "",
            customerAccount ?: ""
        )

        view.onDismiss()

        compositeDisposable.add(
            api.validatePostpaidIdCard(request)
                .compose(threadService.applySchedulers<Any>())
                .doOnTerminate {
                    // Runs on both success and error, before the matching subscribe callback.
                    view.onAction()
                }
                .subscribe(
                    { view.onIdCardValidated(request, idCardInformation) },
                    { error -> errorService.handleError(error) }
                )
        )
    }

    interface View : MvpView, ActionCallback {
        fun onIdCardValidated(request: PostpaidValidateIdCardRequest, idCardInformation: IdCardInformationCollection?)
    }
}
