/*
 * Loads non-telco consent data through the retailer API and hands it to the screen through
 * live-data fields and a View callback interface. loadConsent and loadConsentType both dismiss the
 * view and subscribe on the thread service's schedulers. On success, a handler stores the response
 * and preselects its first telco. On failure, a handler sends the error through the error service
 * to the view. attachView must run before any load, because every handler uses the
 * late-initialised view, and findTelcoByLanguage needs an earlier successful load.
 */
package unnamed


import rx.Observable
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException

class ConsentNonTelcoViewModel(private val api: RetailerApi, private val threadService: ThreadService, val errorService:
ErrorService) : ViewModel() {
    /**
     * Holds every load subscription; onCleared disposes them, so no result reaches the view after
     * the ViewModel is cleared.
     */
    private val disposables =
        CompositeDisposable()
    private val state = CompositeSubscription()
    val consentResponse = SingleLiveEvent<ConsentNonTelcoResponse>()
    val selectedTelco = androidx.lifecycle.MutableLiveData<ConsentNonTelco>()
    val consentDomainData = SingleLiveEvent<String>()
    val consentTypeData = SingleLiveEvent<String>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // ================================================================================
    // region View
    // ================================================================================
    private lateinit var view: View

    /**
     * The cast throws for null or for any MvpView that does not implement View.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    interface View : MvpView, ActionCallback {

        fun showErrors(errors: ErrorCollection)
        fun showError(errorMsg: String)
    }

    // The names the consent screens implement View under.
    interface ConsentNonTelcoViewModelListener : View
    interface Listener : View
    interface ConsentView : View

    // endregion

    fun findTelcoByLanguage(language: String) : Observable<ConsentNonTelco> {
        // Throws if consentResponse.value is null.
        val telco: ConsentNonTelcoResponse = consentResponse.value!!
        // Emits the first telco whose language equals the argument, switched by ioToMain; first()
        // signals an error when no telco matches.
        return Observable.from<ConsentNonTelco>(telco.telcos)
            .filter{ matchesLanguage(language, it) }
            .first()
            .compose(threadService.ioToMain<ConsentNonTelco>())
    }

    fun matchesLanguage(language: String, consent: ConsentNonTelco) = consent.language == language

    /**
     * onDismiss runs before the request, and both outcomes call onAction, so each request is
     * bracketed by these two calls.
     */
    fun loadConsent(consentDomain: String) {
        view.onDismiss()
        disposables.add(
            api.getNonTelcoConsentByDomain(consentDomain)
                .compose(threadService.applySchedulers())
                .subscribe({ onConsentLoaded(it) }, { onConsentError(it) })
        )
    }

    /**
     * Same flow as loadConsent, but it requests one consent type; its handlers behave the same
     * way.
     */
    fun loadConsentType(consentDomain: String, consentType: String) {
        view.onDismiss()
        disposables.add(
                api.getNonTelcoConsent(consentDomain, consentType)
                        .compose(threadService.applySchedulers())
                        .subscribe({ onConsentTypeLoaded(it) }, { onConsentTypeError(it) })
        )
    }

    private fun onConsentLoaded(it: ConsentNonTelcoResponse) {
        view.onAction()
        this.consentResponse.value = it
        // Preselects the first telco; a null or empty list gives null.
        this.selectedTelco.value = it.telcos?.firstOrNull()
    }

    private fun onConsentError(it: Throwable) {
        view.onAction()
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun shouldHandle(code: Int): Boolean {
                // Opts out of code 401 only; for every other code the error service may call
                // onError below.
                return code != 401
            }

            override fun onError(e: Throwable) {
                // A server error supplies its own ErrorCollection; any other failure gets one
                // whose desc is the error service's message.
                val errors = if (e is ServerErrorException) {
                    e.error()
                } else {
                    ErrorCollection().apply {
                        this.desc = errorService.getErrorMessage(e)
                    }
                }
                // A collection with a code goes whole to showErrors; without one, only the message
                // text is shown, even for a server error.
                if (errors.code != null) {
                    view.showErrors(errors)
                } else {
                    view.showError(errorService.getErrorMessage(e))
                }
            }
        })
    }

    /**
     * Stores and preselects exactly as onConsentLoaded does.
     */
    private fun onConsentTypeLoaded(it: ConsentNonTelcoResponse) {
        view.onAction()
        this.consentResponse.value = it
        this.selectedTelco.value = it.telcos?.firstOrNull()
    }

    private fun onConsentTypeError(it: Throwable) {
        view.onAction()
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun shouldHandle(code: Int): Boolean {
                return code != 401
            }

            override fun onError(e: Throwable) {
                val errors = if (e is ServerErrorException) {
                    e.error()
                } else {
                    ErrorCollection().apply {
                        this.desc = errorService.getErrorMessage(e)
                    }
                }
                if (errors.code != null) {
                    view.showErrors(errors)
                } else {
                    view.showError(errorService.getErrorMessage(e))
                }
            }
        })
    }
}
