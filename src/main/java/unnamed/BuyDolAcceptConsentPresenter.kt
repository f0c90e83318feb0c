/*
 * Builds a consent record from the device's version details, its UDID and the repository's code,
 * sends it, and reports the outcome to the attached view. attachView must run before sendConsent
 * because view is lateinit. sendConsent calls view.stop() before the request and view.start3()
 * when the stream terminates. A success status reaches showSuccess, and any other status or error
 * goes to the error service. The subscription is held in compositeDisposable.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.Version
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolAcceptConsent

class BuyDolAcceptConsentPresenter (
    val api: DtacOneApi,
    val threadService: ThreadService,
    val errorService: ErrorService2,
    val udidService: UDIDService,
    val rtrRepository: RtrRepository
) : BasePresenter() {

    interface View : MvpView, LoadingView {
        fun showSuccess(url: String?)
    }

    /** The Other tab: the accepted terms go on to the price list of the role sent with them. */
    interface View2 : View {
        fun onSearchTextChanged(text: String?)

        /**
         * Implementers of View2 receive the success url as search text through
         * onSearchTextChanged.
         */
        override fun showSuccess(url: String?) = onSearchTextChanged(url)
    }

    lateinit var view: View
    val compositeDisposable = CompositeDisposable()

    fun attachView(mvpView: MvpView?) {
        // The cast throws if the argument is null or does not implement View.
        view = mvpView as View
    }

    fun sendConsent(dialType: Int?, version: Version, url: String? = null) {
        view.stop()
        val buyDolAcceptConsent = BuyDolAcceptConsent(
            rtrService = rtrRepository.rtrInfo.rtrCode,
            dialType = dialType,
            platform = version.platform,
            systemVersion = version.osVersion,
            deviceModel = version.deviceModel,
            appVersion = version.appVersion,
            deviceId = udidService.getUdid()
        )
        compositeDisposable.add(api.acceptBuyDolConsent(buyDolAcceptConsent)
            .compose(threadService.applySchedulers())
            .doOnTerminate {view.start3()}
            .subscribe({
                // A reply with any status other than SUCCESS is reported as an error by passing a
                // bare Throwable to the error service.
                if (it.status == ResultConstants.SUCCESS) {
                    view.showSuccess(url)
                } else {
                    errorService.handleError(Throwable())
                }
            },
                {
                    errorService.handleError(it)
                }))
    }
}
