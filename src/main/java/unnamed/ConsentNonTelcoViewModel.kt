package unnamed


import rx.Observable as rt8
import rx.schedulers.Schedulers
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException

class ConsentNonTelcoViewModel(private val api: RetailerApi, private val threadService: ThreadService, val errorService:
ErrorService) : zg() {
    private val disposables =
        jd6()
    private val state = gz8()
    val consentResponse = SingleLiveEvent<ConsentNonTelcoResponse>()
    val selectedTelco = pg<ConsentNonTelco>()
    val consentDomainData = SingleLiveEvent<String>()
    val consentTypeData = SingleLiveEvent<String>()

    override fun d() {
        super.d()
        // Disposes every request added through loadConsent and loadConsentType.
        disposables.d()
    }

    // ================================================================================
    // region View
    // ================================================================================
    private lateinit var view: View

    /**
     * Must run before either load call, because view is lateinit; a null or non-View argument
     * throws on the cast.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    interface View : MvpView, ActionCallback {

        fun showErrors(errors: ErrorCollection)
        fun showError(errorMsg: String)
    }

    // endregion

    fun findTelcoByLanguage(language: String) : rt8<ConsentNonTelco> {
        // Throws if consentResponse.e() returns null.
        val telco: ConsentNonTelcoResponse = consentResponse.e()!!
        return rt8.A<ConsentNonTelco>(telco.a())
            .u{ matchesLanguage(language, it) }
            .n()
            .n0(Schedulers.io())
            .L(bu8.b())
    }

    fun matchesLanguage(language: String, consent: ConsentNonTelco) = consent.h() == language

    /**
     * onDismiss runs before the request; every success and error handler calls onAction.
     */
    fun loadConsent(consentDomain: String) {
        view.onDismiss()
        disposables.b(
            api.getNonTelcoConsentByDomain(consentDomain)
                .compose(threadService.applySchedulers())
                .subscribe({ onConsentLoaded(it) }, { onConsentError(it) })
        )
    }

    fun loadConsentType(consentDomain: String, consentType: String) {
        view.onDismiss()
        disposables.b(
                api.getNonTelcoConsent(consentDomain, consentType)
                        .compose(threadService.applySchedulers())
                        .subscribe({ onConsentTypeLoaded(it) }, { onConsentTypeError(it) })
        )
    }

    private fun onConsentLoaded(it: ConsentNonTelcoResponse) {
        view.onAction()
        this.consentResponse.o(it)
        // Preselects the first telco; a null list gives null, an empty list throws on get(0).
        this.selectedTelco.o(it.a()?.get(0))
    }

    private fun onConsentError(it: Throwable) {
        view.onAction()
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun shouldHandle(code: Int): Boolean {
                // Code 401 is excluded here; other codes reach onError.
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
                // Only errors carrying a code are shown as a collection; otherwise the plain
                // message from errorService is shown.
                if (errors.code != null) {
                    view.showErrors(errors)
                } else {
                    view.showError(errorService.getErrorMessage(e))
                }
            }
        })
    }

    /**
     * Handled the same as onConsentLoaded: replaces consentResponse and resets the selected telco.
     */
    private fun onConsentTypeLoaded(it: ConsentNonTelcoResponse) {
        view.onAction()
        this.consentResponse.o(it)
        this.selectedTelco.o(it.a()?.get(0))
    }

    private fun onConsentTypeError(it: Throwable) {
        view.onAction()
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun shouldHandle(code: Int): Boolean {
                // As in onConsentError, code 401 is kept out of onError.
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
