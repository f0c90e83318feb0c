/*
 * Submits an STV order for a subscriber and reports the outcome to an attached StvSubmitView.
 * submit chooses the plain submitStv call or submitProsermRecommend, depending on whether the
 * request carries prosermRecommendInfo. Both paths show loading, hide it when the stream
 * terminates, and on success call onSubmitSuccess and send a StvTracker event built from the
 * package, the session and the cache. On failure they map the error to a due-date, no-credit or
 * generic error screen. attachView must run before any submit, and every subscription is held in
 * one CompositeSubscription that onCleared empties.
 */
package unnamed

import rx.Subscription
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mixpanel.StvTracker
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection
import th.co.fensalia.android.dtacone.model.stv.StvSubmitCollection
import th.co.fensalia.android.dtacone.model.stv.SubmitProsermRecommendReq

class StvSubmitPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2,
    private val repository: RtrRepository,
    private val temporaryCache: TemporaryCache,
    private val configurationRepository: MobileConfigStore) : BasePresenter() {

    /**
     * Set only by attachView; calling a submit method first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: StvSubmitView
    /**
     * Collects every submit subscription; clear() unsubscribes them all, and the composite can
     * still take new ones afterwards.
     */
    private val disposables: CompositeSubscription = CompositeSubscription()

    override fun onCleared() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        // Throws ClassCastException when the given view is not a StvSubmitView.
        this.view = view as StvSubmitView
    }

    fun submitStv(stvSubmit: StvSubmitCollection, stvPackage: StvPackageCollection, packageGroup: String, stvSpeed: String) {
        // The loading shown here is hidden by doOnTerminate after success or error, but not if the
        // subscription is cleared before the request finishes.
        view.showLoading()
        disposables.add(api.submitStv(stvSubmit.getSubscriberNumber(), stvSubmit)
            .compose(threadService.applySchedulers())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { stv ->
                    view.onSubmitSuccess()

                    val packageCode = stvPackage.getPackageCode()
                    val packageName = stvPackage.getPackageName()
                    // The tracked campaign flag is "Yes" whenever the submit carries an offer, and
                    // "No" otherwise.
                    val campaign = if (stvSubmit.getOffer() != null) "Yes" else "No"
                    // Session values are read when the response arrives, not when the submit
                    // started.
                    val user = repository.getSessionNow().getToken().userName
                    val retailerNumber = repository.getSessionNow().getRetailerNumber()
                    val customerNumber = stvSubmit.getSubscriberNumber()
                    val roleSR = repository.getSessionNow().getToken().getSimR()
                    val sessionId = temporaryCache.getSessionId()

                    val property = StvTracker("STV", "Submit", packageGroup,
                        packageCode, packageName, stvSpeed, campaign,
                        user, retailerNumber, customerNumber, roleSR, sessionId)

                    view.trackEvent(property.toProperties())
                },
                { error ->
                    errorService.handleError(error, object : ErrorService2.ErrorCallback {
                        override fun onError(e: Throwable) {
                            val errorCollection = ErrorCollection()
                            when (e) {
                                is ServerErrorException -> {
                                    // Only a ServerErrorException supplies a server code; other
                                    // errors set just desc from errorService, leaving code at
                                    // whatever ErrorCollection starts with.
                                    errorCollection.code = e.error().code
                                    errorCollection.desc = e.error().desc
                                }
                                else -> errorCollection.desc = errorService.getErrorMessage(e)
                            }

                            when {
                                // The match uses contains, not equality, so any code with either
                                // digit string inside goes to the due-date screen; this branch is
                                // checked before the no-credit one.
                                errorCollection.code != null && (errorCollection.code!!.contains("10055414")
                                        || errorCollection.code!!.contains("10055415")) -> {
                                    view.showDueDateError(errorCollection)
                                }
                                errorCollection.code != null && errorCollection.code!!.contains("10055652") -> {
                                    // The retailer number is attached so the no-credit screen has
                                    // it; all other codes fall to showError.
                                    errorCollection.additionalInfo = repository.getSessionNow().getRetailerNumber()
                                    view.showNoCreditError(errorCollection)
                                }
                                else -> view.showError(errorCollection)
                            }
                        }

                        // 401 is not handled here
                        override fun shouldHandleError(code: Int) = code != 401

                    })
                }
            ))
    }


    fun submitStvWithRecommend(stvSubmit: StvSubmitCollection, stvPackage: StvPackageCollection, packageGroup: String, stvSpeed: String, recommendPack: SubmitProsermRecommendReq) {
        view.showLoading()
        // Kept in a local first, but added to the same composite as submitStv, so onCleared
        // cancels it in the same way.
        val recommendDisposable: Subscription = api.submitProsermRecommend(stvSubmit.getSubscriberNumber(), recommendPack)
            .compose(threadService.applySchedulers())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { stv ->
                    view.onSubmitSuccess()

                    val packageCode = stvPackage.getPackageCode()
                    val packageName = stvPackage.getPackageName()
                    val campaign = if (stvSubmit.getOffer() != null) "Yes" else "No"
                    val user = repository.getSessionNow().getToken().userName
                    val retailerNumber = repository.getSessionNow().getRetailerNumber()
                    val customerNumber = stvSubmit.getSubscriberNumber()
                    val roleSR = repository.getSessionNow().getToken().getSimR()
                    val sessionId = temporaryCache.getSessionId()

                    val property = StvTracker("STV", "Submit", packageGroup,
                        packageCode, packageName, stvSpeed, campaign,
                        user, retailerNumber, customerNumber, roleSR, sessionId)

                    view.trackEvent(property.toProperties())
                },
                { error ->
                    errorService.handleError(error, object : ErrorService2.ErrorCallback {
                        override fun onError(e: Throwable) {
                            val errorCollection = ErrorCollection()
                            when (e) {
                                is ServerErrorException -> {
                                    errorCollection.code = e.error().code
                                    errorCollection.desc = e.error().desc
                                }
                                else -> errorCollection.desc = errorService.getErrorMessage(e)
                            }

                            when {
                                errorCollection.code != null && (errorCollection.code!!.contains("10055414")
                                        || errorCollection.code!!.contains("10055415")) -> {
                                    view.showDueDateError(errorCollection)
                                }
                                errorCollection.code != null && errorCollection.code!!.contains("10055652") -> {
                                    errorCollection.additionalInfo = repository.getSessionNow().getRetailerNumber()
                                    view.showNoCreditError(errorCollection)
                                }
                                else -> view.showError(errorCollection)
                            }
                        }

                        // 401 is not handled here
                        override fun shouldHandleError(code: Int) = code != 401
                    })
                }
            )
        disposables.add(recommendDisposable)
    }

    fun submit(stvSubmit: StvSubmitCollection, stvPackage: StvPackageCollection, packageGroup: String, stvSpeed: String, req: SubmitProsermRecommendReq?) {
        // A null req, or a req whose prosermRecommendInfo is null, takes the plain path; for
        // example, submit(..., null) calls submitStv.
        if (req?.prosermRecommendInfo != null) {
            submitStvWithRecommend(stvSubmit, stvPackage, packageGroup, stvSpeed, req)
        } else {
            submitStv(stvSubmit, stvPackage, packageGroup, stvSpeed)
        }
    }

    fun getConfigString(): String {
        // A null toggle value comes back as an empty string.
        return configurationRepository.getTogglePrepaidEnable().orEmpty()
    }

    /** The signed-in user's code, which the recommendation submit carries. */
    fun userCode(): String? = repository.getSessionNow().getToken().getUserCode()

    fun getSessionIdentifier(): String {
        // Read from getSessionInfo, not from the temporaryCache session id that the tracking
        // events use.
        return repository.getSessionInfo().getSessionId()
    }

}
