package unnamed

import th.co.fensalia.android.dtacone.model.register.RegisterCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * Registers the app user (register/owner, J03) with the number, password and retailer code, and
 * the shop's SIM-R (with its OTP token) or the owner's ID card; once registered, the view signs
 * in with the number and password.
 */
open class RegisterPresenter(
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

    fun register(simRToken: String?, phoneNumber: String, password: String, rtrCode: String?, simRNumber: String?,
                 idCard: String?) {
        val number = PhoneNumberFormat.normalize(phoneNumber)
        val request = RegisterCollection(simRToken.orEmpty(), number, rtrCode, simRNumber.orEmpty(), idCard.orEmpty(), password)
        request.setUserId(number)
        view?.stop()
        subscriptions.add(api.registerOwner(request)
            .compose(threadService.ioToMain<Void>())
            .doOnTerminate { view?.start3() }
            .subscribe({ }, { errorService.handleError(it) }, { view?.onRegistrationResult(number, password) }))
    }

    interface View : MvpView, LoadingView {
        /** Registered: sign in with [rtrCode] (the registered number) and [phoneNumber] (its password). */
        fun onRegistrationResult(rtrCode: String, phoneNumber: String)
    }
}

/** The no-SIM-R step registers the same way (with the ID card). */
class RegisterNoSimPresenter(api: RetailerApi, threadService: ThreadService, errorService: ErrorService) :
    RegisterPresenter(api, threadService, errorService)
