/*
 * Reads an ID card and shows the result on an attached view. readCard delegates to
 * createReadObservable, which reads only from a connected, ready reader, applies withReader,
 * delivers on the main scheduler and brackets the read with the view's stop() and start3(). View
 * calls do nothing until attachView runs.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import unnamed.IdCardReader as IdCardCommand

class IdCardReadPresenter(
    private val idCardCommand: IdCardCommand,
    private val threadService: ThreadService2,
    private val cardReaderService: CardReaderService,
    bus: EventBus<Any>,
    bluetoothService: BluetoothService
) : BaseCardPresenter(bus, threadService, bluetoothService) {
    private var view: View2? = null

    override fun getTitleResId(): Int = R.string.id_card_title
    override fun getSecondaryMessageResId(): Int = R.string.id_card_no_card
    override fun getErrorMessageResId(): Int = R.string.id_card_no_card
    override fun getMessageResId(): Int = R.string.id_card_card_message

    fun attachView(view: MvpView) {
        this.view = view as View2
    }

    override fun getView(): View2? = view

    override fun readCard(): Disposable? = createReadObservable()

    /**
     * Returns null when no read starts; otherwise the returned Disposable is the only handle for
     * cancelling the read.
     */
    fun createReadObservable(): Disposable? {
        if (!cardReaderService.isReaderConnected()) {
            onReaderUnavailable()
            return null
        }

        onReaderAvailable()

        // The reader can be connected yet not ready: onReaderAvailable has already run, but no
        // read starts and null is returned.
        if (!cardReaderService.isReady()) {
            return null
        }

        view?.stop()

        return Observable.fromCallable {
            idCardCommand.read(cardReaderService.getCard())
        }
            .compose(withReader(cardReaderService))
            .observeOn(threadService.mainScheduler())
            .doOnTerminate {
                view?.start3()
            }.subscribe(
                {
                    view?.showIdCardInfo(it)
                },
                {
                    // A ValidatedRuleException carries its own message resource; any other error
                    // falls back to errorMessageResId, which is id_card_no_card.
                    if (it is ValidatedRuleException) {
                        view?.showProgressDialog(it.resId)
                    } else {
                        view?.showProgressDialog(errorMessageResId)
                    }
                }
            )
    }

    /** The card screen: stop()/start3() show and hide the read in progress (BaseFragment's). */
    interface View2 : BaseCardPresenter.BaseView {
        fun showIdCardInfo(info: IdCardInformationCollection?)
        fun onProgress(progress: Int)
        fun showWarning(messageId: Int)
        fun showProgressDialog(resId: Int)
        fun stop()
        fun start3()

        /**
         * Maps BaseView's callbacks onto this view's methods: warnings go to showWarning, and
         * errors show the no-card message through showProgressDialog.
         */
        override fun setWarningText(resId: Int) = showWarning(resId)

        override fun showError() = showProgressDialog(R.string.id_card_no_card)
    }
}
