package unnamed

import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection
import rx.subscriptions.CompositeSubscription as gz8

/**
 * The last step of the legacy postpaid registration (PostpaidRegisSummaryFragment): loads the
 * postpaid consent text (GET postpaid-registration/consent) for the customer to accept, and sends
 * the registration (POST postpaid-registration/registration) once accepted, or at once when the
 * server has no consent text to show.
 */
class CoursePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    interface ConsentView : MvpView, LoadingView {
        fun showConsentDialog(consent: Pre2PostConsentCollection)
        fun showConsentUnavailable()
        fun showSubmitError()
        fun showSubmitSuccess()
    }

    /** The summary screen as it attaches under the presenter's other name. */
    interface View : ConsentView

    private var view: ConsentView? = null
    private val subscriptions = gz8()

    fun attachView(view: MvpView) {
        // Any other view type throws ClassCastException.
        this.view = view as ConsentView
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    fun loadConsent() {
        view?.showLoading()
        subscriptions.add(api.getPostpaidConsent()
            .compose(threadService.async<Pre2PostConsentCollection>())
            .doOnTerminate { view?.hideLoading() }
            .subscribe({ consent ->
                // A consent without text has nothing to accept, so the registration goes on.
                if (consent?.consent.isNullOrBlank()) view?.showConsentUnavailable()
                else view?.showConsentDialog(consent)
            }, { errorService.handleError(it, null) }))
    }

    fun submitConsent(collection: PostpaidSubmitCollection) {
        view?.showLoading()
        subscriptions.add(api.submitPostpaidRegistration(collection)
            .compose(threadService.async<Void>())
            .doOnTerminate { view?.hideLoading() }
            .subscribe({ }, {
                view?.showSubmitError()
                errorService.handleError(it, null)
            }, { view?.showSubmitSuccess() }))
    }
}
