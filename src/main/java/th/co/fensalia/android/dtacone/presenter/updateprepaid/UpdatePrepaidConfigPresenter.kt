/*
 * Fetches the prepaid re-registration config, writes its face-not-found counts into preferences,
 * and then shows the config on the View. loadConfig runs the chain, calling onDismiss before the
 * request and onAction when it succeeds or fails. Errors go to the ErrorHandler. attachView must
 * be called first, and a null argument fails the cast.
 */
package th.co.fensalia.android.dtacone.presenter.updateprepaid

import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse

import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ConfigurationRepository
import unnamed.ErrorHandler
import unnamed.MvpView
import unnamed.PreferenceStore
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class UpdatePrepaidConfigPresenter constructor(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler,
        private val pref: PreferenceStore,
        private var configurationRepository: ConfigurationRepository

) : BasePresenter() {

    interface View : MvpView, ActionCallback {

        fun showConfig(data: UpdatePrepaidConfigResponse)

    }

    private lateinit var view: View
    private val subscription: CompositeDisposable by lazy { CompositeDisposable() }

    fun attachView(freezeReExchangeConfigurationView: MvpView?) {
        view = freezeReExchangeConfigurationView as View
    }

    // Stores the face-not-found counts before manual accept, 0 when absent
    private fun saveConfigSingle(config: UpdatePrepaidConfigResponse): Observable<UpdatePrepaidConfigResponse> {

        // Whatever the callable block returns is dropped by the map that follows, so the same
        // config object flows on to the View.
        return Observable.fromCallable {
            with(config.faceNotFoundCountBeforeManualAccept) {
                // run is called directly on a possibly null value rather than through ?., so it
                // runs even when faceNotFoundCountBeforeManualAccept is null, and both keys are
                // always written. For example, customerPhoto 3 and idCard null store 3 and 0.
                this?.customerPhoto.run {
                    pref.putInt("face.detected.customer", this ?: 0)
                }
                this?.idCard.run {
                    pref.putInt("face.detected.id.card", this ?: 0)
                }
            }
        }.map { config }
    }

    private fun onConfigFlowTerminated() {
        view.onAction()
    }

    private fun onConfigLoaded(response: UpdatePrepaidConfigResponse) {
        view.showConfig(response)
    }

    private fun onConfigError(e: Throwable) {
        errorService.handleError(e)
    }

    fun loadConfig() {
        view.onDismiss()
        api.getPrepaidReRegistConfig()
                .flatMap { saveConfigSingle(it) }
                .compose(threadService.ioToMain())
                .doOnTerminate { onConfigFlowTerminated() }
                .subscribe(
                        { onConfigLoaded(it) },
                        { onConfigError(it) }
                )
                .apply { subscription.add(this) }
    }
}
