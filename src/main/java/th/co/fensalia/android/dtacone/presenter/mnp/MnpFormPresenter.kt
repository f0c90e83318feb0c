/*
 * Validates a number-porting form. submitForm puts the form in a stream, rewrites its birth date
 * through DatePresenter, sends it to DtacOneApi.validateMnpPortIn and shows the returned allow
 * collection. The view is cast and stored by attachView, so attachView must come before
 * submitForm. Failures go to handleSubmitError. It asks ErrorService2 to skip status 401, shows
 * two known server codes on the view and returns every other code to the service's one-argument
 * handler. Subscriptions collect in a CompositeSubscription, and detachView clears it.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpFormCollection
import unnamed.BasePresenter
import rx.subscriptions.CompositeSubscription
import unnamed.DatePresenter
import unnamed.DtacOneApi
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import rx.Observable
import unnamed.ThreadService2

class MnpFormPresenter(
        private val api: DtacOneApi,
        val serverErrorService: ErrorService2,
        private val threadService: ThreadService2) : BasePresenter() {

    interface View : MvpView, Lifecycle2 {
        fun showAllowCollection(allow: MnpAllowCollection)
        fun showServerError(throwable: ServerErrorException)
    }

    private lateinit var view: View

    private val subscription by lazy { CompositeSubscription() }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    override fun detachView() {
        super.detachView()
        // CompositeSubscription.clear() unsubscribes the pending requests but leaves the composite
        // usable, so submitForm still works after a detach and re-attach.
        subscription.clear()
    }

    private fun encodeCollection(formCollection: MnpFormCollection): MnpFormCollection {
        // The first five components are copied unchanged. The sixth, the birth date, is replaced
        // by its encoded form.
        val (subscriberNumber, portType, registerType, documentType, idCardNumber) = formCollection

        val encoded = encodeBirthDate(formCollection)
        return MnpFormCollection(subscriberNumber, portType, registerType, documentType, idCardNumber, encoded)
    }

    private fun encodeBirthDate(formCollection: MnpFormCollection): String {
        val (_, _, _, _, _, birthDate) = formCollection
        // Each call builds a new DatePresenter.
        return DatePresenter().encodeDate(birthDate)
    }

    private fun sendMnpForm(formCollection: MnpFormCollection) = api.validateMnpPortIn(formCollection)

    private fun hideProgress() {
        view.start3()
    }

    private fun onAllowCollection(allowCollection: MnpAllowCollection){
        view.showAllowCollection(allowCollection)
    }

    private fun handleSubmitError(throwable : Throwable) {
        serverErrorService.handle(throwable, object: ErrorService2.ErrorCallback {
            override fun shouldHandle(statusCode: Int): Boolean {
                // Returns true for every status except 401.
                return statusCode != 401
            }

            override fun onError(throwable: Throwable) {
                // The cast throws ClassCastException if the service passes any other throwable
                // type.
                val error = (throwable as ServerErrorException)

                // The code is compared as a string, so "10055138" matches only that exact text.
                val code = error.error().code
                // the view shows its own message for these codes
                when (code) {
                    "10055138",
                    "10055136" ->
                        view.showServerError(error)
                    else -> serverErrorService.handle(throwable)
                }
            }
        })
    }

    fun submitForm(form: MnpFormCollection) {
        view.stop()
        // Encoding runs inside the stream. If encodeDate throws, the exception reaches
        // handleSubmitError instead of the caller of submitForm.
        subscription.add(Observable.just(form)
                .map(this::encodeCollection)
                .flatMap(this::sendMnpForm)
                .compose(threadService.applySchedulers())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::onAllowCollection, this::handleSubmitError))
    }

}
