/*
 * Fetches the prepaid configuration from the API, stores its face-detection counts in preferences,
 * and then passes the configuration to the view. The save step runs in flatMap before the
 * schedulers are applied, so the view only receives a configuration whose counts were saved. A
 * failure in either step goes to ErrorHandler instead.
 */
package th.co.fensalia.android.dtacone.presenter.prepaid

import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse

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
import io.reactivex.ObservableSource

class PrepaidConfigPresenter(
    private val api: ApiService,
    private val threadService: ThreadService,
    private val errorService: ErrorHandler,
    private val pref: PreferenceStore,
    private var configurationRepository: ConfigurationRepository,
) : BasePresenter() {
    private lateinit var view: View
    private val subscription: CompositeDisposable  by lazy { CompositeDisposable(); }

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    /**
     * view.onDismiss runs before the request, and doOnTerminate calls view.onAction whether the
     * chain succeeds or fails.
     */
    fun loadConfig() {
        view.onDismiss()
        subscription.add(
            api.getPrepaidConfig()
                .flatMap { config -> saveConfig(config) }
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading() }
                .subscribe(
                    { response -> handleConfigSuccess(response) },
                    { e -> handleConfigError(e) }
                )
        )
    }

    private fun hideLoading() {
        view.onAction()
    }

    private fun handleConfigSuccess(response: PrepaidConfigResponse) {
        view.showConfig(response)
    }

    private fun handleConfigError(e: Throwable) {
        errorService.handleError(e)
    }

    /**
     * Runs the preference writes, then replaces their Unit result with the same config object so
     * the chain keeps emitting the response.
     */
    private fun saveConfig(config: PrepaidConfigResponse): ObservableSource<PrepaidConfigResponse> {
        return Observable
            .fromCallable { saveFaceConfig(config) }
            .map { returnConfig(config) }
    }

    private fun returnConfig(config: PrepaidConfigResponse): PrepaidConfigResponse {
        return config
    }

    /**
     * Writes the customer and ID-card counts from faceNotFoundCountBeforeManualAccept under two
     * fixed keys. If this throws, showConfig is not called and the error goes to ErrorHandler.
     */
    private fun saveFaceConfig(config: PrepaidConfigResponse) {
        config.faceNotFoundCountBeforeManualAccept.run {
            pref.save("face.detected.customer", this.customer)
            pref.save("face.detected.id.card", this.idCard)
        }
    }

    interface View: MvpView, ActionCallback {
        fun showConfig(config: PrepaidConfigResponse)
    }
}
