package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/**
 * The smart-card step of a registration: while the screen is shown ([startReader] .. [stopReader])
 * it follows the reader (USB or Bluetooth, [CardReaderService]); [readCard] reads the citizen-ID
 * card in it off the main thread, saves the card image (drawn by [IdCardWatermarker], under
 * [setImageName], idcard.jpg by default) and the card's photo (face.jpg), and hands the card
 * data to the screen. Without a reader, or without a card in it, the screen gets a warning
 * instead; a card the rules refuse, or a failed read, gives an error dialog.
 */
open class CardReaderPresenter(
    private val idCardReader: IdCardReader,
    private val threadService: ThreadService2,
    private val cardReaderService: CardReaderService,
    private val bus: EventBus<Any>,
    private val bitmapUtil: BitmapUtil,
    private val idCardWatermarker: IdCardWatermarker
) : BasePresenter() {

    private val disposables = CompositeDisposable()

    private var view: CardReaderView? = null

    private var imageName = IDCARD_FILE

    private var readerEvents: rx.Subscription? = null

    fun attachView(view: CardReaderView) {
        this.view = view
    }

    override fun detachView() {
        stopReader()
        view = null
    }

    fun setImageName(name: String) {
        imageName = name
    }

    /** Reads the card again whenever a reader is attached or detached while the screen is shown (a second start replaces the first). */
    fun startReader() {
        readerEvents?.unsubscribe()
        readerEvents = bus.toObservable(CardReaderHandler.CardReaderEvent::class.java)
            .filter { it.what == CardReaderHandler.READER_CHANGED }
            .subscribe { readCard() }
    }

    fun stopReader() {
        readerEvents?.unsubscribe()
        readerEvents = null
        disposables.clear()
    }

    fun readCard() {
        if (!cardReaderService.isAvailable()) {
            view?.showWarning(R.string.mrtr_change_sim_card_reader_unavailable)
            return
        }
        if (!cardReaderService.isReady()) {
            view?.showWarning(R.string.id_card_no_card)
            return
        }
        view?.showProgress(R.string.id_card_card_message)
        disposables.add(
            Observable.fromCallable { idCardReader.read(cardReaderService.getCard()).also { saveImages(it) } }
                .subscribeOn(threadService.getIoScheduler())
                .observeOn(threadService.getMainScheduler())
                .subscribe(
                    { view?.onCardRead(it) },
                    {
                        view?.showErrorDialog(
                            if (it is ValidatedRuleException) it.resId else R.string.message_card_reader_cannot_read_data_please_retry
                        )
                    }
                )
        )
    }

    private fun saveImages(cardInformation: IdCardInformationCollection) {
        idCardWatermarker.saveIdCardImage(cardInformation, imageName)
        cardInformation.photo?.let { bitmapUtil.saveBitmap(it, FACE_FILE) }
    }

    interface CardReaderView : MvpView {
        fun onCardRead(cardInformation: IdCardInformationCollection)

        fun showWarning(resId: Int)

        fun showErrorDialog(resId: Int) = showError()

        /** The card is being read (a screen without a progress view shows it as a warning; the eSIM screen as its loading message). */
        fun showProgress(progressMessageRes: Int) = showLoading(progressMessageRes)

        fun showLoading(textRes: Int) = showWarning(textRes)

        /** The card could not be read (a screen that shows no message of its own; the eSIM screen takes it as onCardReaderError). */
        fun showError() = onCardReaderError()

        fun onCardReaderError() {}
    }

    companion object {
        const val IDCARD_FILE = "idcard.jpg"
        const val FACE_FILE = "face.jpg"
    }
}
