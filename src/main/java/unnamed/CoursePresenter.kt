/*
 * Loads postpaid consent and submits a postpaid registration through RxJava 1 observables.
 * attachView must run first, because view is lateinit and every call uses it. Each request calls
 * view.stop(), runs through threadService.async, calls view.start3() on termination and routes its
 * result to a private handler. All subscriptions go into disposables, and dispose() clears them.
 */
package unnamed


import rx.Observable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection

class CoursePresenter2(private val api: DtacOneApi,
        private val errorService: ErrorService2,
        private val threadService: ThreadService2) : BasePresenter() {

    private val disposables = CompositeSubscription()
    private lateinit var view: ConsentView2

    interface ConsentView2 : MvpView, Lifecycle2 {
       fun showSubmitSuccess()

        fun showSubmitError()

        fun showConsent(consent: Pre2PostConsentCollection)

        fun showConsentUnavailable()
    }

    override fun dispose() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        // The cast throws ClassCastException if the view passed in does not implement
        // ConsentView2.
        this.view = view as ConsentView2
    }

    fun loadConsent() {
        view.stop()
        disposables.add(api.getPostpaidConsent()
                .compose(threadService.async<Pre2PostConsentCollection>())
                .doOnTerminate { view.start3() }
                .subscribe({ this.onConsentLoaded(it) },
                        { this.handleConsentError(it) }))
    }

    fun submitConsent(submitInfo: PostpaidSubmitCollection) {
        view.stop()
        // Consent is fetched fresh on every submit and chained through flatMap, so the
        // registration only starts after the consent id is known; a failure in either request
        // reaches onSubmitError.
        disposables.add(api.getPostpaidConsent()
                .flatMap { this.submitWithConsent(submitInfo, it) }
                .compose(threadService.async<Void>())
                .doOnTerminate { view.start3() }
                .subscribe({ this.onSubmitSuccess(it) },
                        { this.onSubmitError(it) }))
    }

    private fun onConsentLoaded(consent: Pre2PostConsentCollection) {
        // A response without a consent body counts as unavailable rather than as an error.
        if (consent.consent != null) {
            view.showConsent(consent)
        } else {
            view.showConsentUnavailable()
        }
    }

    private fun handleConsentError(e: Throwable) {
        errorService.handleError(e, object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) {
                errorService.showError(e, null)
            }

            override fun shouldHandle(errorCode: Int): Boolean {
                // Returns false for 401, so this callback does not handle that code.
                return errorCode != 401
            }
        })
    }

    private fun submitWithConsent(submitInfo: PostpaidSubmitCollection,
            consent: Pre2PostConsentCollection): Observable<Void> {
        // Mutates the caller's submitInfo in place before sending it.
        submitInfo.setMrtrConsentId(consent.mrtrConsentId)
        return api.submitPostpaidRegistration(submitInfo)
    }

    private fun onSubmitSuccess(v: Void?) {
        view.showSubmitSuccess()
    }

    private fun onSubmitError(e: Throwable) {
        // The view is told about the failure first, whatever handleError then decides for the
        // error code.
        view.showSubmitError()
        errorService.handleError(e, object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) {
                errorService.showError(e, null)
            }

            override fun shouldHandle(errorCode: Int): Boolean {
                return errorCode != 401
            }
        })
    }
}
