package unnamed

import th.co.fensalia.android.dtacone.model.RegisterOwnerCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * Registers the app user (register/owner) with the number, the password, the shop's retailer
 * code and, when a SIM-R confirmed it, that OTP's token; once registered, the view signs in.
 */
class RegisterOwnerPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    private var view: RegisterOwnerView? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: RegisterOwnerView) {
        this.view = view
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    fun registerOwner(registerOwner: RegisterOwnerCollection) {
        registerOwner.setUserId(PhoneNumberFormat.normalize(registerOwner.userId))
        view?.stop()
        subscriptions.add(api.registerOwnerV2(registerOwner)
            .compose(threadService.ioToMain<Void>())
            .doOnTerminate { view?.start3() }
            .subscribe({ }, {
                errorService.handleError(it)
                view?.onRegisterFailure()
            }, { view?.onRegisterOwnerSuccess(registerOwner) }))
    }
}

interface RegisterOwnerView : MvpView, LoadingView {
    fun onRegisterOwnerSuccess(registerOwner: RegisterOwnerCollection)
    fun onRegisterFailure()
}
