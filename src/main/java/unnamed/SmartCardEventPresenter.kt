package unnamed

import rx.Subscription

/**
 * Follows the card reader while the ID card camera is shown: a reader plugged in offers the
 * switch to reading the card (View.onSuccess); a reader removed or a failed read tells the
 * screen (View.onFailure), which stays on the camera.
 */
class SmartCardEventPresenter(private val eventBus: EventBus<Any>) : BasePresenter() {

    private var view: View? = null
    private var events: Subscription? = null

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    /** Starts following the reader (again); called when the screen starts. */
    fun initialize() {
        dispose()
        events = eventBus.toObservable(CardReaderHandler.CardReaderEvent::class.java)
            .subscribe { event ->
                when {
                    event.what == CardReaderHandler.READER_CHANGED && event.connected -> view?.onSuccess()
                    event.what == CardReaderHandler.READER_CHANGED || event.what == CardReaderHandler.CARD_READ_FAILED -> view?.onFailure()
                }
            }
    }

    override fun dispose() {
        events?.unsubscribe()
        events = null
    }

    interface View : MvpView {
        fun onSuccess()
        fun onFailure()
    }
}
