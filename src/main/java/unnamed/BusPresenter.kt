/*
 * Listens on the event bus for BusResult events and turns each one into a success or failure call
 * on the attached view. The view is lateinit, so attachView (or attach) must run before start (or
 * register) subscribes. unregister and onDestroy clear the subscription, and a later start
 * subscribes again.
 */
package unnamed

import rx.subscriptions.CompositeSubscription

class BusPresenter(
    private val bus: RxEventBus<Any>,
    private val threadService: ThreadService2
) : BasePresenter() {

    private val disposables = CompositeSubscription()

    lateinit var view: BusView

    override fun onDestroy() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as BusView
    }

    override fun start() {
        subscribeToResults()
    }

    /** The eSIM receipt form's names: attach the view, follow the bus while resumed, stop following it on pause. */
    fun attach(view: MvpView) = attachView(view)

    fun register() = start()

    fun unregister() {
        disposables.clear()
    }

    private fun subscribeToResults() {
        disposables.add(
            bus.toObservable(BusResult::class.java)
                .compose(threadService.scheduler())
                .onErrorReturn {
                    // Errors are reported as result code 3
                    BusResult(3)
                }
                .subscribe {
                    // Codes 2 and 3 both end in onFailure, and any other code is ignored.
                    when (it.code) {
                        1 -> view.onSuccess()
                        2 -> view.onFailure()
                        3 -> view.onFailure()
                    }
                }
        )
    }

    interface BusView : MvpView, Lifecycle2 {
        fun onSuccess()
        fun onFailure()
    }
}
