package unnamed

import th.co.fensalia.android.dtacone.model.SimRInfoCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * Asks whether a number is a shop's SIM-R (check/simr/{number}). A SIM-R comes back with its
 * retailer code (onSimRInfoResult); for any other number the view gets the number back
 * (onPhoneRequestResult).
 */
class PhoneRequestPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    private var view: View? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    /** The registering number, after its OTP is checked. */
    fun requestSimRInfo(phoneNumber: String) = check(phoneNumber)

    /** The SIM-R number typed on the request page, after its OTP is sent. */
    fun submitPhone(phoneNumber: String) = check(phoneNumber)

    private fun check(phoneNumber: String) {
        view?.stop()
        subscriptions.add(api.getSimRInfo(PhoneNumberFormat.normalize(phoneNumber))
            .compose(threadService.ioToMain<SimRInfoCollection>())
            .doOnTerminate { view?.start3() }
            .subscribe({
                if (it != null && !it.userId.isNullOrBlank()) view?.onSimRInfoResult(it)
                else view?.onPhoneRequestResult(phoneNumber)
            }, {
                errorService.handleError(it)
                view?.onCallFailure()
            }))
    }

    interface View : MvpView, LoadingView {
        fun onSimRInfoResult(simRInfo: SimRInfoCollection)
        fun onPhoneRequestResult(phoneNumber: String)
        fun onCallFailure()
    }
}
