/*
 * Confirms a SIM activation transaction. It dismisses the view, sends the check result to the
 * activation API, and on success opens the next screen chosen by the click flow code. The view
 * must be attached first, since every step writes to the lateinit view. Each request is kept in a
 * lazily created subscription container, and failures are passed whole to ErrorService. The class
 * also encrypts strings with the AES key from the configuration repository.
 */
package th.co.fensalia.android.dtacone.presenter.simActivation

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationResponse
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CipherUtils
import unnamed.CompositeDisposable2
import unnamed.ConfigurationRepository
import unnamed.ErrorService
import unnamed.MvpView
import unnamed.ThreadService

class SimActivationConfirmTransactionPresenter(private val api: ApiService,
                                               private val threadService: ThreadService,
                                               private val configurationRepository: ConfigurationRepository,
                                               private val errorService: ErrorService) : BasePresenter() {

    lateinit var view: View
    val subscriptions: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    fun confirmTransaction(checkSimActivationResponse: CheckSimActivationResponse,
                           clickFlow: String) {
        // The view is dismissed before the request starts, not after the response arrives.
        view.onDismiss()
        // doOnTerminate calls view.onAction after either success or failure.
        subscriptions.add(api
                .activateBigLot(checkSimActivationResponse)
                .compose(threadService.applyObservableAsync())
                .doOnTerminate({ onTransactionTerminated() })
                .subscribe({ handleStatusResponse(clickFlow, it) }, { handleStatusError(it) }))
    }

    private fun onTransactionTerminated() {
        view.onAction()
    }

    private fun handleStatusResponse(clickFlow: String, statusResponse: StatusResponse) {
        // Only clickFlow picks the screen; the response body is never read. For "M_STV" the STV
        // screen opens; any code outside the three listed shows the error collection with null.
        when (clickFlow) {
            "M_TOPUP" -> view.showTopUpScreen()
            "M_STV" -> view.showStvScreen()
            "M_CHNG_PRE_PACK" -> view.showPrepackScreen()
            else -> view.showErrorCollection(null)
        }
    }

    private fun handleStatusError(e: Throwable) {
        errorService.handleError(e)
    }

    fun encryptValue(string: String?): String {
        // A null input returns an empty string without reading the key; otherwise CipherUtils
        // encrypts the string with the repository's AES key.
        return if (string == null) "" else CipherUtils.encrypt(string, configurationRepository.getAESKey())
    }

    interface View : MvpView, ActionCallback {
        fun showTopUpScreen()
        fun showStvScreen()
        fun showPrepackScreen()
        fun showErrorCollection(errorCollection: ErrorCollection?)
    }

}
