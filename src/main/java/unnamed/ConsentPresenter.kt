/*
 * Sends the user's consent to the API, records it in preferences and tells the view; it also
 * answers whether a stored consent is current. The view must be attached before submitConsent's
 * request ends, and dispose drops any pending request.
 */
package unnamed

import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.consent.ConsentCollection

class ConsentPresenter @Inject constructor(
    val api: DtacOneApi,
    val threadService: ThreadService,
    val errorService: ErrorService,
    val preferencesRepository: AppConfig
): BasePresenter() {
    private lateinit var view: ConsentView
    private val disposables = CompositeSubscription()

    interface ConsentView : MvpView {
        fun start3()
        fun onConsentSaved()
    }

    override fun dispose() {
        disposables.clear()
    }

    fun submitConsent(consent: ConsentCollection) {
        // The version string is cut to its whole part, so "2.5" becomes 2; a non-numeric version
        // throws NumberFormatException.
        val currentVersionConsent = consent.version.toFloat().toInt()

        // Preferences are written only when the API emits a result, so a failed request leaves the
        // stored state unchanged. start3 runs when the request ends, on success and error alike.
        disposables.add(
                api.acceptConsent(consent)
                    .doOnNext { _ ->
                        preferencesRepository.putBoolean(
                                "accept_condition", true
                        )

                        preferencesRepository.putInt(
                                "DTAC_ONE_CONSENT", currentVersionConsent
                        )
                    }
                    .compose(threadService.applySchedulers<Void>())
                    .doOnTerminate { view.start3() }
                    .subscribe({ view.onConsentSaved() }, errorService::handleError)
        )
    }

    /**
     * Throws ClassCastException if the view does not implement ConsentView.
     */
    fun attachView(view: MvpView) {
        this.view = view as ConsentView
    }

    fun isConsentAccepted(): Boolean {
        val consentVersion = preferencesRepository.getInt("DTAC_ONE_CONSENT")
        // A stored version of 2 or more with the accept flag set counts as accepted; a stored 1
        // does not.
        val currentVersionConsent = "2.0".toFloat().toInt()
        val isConsentVersionUpToDate = (consentVersion >= currentVersionConsent)

        return preferencesRepository.getBoolean("accept_condition") && isConsentVersionUpToDate
    }
}
