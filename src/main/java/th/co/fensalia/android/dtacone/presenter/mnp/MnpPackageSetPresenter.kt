/*
 * Loads package sets for a SIM card and shows them on the view together with the register type
 * that was asked for. loadPackageSets packs its three arguments into a SimCardCollection, calls
 * getPackageSetVersion2, calls view.stop() before the request and view.start3() when it ends.
 * Errors go straight to ErrorService2. attachView must come before loadPackageSets, and detachView
 * clears the pending subscriptions.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardCollection
import unnamed.BasePresenter
import rx.subscriptions.CompositeSubscription
import unnamed.DtacOneApi
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.ThreadService2

class MnpPackageSetPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View2 : MvpView, Lifecycle2 {
        fun showPackageSets(packages: PackageSetCollection, registerType: String)
    }

    private lateinit var view: View2

    private val subscriptions by lazy { CompositeSubscription() }

    override fun detachView() {
        subscriptions.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as View2
    }

    private fun hideProgress() = view.start3()

    private fun onPackageSetLoaded(
        registerType: String,
        packages: PackageSetCollection
    ) = view.showPackageSets(packages, registerType)

    private fun handleError(throwable: Throwable) = errorService.handle(throwable)

    fun loadPackageSets(
        simCardNumber: String = "",
        registerType: String,
        portType: String = ""
    ) {
        // The default empty strings are sent as they are. For example,
        // loadPackageSets(registerType = "X") sends SimCardCollection("", "X", "").
        val data = SimCardCollection(simCardNumber, registerType, portType)

        view.stop()
        subscriptions.add(
            api.getPackageSetVersion2(data).compose(threadService.applySchedulers())
                .doOnTerminate(this::hideProgress)
                .subscribe({ onPackageSetLoaded(registerType, it) }, this::handleError)
        )
    }

}
