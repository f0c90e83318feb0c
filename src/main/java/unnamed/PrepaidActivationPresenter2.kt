/*
 * Presents the result of a prepaid activation. It asks the API for the subscriber-number wait
 * time, shows the loading state around the call, and hands either the result or a formatted error
 * to the attached view. attachView must run before activate, because view is lateinit and activate
 * touches it first. Each request's subscription goes into one CompositeSubscription, which
 * detachView clears so that pending results stop reaching the view.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest
import th.co.fensalia.android.dtacone.model.prepaid.WaitTimeResponse

class PrepaidActivationPresenter2(
    val api: DtacOneApi,
    val threadService: ThreadService2,
    val errorService: ErrorService2
) : BasePresenter() {
    private lateinit var view : View2
    private val disposables = CompositeSubscription()

    interface View2 : MvpView, Lifecycle2 {

        fun showError(message: String, type: String)
        fun showErrorMessage(title: String, msg : String, mixPanelData: PrepaidMixpanelData?)
        fun showActivationResult(
            it: WaitTimeResponse,
            card: CardCollection,
            permissionActivation: PermissionActivation,
            activationRequest: PrepaidActivationRequest,
            mixpanelData: PrepaidMixpanelData?
        )

    }

    /**
     * Returns a timestamp line, plus a second line with the server's error code when the throwable
     * is a ServerErrorException carrying one; any other throwable yields the timestamp alone.
     */
    private fun buildErrorMessage(throwable: Throwable): String {
        val errorcode = (throwable as? ServerErrorException)?.error()?.code
        return if (errorcode != null) {
            "วันที่ ${DialogStrings.appendTimestamp()} \n" +
                    "ข้อผิดพลาด: $errorcode"
        } else {
            "วันที่ ${DialogStrings.appendTimestamp()}"
        }
    }

    /**
     * clear unsubscribes everything in the composite but leaves it usable, so activate can add new
     * work after a later attachView.
     */
    override fun detachView() {
        disposables.clear()
    }

    fun attachView(mvpView: MvpView) {
        // The cast throws ClassCastException if the given view does not implement View2.
        this.view = mvpView as View2
    }

    fun activate(
        activationRequest: PrepaidActivationRequest,
        card: CardCollection,
        permissionActivation: PermissionActivation,
        mixpanelData: PrepaidMixpanelData?
    ) {
        view.stop()
        disposables.add(
            api.getSubscriberNumberWaitTime(activationRequest.rtrTransactionId)
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view?.start3()
                }
                .subscribe(
                    {
                        // Copies every field of the original request and replaces only the last
                        // one with the number the response assigns.
                        val request = PrepaidActivationRequest(
                            activationRequest.rtrTransactionId,
                            activationRequest.nontelcoConsentType,
                            activationRequest.consentVersionLabel,
                            activationRequest.updateConsent,
                            activationRequest.simType,
                            it.subscriberNumber
                        )
                        view?.showActivationResult(it, card, permissionActivation, request, mixpanelData)
                    },
                    { throwable ->
                        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
                            override fun onError(e: Throwable) {
                                // One specific code goes to showError with the code as its type;
                                // every other error goes to showErrorMessage, with the timestamped
                                // text from buildErrorMessage as the second argument.
                                if (errorService.getErrorCode(e) == "10055225") {
                                    view.showError(errorService.getErrorMessage(e), errorService.getErrorCode(e))
                                } else {
                                    view.showErrorMessage(errorService.getErrorMessage(e), buildErrorMessage(e), mixpanelData)
                                }
                            }

                            // Reports that every HTTP status except 401 should be handled by this
                            // callback.
                            override fun shouldHandle(codeHttp: Int): Boolean {
                                return codeHttp != 401
                            }
                        })
                    })
        )
    }
}
