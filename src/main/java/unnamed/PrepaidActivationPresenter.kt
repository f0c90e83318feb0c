/*
 * Sends a prepaid activation request and routes the outcome to a view. The loading indicator is
 * shown before the call and hidden when the stream ends. On success, the response and the caller's
 * inputs go back unchanged to showActivationSuccess. Errors pass through errorService with a
 * callback that picks one of two view methods. attachView must run before requestActivation
 * because the view is lateinit, and onDestroy drops pending subscriptions.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationResponse

class PrepaidActivationPresenter(
    private val api: DtacOneApi, private val threadService: ThreadService2,
    val errorService: ErrorService2
) : BasePresenter() {

    /**
     * Set only by attachView; the first requestActivation before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PrepaidActivationView
    /**
     * Holds every activation subscription so that onDestroy can end them together.
     */
    private val disposables = CompositeSubscription()

    /*
     * ===========================================================
     *                       Common Methods
     * ===========================================================
     */

    override fun onDestroy() {
        // clear unsubscribes all held subscriptions but leaves the composite usable for later
        // adds.
        this.disposables.clear()
    }

    /* ===========================================================
     *                       Public API
     * =========================================================== */

    fun requestActivation(
        activationRequest: PrepaidActivationRequest, collection: CardCollection? = null,
        permissionActivation: PermissionActivation, data: PrepaidMixpanelData?
    ) {
        this.view.showLoading()

        // The hideLoading step runs whether the stream ends by success or by error, so the
        // indicator never stays up after a result.
        this.disposables.add(api.activatePrepaid(activationRequest)
            .compose(threadService.scheduler())
            .doOnTerminate { this.view.hideLoading() }
            .subscribe(
                {
                    this.view.showActivationSuccess(
                        it, collection, permissionActivation, activationRequest, data
                    )
                }, {
                    this.errorService.handleError(it, object : ErrorService2.ErrorCallback {
                        override fun onError(throwable: Throwable) {
                            // Computed up front and used only in the non-matching branch below.
                            val code = getErrorCode(throwable)
                            val message = buildErrorMessage(throwable)
                            val errorCode = code

                            var invTicketTypeErrorCode = errorService.getErrorCode(throwable)
                            // An error code equal to this fixed value shows a plain error, titled
                            // with that code, instead of the activation error.
                            var isInvalidTicketType = invTicketTypeErrorCode == "10055225"
                            if (isInvalidTicketType) {
                                var defaultMessage = errorService.getErrorMessage(throwable)
                                var defaultTitle = errorService.getErrorCode(throwable)
                                view.showError(defaultMessage, defaultTitle)
                            } else {
                                var defaultMessage = errorService.getErrorMessage(throwable)
                                // The view receives both the error service's message and the dated
                                // message, plus the original inputs for a retry or report.
                                view.showActivationError(
                                    defaultMessage, message, activationRequest, permissionActivation, errorCode, data
                                )
                            }
                        }

                        // The callback declines code 401; every other code is reported as handled.
                        override fun shouldHandle(code: Int): Boolean {
                            return code != 401
                        }
                    })
                })
        )
    }

    fun attachView(view: MvpView?) {
        // Unchecked cast: a null or a non-PrepaidActivationView argument throws here.
        this.view = view as PrepaidActivationView
    }

    private fun getErrorCode(throwable: Throwable): String {
        // For example, an IOException or a server error without a code yields "0".
        val error = (throwable as? ServerErrorException)?.error()?.code

        return error ?: "0"
    }

    private fun buildErrorMessage(throwable: Throwable): String {
        val errorCode = (throwable as? ServerErrorException)?.error()?.code

        // With a code, the message has a date line followed by an error line containing that code;
        // without one, it has only the date line.
        return if (errorCode != null) {
            val date = DialogStrings.currentDate()

            "วันที่ $date \nข้อผิดพลาด: $errorCode"
        } else {
            val date = DialogStrings.currentDate()

            "วันที่ $date"
        }
    }

    /**
     * Contract the activity implements to receive the loading state and the activation outcome.
     */
    interface PrepaidActivationView : MvpView {
        fun showError(message: String, code: String)

        fun showActivationSuccess(
            result: PrepaidActivationResponse,
            collection: CardCollection?,
            permissionActivation: PermissionActivation,
            activationRequest: PrepaidActivationRequest, data: PrepaidMixpanelData?
        )

        fun showActivationError(
            message: String, errorMessage: String,
            activationRequest: PrepaidActivationRequest, activation: PermissionActivation,
            errorCode: String, data: PrepaidMixpanelData?
        )

        fun showLoading()

        fun hideLoading()
    }
}
