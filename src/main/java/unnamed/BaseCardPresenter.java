package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the ID-card read presenters. While the screen is shown (resume .. pause) it follows the
 * reader: a reader attached or detached (a reader event on the bus) starts a new read. The
 * subclass reads the card (readCard) and names the screen's texts; this class tells the screen
 * whether a reader is there and when a read failed.
 */
public abstract class BaseCardPresenter extends BasePresenter {

    private final EventBus<Object> eventBus;
    private final ThreadService threadService;
    private final BluetoothService bluetoothService;

    private rx.Subscription readerEvents;
    private Disposable reading;

    protected BaseCardPresenter(EventBus<Object> eventBus, ThreadService threadService, BluetoothService bluetoothService) {
        this.eventBus = eventBus;
        this.threadService = threadService;
        this.bluetoothService = bluetoothService;
    }

    public abstract BaseView getView();

    /** Starts reading the card in the reader; null when no read starts. */
    public abstract Disposable readCard();

    public abstract int getTitleResId();

    /** Shown while a reader is there. */
    public abstract int getMessageResId();

    public abstract int getSecondaryMessageResId();

    /** Shown while no reader is there. */
    public abstract int getErrorMessageResId();

    public void resume() {
        pause();
        readerEvents = eventBus.toObservable(CardReaderHandler.CardReaderEvent.class)
                .filter(event -> event.getWhat() == CardReaderHandler.READER_CHANGED)
                .subscribe(event -> startReading());
    }

    public void pause() {
        if (readerEvents != null) readerEvents.unsubscribe();
        readerEvents = null;
    }

    /** Reads the card (a read still running is dropped first). */
    public void startReading() {
        if (reading != null) reading.dispose();
        reading = readCard();
    }

    @Override
    public void stop() {
        pause();
        if (reading != null) reading.dispose();
        reading = null;
    }

    public void release() {
        stop();
    }

    /** Whether a Bluetooth reader is connected (a USB reader is the card source's to tell). */
    public boolean isBluetoothReaderConnected() {
        return bluetoothService.isReaderConnected();
    }

    protected void onReaderUnavailable() {
        getView().setWarningText(getErrorMessageResId());
    }

    protected void onReaderAvailable() {
        getView().setWarningText(getMessageResId());
    }

    protected void onReadError() {
        getView().showError();
    }

    /** Runs the read on the reader's own thread (the card source's io scheduler). */
    protected <T> ObservableTransformer<T, T> withReader(CardReaderService cardSource) {
        return upstream -> upstream.subscribeOn(cardSource.getThreadService().getIoScheduler());
    }

    public interface BaseView extends MvpView {
        void setWarningText(int resId);

        void showError();

        default void showProgress() {
        }

        default void hideProgress() {
        }
    }
}
