/*
 * Fetches the retailer consent and saves its acceptance through RetailerApi, passing each result
 * to the attached view together with the caller's position. attachView must run first, because
 * view is lateinit and every request calls it. It casts the given MvpView to View, so a view that
 * does not implement View fails there. Each request calls view.stop() before subscribing and
 * view.start3() when the stream ends. Its disposable goes into one shared composite, and any error
 * goes to serverErrorService.
 */
package th.co.fensalia.android.dtacone.presenter.self_update

import th.co.fensalia.android.dtacone.model.consent.ConsentResponse
import th.co.fensalia.android.dtacone.model.consent.SaveConsentRequest
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import unnamed.Lifecycle2
import unnamed.ActionCallback
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.TemporaryCache
import unnamed.ThreadService

class SelfUpdateConsentPresenter(
    private val api: RetailerApi,
    private val serverErrorService: ErrorService2,
    private val threadService: ThreadService,
    private val temporaryCache: TemporaryCache
) : BasePresenter() {
    private lateinit var view: SelfUpdateConsentPresenter.View

    interface View : MvpView, ActionCallback, Lifecycle2 {
        fun showConsent(consent: ConsentResponse, position: Int)
        fun showConsentSaved(position: Int)
    }

    /**
     * The view as the profile viewer implements it: the consent is shown in a dialog whose
     * acceptance the view saves (saveConsent), and once saved, onConsentAccepted opens the edit
     * the request code names.
     */
    interface View2 : View {
        fun showConsentDialog(consent: ConsentResponse, requestCode: Int)
        fun saveConsent(requestCode: Int, value: Any?)
        fun onConsentAccepted(requestCode: Int, data: Any?)

        /**
         * The position is passed on unchanged as the dialog's request code, so saveConsent and
         * onConsentAccepted later receive the same number.
         */
        override fun showConsent(consent: ConsentResponse, position: Int) = showConsentDialog(consent, position)

        /**
         * No data comes with the acceptance here; only the request code reaches onConsentAccepted.
         */
        override fun showConsentSaved(position: Int) = onConsentAccepted(position, null)
    }

    /**
     * Created on the first request and shared by loads and saves.
     */
    private val subscription by lazy {
        CompositeDisposable2()
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun loadConsent(position: Int) {
        view.stop()
        subscription.add(api.getRetailerConsent()
                .compose(threadService.schedulerTransformer())
                .doOnTerminate {
                    hideLoadingAfterLoad()
                }
                .subscribe(
                        { onLoadConsentSuccess(position, it) },
                        { onLoadConsentError(it) }
                ))
    }

    private fun hideLoadingAfterLoad() {
        view.start3()
    }

    private fun onLoadConsentSuccess(position: Int, response: ConsentResponse) {
        view.showConsent(response, position)
    }

    private fun onLoadConsentError(throwable: Throwable) {
        serverErrorService.handleError(throwable)
    }

    fun saveConsent(request: SaveConsentRequest, position: Int) {
        view.stop()
        // Any emitted StatusResponse counts as saved: none of its fields are read before
        // showConsentSaved is called.
        subscription.add(api.acceptRetailerConsent(request)
                .compose(threadService.schedulerTransformer())
                .doOnTerminate {
                    hideLoadingAfterSave()
                }
                .subscribe(
                        { onSaveConsentSuccess(position, it) },
                        { onSaveConsentError(it) }
                ))
    }

    private fun hideLoadingAfterSave() {
        view.start3()
    }

    private fun onSaveConsentSuccess(position: Int, response: StatusResponse) {
        view.showConsentSaved(position)
    }

    private fun onSaveConsentError(throwable: Throwable) {
        serverErrorService.handleError(throwable)
    }
}
