package unnamed

import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.login.Cli
import rx.subscriptions.CompositeSubscription

/**
 * The sign-in screens' start-up calls: start() fetches the "what's new" version entry, and
 * fetchPhoneNumber() asks the operator network for the number of the SIM this device connects
 * with (CLI), so login can be prefilled. Failures of either call are left silent: the screens work
 * without them.
 */
class CliPresenter(
    private val api: RetailerApi,
    @Suppress("unused") private val temporaryCache: TemporaryCache,
    private val threadService: ThreadService2
) : BasePresenter() {

    private val subscriptions = CompositeSubscription()
    private var view: CliView? = null

    fun attachView(view: CliView) {
        this.view = view
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    override fun start() {
        subscriptions.add(api.getWhatNew()
            .subscribeOn(rx.schedulers.Schedulers.from { threadService.ioScheduler().scheduleDirect(it) })
            .observeOn(rx.schedulers.Schedulers.from { threadService.mainScheduler().scheduleDirect(it) })
            .subscribe({ it?.let { whatNew: WhatNewCollection -> view?.showWhatNewList(whatNew) } }, { }))
    }

    fun fetchPhoneNumber() {
        subscriptions.add(api.getCli(CLI_URL)
            .subscribeOn(rx.schedulers.Schedulers.from { threadService.ioScheduler().scheduleDirect(it) })
            .observeOn(rx.schedulers.Schedulers.from { threadService.mainScheduler().scheduleDirect(it) })
            .subscribe({ cli: Cli? ->
                cli?.number?.takeIf { it.isNotEmpty() }?.let {
                    view?.showErrorMessage(it)
                }
            }, { }))
    }

    companion object {
        /** The operator's number-identification service, relative to the API base. */
        const val CLI_URL = "mrtrlogin/cli"
    }
}
