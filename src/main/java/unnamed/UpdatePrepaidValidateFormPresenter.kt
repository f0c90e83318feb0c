/*
 * Presenter for the prepaid update form, with two requests held in one CompositeSubscription that
 * onCleared clears. checkCameraAllowance formats the number with the Thailand calling code, asks
 * the API for the camera allowance, and passes errors to errorService. loadPostcodes validates a
 * card, then shows the returned postcode list or an error on the view.
 */
package unnamed

import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidAllowCamera
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

class UpdatePrepaidValidateFormPresenter @Inject constructor(
        private val api: DtacOneApi,
        private val errorService: ErrorService2,
        private val threadService: ThreadService2
) : BasePresenter() {
    private lateinit var view: View
    private val compositeDisposable = CompositeSubscription()
    override fun onCleared() {
        // clear unsubscribes every held request but keeps the composite usable for later
        // additions.
        compositeDisposable.clear()
    }

    fun attachView(mvpView: MvpView?) {
        // Must be called before loadPostcodes, because view is lateinit. A null argument or one
        // that is not a View makes the cast throw.
        view = mvpView as View
    }

    fun checkCameraAllowance(msisdn: String) {
        // fetchPostcodes calls getUpdateCamera, so the value reaching onCameraAllowed is the
        // camera allowance for the formatted number.
        compositeDisposable.add(Observable.just(msisdn)
                .map { formatPhoneNumber(it) }
                .flatMap { fetchPostcodes(it) }
                .compose(threadService.applySchedulers())
                .subscribe({ onCameraAllowed(it) }, { handleError(it) })
        )

    }

    private fun onCameraAllowed(camera: UpdatePrepaidAllowCamera) {

    }

    private fun formatPhoneNumber(msisdn: String): String {
        return PhoneNumberFormat.format(msisdn, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
    }

    private fun fetchPostcodes(msisdn: String): Observable<UpdatePrepaidAllowCamera> {
        return api.getUpdateCamera(msisdn)
    }

    private fun handleError(throwable: Throwable) {
        errorService.handle(throwable)
    }

    fun loadPostcodes(card: CardCollection) {
        // view.stop here is paired with view.start3 in hideLoading, which runs on every outcome.
        view.stop()
        compositeDisposable.add(api.validatePrepaidCard(card)
                .compose(threadService.applySchedulers())
                .doAfterTerminate { hideLoading() }
                .subscribe({ showPostcodes(it) }, { showPostcodeLoadError(it) }))
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun showPostcodes(postcodeList: PrepaidPostcodeListCollection) {
        view.showPostcodeList(postcodeList)
    }

    private fun showPostcodeLoadError(throwable: Throwable) {
        // The error goes to errorService first, and only then does the view show its postcode
        // error.
        errorService.handle(throwable)
        view.showPostcodeError()
    }

    interface View : MvpView, Lifecycle2 {
        fun showPostcodeList(postcodeList: PrepaidPostcodeListCollection)
        fun showPostcodeError()
    }
}
