/*
 * Reads an ID card through a card reader and shows it on an attached view. start() resumes
 * tracking the reader and starts reading. readCard() checks the reader, shows progress, reads the
 * card, saves its images, then switches to the main scheduler to hide progress and show either the
 * card or an error. The view must be attached before readCard runs, because it is used without a
 * null check.
 */
package unnamed;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;

public class IdCardCapturePresenter extends BaseCardPresenter {
  public IdCardReader idCardReader;
  public ThreadService scheduler;
  public IdCardWatermarker imageComposer;
  public BitmapUtil imageStorage;
  public CardReaderService cardSource;
  public DatabaseFiles barcodeReader;
  /**
   * Must not be null, because saveImages unboxes it. When true, the card image and the barcode
   * merge are not written, but the face photo still is.
   */
  public Boolean manualInput = false;

  public View view;

  public IdCardCapturePresenter(
    IdCardReader idCardReader,
    ThreadService scheduler,
    CardReaderService cardSource,
    EventBus<Object> eventBus,
    IdCardWatermarker imageComposer,
    BitmapUtil imageStorage,
    BluetoothService bluetoothService,
    DatabaseFiles barcodeReader
  ) {
    super(eventBus, scheduler, bluetoothService);

    this.idCardReader = idCardReader;
    this.scheduler = scheduler;
    this.cardSource = cardSource;
    this.imageComposer = imageComposer;
    this.imageStorage = imageStorage;
    this.barcodeReader = barcodeReader;
  }

  public void attachView(MvpView view) {
    // The cast throws ClassCastException unless the view implements this class's View interface.
    this.view = (View) view;
  }

  @Override
  public View getView() {
    return view;
  }
  public void setManualInput(Boolean manualInput) { this.manualInput = manualInput; }

  /** Drops the read in progress and stops following the reader, ahead of a fresh start. */
  public void reset() {
    stop();
  }

  /** Follows the reader again and reads the card now in it. */
  @Override
  public void start() {
    resume();
    startReading();
  }

  @Override
  public Disposable readCard() {
    // An absent reader is reported and no read starts. A reader that is present but not ready gets
    // the available callback and still returns null, so callers must accept a null Disposable.
    if (!cardSource.isAvailable()) {
      onReaderUnavailable();
      return null;
    }
    onReaderAvailable();

    if (!cardSource.isReady()) {
      return null;
    }

    view.showProgress();

    // saveImages comes before observeOn, so the files are written before the switch to the main
    // scheduler. doFinally hides progress after either a result or an error.
    return Observable.fromCallable(this::loadIdCard)
      .compose(withReader(cardSource))
      .doOnNext(this::saveImages)
      .observeOn(scheduler.mainScheduler())
      .doFinally(this::onLoadingFinished)
      .subscribe(this::showResult, this::handleError);
  }

  private IdCardInformationCollection loadIdCard() throws Exception {
    return idCardReader.read(cardSource.getCard());
  }

  private void saveImages(
    IdCardInformationCollection cardInfoCollection
  ) {
    Bitmap croppedIdCard = imageComposer.drawIdCard(cardInfoCollection);

    // The card image is drawn in every case but written only without manual input.
    if (!manualInput){
      imageStorage.saveBitmap(croppedIdCard, "idcard.jpg");
    }
    imageStorage.saveBitmap(cardInfoCollection.getPhoto(), "face.jpg");

    // The merge needs both a non-manual read and an existing barcode.jpg. It combines the card
    // image with the stored barcode into merge.jpg.
    if ( !manualInput && barcodeReader.hasFile("barcode.jpg") ) {
      Bitmap barcodeImage = imageStorage.loadBitmap("barcode.jpg");
      Bitmap Image = imageStorage.mergeBitmaps(croppedIdCard, barcodeImage);
      imageStorage.saveBitmap(Image, "merge.jpg");
    }
  }

  private void onLoadingFinished() {
    view.hideProgress();
  }

  private void showResult(IdCardInformationCollection cardInformationCollection) {
    view.showIdCard(cardInformationCollection);
  }

  private void handleError(Throwable error) {
    // A validation failure shows its own message resource. Any other error goes to the base
    // class's read-error handling.
    if (error instanceof ValidatedRuleException) {
      view.showValidationError(((ValidatedRuleException) error).getResId());
    } else {
      onReadError();
    }
  }

  @Override
  public void release() {
    super.release();
  }

  @Override
  public int getTitleResId() {
    return 2131886814;
  }

  @Override
  public int getMessageResId() {
    // This is the same id as getSecondaryMessageResId, so both messages show the same text.
    return 2131886810;
  }

  @Override
  public int getSecondaryMessageResId() {
    return 2131886810;
  }

  @Override
  public int getErrorMessageResId() {
    return 2131886812;
  }

  public interface View extends BaseCardPresenter.BaseView {
    void showIdCard(IdCardInformationCollection cardInformation);

    void showValidationError(int resId);
  }

  /**
   * The eSIM prepaid screen takes the read under its own names: the card read, the reader's status
   * text and a validation error. A failed read asks to try again; the screen can open the camera
   * for extra photos and restart the reader.
   */
  public interface View2 extends View {
    void onIdCardRead(IdCardInformationCollection cardInformation);

    void showTitleRes(int resId);

    void showErrorRes(int resId);

    void openPureCamera(int requestCode);

    void onRetry();

    /** The screen's own progress (its base fragment's) shows the read. */
    @Override
    void showProgress();

    @Override
    void hideProgress();

    /**
     * These defaults route the base View calls to View2's methods, so an implementer writes only
     * the View2 methods.
     */
    @Override
    default void showIdCard(IdCardInformationCollection cardInformation) {
      onIdCardRead(cardInformation);
    }

    @Override
    default void showValidationError(int resId) {
      showErrorRes(resId);
    }

    @Override
    default void setWarningText(int resId) {
      showTitleRes(resId);
    }

    @Override
    default void showError() {
      // Every generic error becomes the retry prompt rather than a message specific to the error.
      showErrorRes(th.co.fensalia.android.dtacone.R.string.retry_detect_card);
    }
  }
}
