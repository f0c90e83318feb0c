package unnamed

import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.CheckPostcodeCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpFormCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeDataCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * The legacy port-in's ID card preview (MnpPreviewCardFragment, DaggerAppComponent's
 * MnpPreviewCardPresenter): the card read by the reader is checked for the port-in
 * (portin/card/validate/v2, as the typed form is) and the postcode of its district is looked up
 * (portin/card/postcode); both answers open the SIM card step.
 */
class PreviewCardPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View : MvpView, Lifecycle2 {
        fun openSimCardFragment(allowPackage: MnpAllowCollection, postcodeData: PostcodeDataCollection)
        fun showServerError(exception: ServerErrorException)
        fun showError(msg: String)
    }

    private lateinit var view: View

    private val subscriptions by lazy { CompositeSubscription() }

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun stop() {
        subscriptions.clear()
    }

    override fun detachView() {
        subscriptions.clear()
    }

    /** The smart card path's document type is "01" (Thai ID card); the card's date is Buddhist-era. */
    fun confirmForm(phoneNumber: String, cardInfo: IdCardInformationCollection, portType: String, registerType: String) {
        val form = MnpFormCollection(
            phoneNumber, portType, registerType, "01", cardInfo.idNumber ?: "",
            DateUtil.toServiceDate(cardInfo.birthDate)
        )
        view.stop()
        subscriptions.add(api.validateMnpPortIn(form)
            .flatMap { allow ->
                api.checkMnpPostcode(CheckPostcodeCollection(cardInfo.amphur, cardInfo.province))
                    .map { postcodes -> Pair(allow, postcodes.postcodeData?.firstOrNull()) }
            }
            .compose(threadService.applySchedulers())
            .doOnTerminate { view.start3() }
            .subscribe({ (allow, postcode) ->
                if (postcode == null) {
                    view.showError(cardInfo.amphur + " " + cardInfo.province)
                } else {
                    view.openSimCardFragment(allow, postcode)
                }
            }, this::handleError))
    }

    /** The codes of a refused card are shown by the screen, which returns to the package sets. */
    private fun handleError(throwable: Throwable) {
        if (throwable is ServerErrorException && throwable.error().code in listOf("10055138", "10055136")) {
            view.showServerError(throwable)
        } else {
            errorService.handle(throwable)
        }
    }
}
