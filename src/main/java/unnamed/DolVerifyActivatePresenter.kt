package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.activate_dol.ActivateDolCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest

/**
 * Activating the shop's DOL wallet (J17): the OTP texted to the chosen SIM-R number is checked,
 * and the token that check gives activates the wallet for that number. The session then reads
 * the wallet as active (the Other menu no longer offers activation).
 */
class DolVerifyActivatePresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService,
    private val rtrRepository: RtrRepository,
    private val errorService: ErrorService2
) : BasePresenter() {

    private val disposables = CompositeDisposable()
    private lateinit var view: View

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun dispose() {
        disposables.clear()
    }

    fun verifyAndActivate(simR: String, otp: String, href: String?) {
        view.stop()
        disposables.add(api.verifyOtpV2(VerifyOtpRequest(mobileNumber = simR, otp = otp, href = href, event = EVENT))
            .flatMapCompletable { api.activateDol(ActivateDolCollection(it.token, simR)) }
            .compose(threadService.applySchedulers<Any>())
            .doOnTerminate { view.start3() }
            .subscribe({
                rtrRepository.tokenCollection?.dolStatus = ACTIVE
                view.showActivated()
            }, { error ->
                // A refused OTP or activation is shown on the OTP screen; anything else goes to the error service.
                if (error is ServerErrorException) view.showVerifyError(error.error()) else errorService.handleError(error)
            }))
    }

    interface View : MvpView, LoadingView {
        fun showActivated()
        fun showVerifyError(error: ErrorCollection)
    }

    companion object {
        /** The OTP event DolSimRListFragment requests the code for. */
        const val EVENT = "ACTIVATE_DOL"
        const val ACTIVE = "ACTIVE"
    }
}
