/*
 * Loads the change-SIM reasons by one of two routes, chosen by a configuration flag. With the flag
 * on, it first requests authorization for service "M_CHNG_SIM" with the repository's rtr code. A
 * response whose success is true leads to the repository's reason request, and any other response
 * falls back to the standard route. The standard route zips the API reason list with the
 * change-SIM config into one pair for the view. Each route writes the two face-detection
 * preference keys: the standard route from the config and the other from the configured attempt
 * limit. attachView must be called before any fetch.
 */
package th.co.fensalia.android.dtacone.presenter.change_sim

import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.request.MrtrChangeSimReasonRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ConfigurationRepository
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MrtrChangeSimRepository
import unnamed.MvpView
import io.reactivex.Observable
import unnamed.PreferenceStore
import unnamed.ThreadService

class ChangeSimReasonPresenter(
    private val api: ApiService,
    private val threadService: ThreadService,
    private val errorService: ErrorHandler,
    private val pref: PreferenceStore,
    private val configurationRepository: ConfigurationRepository,
    private val mrtrChangeSimRepository: MrtrChangeSimRepository
) : BasePresenter() {

    interface View : MvpView, LoadingView {
        fun showReasons(reasons: ChangeSimReason, config: ChangeSimConfig)
        fun showMrtrReasonResult(response: MrtrChangeSimReasonResponse, auth: GetAuthorizationByRtrResponse)
    }

    private val subscription by lazy { CompositeDisposable2() }
    private lateinit var view: View

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    /**
     * dispose() clears the container instead of disposing it.
     */
    override fun dispose() {
        subscription.clear()
    }

    fun checkAuthorization() {
        val isChangeSimMergeFeatureEnabled = configurationRepository.isChangeSimMergeEnabled()
        if(isChangeSimMergeFeatureEnabled) {
            // In this route start3() is called only on error. On success, the next request's own
            // stop()/start3() pair takes over, so stop() is called twice before a single start3().
            view.stop()
            subscription.add(mrtrChangeSimRepository.fetchAuthorization(
                GetAuthorizationByRtrRequest(
                    serviceName = "M_CHNG_SIM",
                    rtrCode = mrtrChangeSimRepository.getRtrCode()))
                .compose(threadService.applySingleAsync())
                .subscribeBy(onError = {
                    view.start3()
                    errorService.handle(it, object: ErrorHandler.ErrorCallback {
                        override fun onError(e: Throwable) {
                            errorService.handle(e)
                        }
                        // 401 is left to the default handling
                        override fun shouldHandle(code: Int): Boolean {
                            return code != 401
                        }
                    })
                }, onSuccess = { response ->
                    handleAuthorization(response)
                })
            )
        } else {
            // With the flag off, no authorization request is made.
            loadReasonsAndConfig()
        }
    }

    fun loadReasonsAndConfig() {
        // zip pairs emissions by index and emits only when both sources have emitted. If either
        // source errors, the whole stream fails once. If either completes empty, showReasons is
        // never called, but doOnTerminate still calls start3().
        view.stop()
        subscription.add(
                combineReasonAndConfig(
                        api.getChangeSimReasonList().map { ChangeSimReason(it) },
                        getChangeSimConfig())
                        .compose(threadService.applyObservableAsync())
                        .doOnTerminate { view.start3() }
                        .subscribe({ (reasons, config) ->
                            view.showReasons(reasons, config)
                        }, { e ->
                            errorService.handle(e, object: ErrorHandler.ErrorCallback {
                                // Reached for every code except 401, and forwards to the
                                // one-argument handle.
                                override fun onError(e: Throwable) {
                                    errorService.handle(e)
                                }
                                // 401 is left to the default handling
                                override fun shouldHandle(code: Int): Boolean {
                                    return code != 401
                                }
                            })
                        }))
    }

    private fun combineReasonAndConfig(reasonsSc: Observable<ChangeSimReason>,
                                       configsSc: Observable<ChangeSimConfig>): Observable<Pair<ChangeSimReason, ChangeSimConfig>> {
        return Observable.zip(reasonsSc, configsSc) { reasons, config -> Pair(reasons, config) }
    }

    /**
     * This writes the two face-detection counts to preferences as a side effect before passing the
     * config through. A missing faceNotFoundCountBeforeManualAccept or a missing field stores 1.
     */
    private fun getChangeSimConfig(): Observable<ChangeSimConfig> {
        // The writes happen when the config arrives. They can therefore be stored even when the
        // reason request then fails and showReasons is never called.
        return api.getChangeSimConfig().map {
            with (pref) {
                put("face.detected.id.card", it.faceNotFoundCountBeforeManualAccept?.idCard ?: 1)
                put("face.detected.customer", it.faceNotFoundCountBeforeManualAccept?.customerPhoto ?: 1)
            }
            it
        }
    }

    fun handleAuthorization(response: GetAuthorizationByRtrResponse) {
        // A null success counts as failure. For example, success = null or false goes to
        // loadReasonsAndConfig, and only true goes to submitMrtrReason.
        if (response.success == true) {
            submitMrtrReason(response)
        } else {
            loadReasonsAndConfig()
        }
    }

    /**
     * The user code, user type and authorization response come from the repository and the earlier
     * authorization step, so this is meant to follow handleAuthorization rather than be called on
     * its own.
     */
    fun submitMrtrReason(response: GetAuthorizationByRtrResponse) {
        view.stop()
        subscription.add(
            mrtrChangeSimRepository.fetchReasons(
                MrtrChangeSimReasonRequest(
                    userCode = mrtrChangeSimRepository.getUserSession().getUserCode(),
                    userFormatType = mrtrChangeSimRepository.getUserType()
                )
            )
            .compose(threadService.applySingleAsync())
            .doFinally { view.start3() }
            .subscribe({
                // Both keys get the same attempt limit, which overwrites any values an earlier
                // getChangeSimConfig call stored. The writes finish before the view is called.
                with(pref) {
                    put("face.detected.customer", configurationRepository.getFaceDetectionAttemptLimit())
                    put("face.detected.id.card", configurationRepository.getFaceDetectionAttemptLimit())
                }
                // The view receives the reason response along with the authorization response that
                // led to it.
                view.showMrtrReasonResult(it, response)
            }, { e ->
                errorService.handle(e, object: ErrorHandler.ErrorCallback {
                    override fun onError(e: Throwable) {
                        errorService.handle(e)
                    }
                    // 401 is left to the default handling
                    override fun shouldHandle(code: Int): Boolean {
                        return code != 401
                    }
                })
            })
        )
    }

}
