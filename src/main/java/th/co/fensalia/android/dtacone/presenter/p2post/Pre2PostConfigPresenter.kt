/*
 * Loads the pre-to-post configuration from the API, stores its face-not-found counts in
 * preferences, and then rebuilds the response with a list of file names, one for each optional
 * image, before handing it to the view. These steps form a single chain, and each flatMap passes
 * the config onward, so a failure at any step skips showConfig and goes to the error handler.
 * onAction is called whenever the chain terminates, on success or error. attachView must come
 * first, because view is lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.p2post

import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse

import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.FileNameUtils
import unnamed.MvpView
import unnamed.PreferenceStore
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class Pre2PostConfigPresenter(private val api: ApiService,
                              private val threadService: ThreadService,
                              private val errorService: ErrorHandler,
                              private val pref: PreferenceStore): BasePresenter() {
    private val subscription by lazy { CompositeDisposable() }

    private lateinit var view: View

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun loadConfig() {
        view.onDismiss()

        subscription.add(api.getPre2PostConfig()
                .flatMap(this::saveFaceDetectionCounts)
                .flatMap(this::createNumberList)
                .compose(threadService.schedulerTransformer())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::showConfig, this::handleError))
    }

    private fun saveFaceDetectionCounts(config: Pre2PostConfigResponse):
            Observable<Pre2PostConfigResponse> {
        // fromCallable runs the preference writes only when subscribed. Its Unit result is then
        // replaced by the original config, so the chain keeps carrying the config.
        return Observable.fromCallable { storeFaceCounts(config) }.map(passConfig(config))
    }

    // Missing counts are stored as 0
    private fun storeFaceCounts(config: Pre2PostConfigResponse) {
        pref.putInt("face.detected.customer",
                config.faceNotFoundCountBeforeManualAccept?.customerPhoto ?: 0)
        pref.putInt("face.detected.id.card",
                config.faceNotFoundCountBeforeManualAccept?.idCard ?: 0)
    }

    private fun createNumberList(config: Pre2PostConfigResponse):
            Observable<Pre2PostConfigResponse> {
        // range(1, n) emits 1 to n. An imageOptionals of 3 gives three names, from toFileName(1)
        // through toFileName(3). A value of 0 gives an empty list, and a negative count makes
        // range throw.
        return Observable.range(1, config.imageOptionals)
                .map(this::toNumberString)
                .toList()
                .map(withNumberList(config))
                .toObservable()
    }

    private fun toNumberString(number: Int): String {
        return FileNameUtils.toFileName(number)
    }

    private fun withNumberList(config: Pre2PostConfigResponse): (MutableList<String>) -> Pre2PostConfigResponse {
        // Copies the other fields of the config unchanged, takes the KYC flag from
        // isKYCRequireVerifyJC(), and passes false as the last argument.
        return { numbers ->
            Pre2PostConfigResponse(config.imageOptionals,
                    config.faceRecognition,
                    config.faceNotFoundCountBeforeManualAccept,
                    config.invoiceAlertMethod,
                    config.isKYCRequireVerifyJC(),
                    numbers,
                    false)
        }
    }

    private fun hideProgress() {
        view.onAction()
    }

    private fun showConfig(response: Pre2PostConfigResponse) {
        view.showConfig(response)
    }

    private fun handleError(e: Throwable) {
        errorService.handle(e)
    }

    private fun passConfig(config: Pre2PostConfigResponse): (Unit) -> Pre2PostConfigResponse {
        return { config }
    }

    interface View: MvpView, ActionCallback {
        fun showConfig(response: Pre2PostConfigResponse)
    }
}
