package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

class IdCardReadPresenter(
    private val idCardCommand: IdCardCommand,
    private val threadService: ThreadService2,
    private val cardReaderService: CardReaderService,
    bus: EventBus<Any>,
    bluetoothService: BluetoothService
) : BaseCardPresenter(bus, threadService, bluetoothService) {
    private var view: View2? = null

    override val titleResId: Int
        get() = R.string.id_card_title
    override val noCardResId: Int
        get() = R.string.id_card_no_card
    override val errorResId: Int
        get() = R.string.id_card_no_card
    override val messageResId: Int
        get() = R.string.id_card_card_message

    /**
     * Throws if view is not a View2.
     */
    override fun attachView(view: MvpView) {
        this.view = view as View2
    }

    override fun getAttachedView(): View2? = view

    /**
     * Returns null when no read starts: if the reader is not connected, or if no card is present.
     * Ready is shown before the card check, so it appears even without a card.
     */
    override fun createReadObservable(): RecommendDisposable? {
        if (!cardReaderService.isReaderConnected()) {
            showReaderNotConnected()
            return null
        }

        showReaderReady()

        if (!cardReaderService.isCardPresent()) {
            return null
        }

        view?.stop()

        // The card is read on the reader scheduler, while results reach the view on the main
        // scheduler. When the view is detached, view calls are skipped.
        return Observable.fromCallable {
            idCardCommand.execute(cardReaderService.getCardData())
        }
            .subscribeOn(getReadScheduler(cardReaderService))
            .observeOn(threadService.mainScheduler())
            .doOnTerminate {
                // This runs after success or error, pairing with the stop() above.
                view?.start()
            }.subscribe(
                {
                    view?.showIdCardInfo(it)
                },
                {
                    // A ValidatedRuleException shows its own message; any other failure shows the
                    // generic read error.
                    if (it is ValidatedRuleException) {
                        view?.showError(it.resId)
                    } else {
                        showReadError()
                    }
                }
            )
    }

    interface View2 : BaseCardPresenter.View {
        fun showIdCardInfo(info: IdCardInformationCollection)
    }
}
