/*
 * Saves a captured card bitmap locally, validates the prepaid card, and uploads the saved image
 * with the subscriber and SIM numbers. It also checks which optional images already exist as local
 * files, then sends one combined result to the attached view. uploadCard builds these steps as Rx
 * chains and zips them together. Progress is shown before subscribing and hidden when the chain
 * terminates. HTTP failures are reported, and other failures show a view error.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection;
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;

public class ImageUploadPresenter extends BasePresenter {

    /**
     * Each upload started by uploadCard adds its subscription here.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Content type for the plain-text form fields built by toRequestBody.
     */
    public final MediaType textMediaType = MediaType.parse("text/plain");

    public UploadView view2;

    public RetailerApi uploadUseCase;
    public Application application;
    public ThreadService2 schedulers;
    public ErrorService2 errorReporter;
    public BitmapUtil imageSaver;
    public DatabaseFiles fileChecker;

    public ImageUploadPresenter(RetailerApi uploadUseCase, ErrorService2 errorReporter2,
                                ThreadService2 schedulers2, Application application2, DatabaseFiles fileChecker2, BitmapUtil imageSaver2) {
        this.uploadUseCase = uploadUseCase;
        errorReporter = errorReporter2;
        schedulers = schedulers2;
        application = application2;
        fileChecker = fileChecker2;
        imageSaver = imageSaver2;
    }

    public void uploadCard(final CardCollection cardCollection, BitmapCollection  bitmapCollection) {

        // Points to a file in the app's files directory with the same name that is passed to the
        // bitmap saver; this file is the one uploaded.
        final File newFile = new File(application.getFilesDir(), bitmapCollection.getName());

        Observable<PrepaidPostcodeListCollection> observableCard = uploadUseCase.validatePrepaidCard(cardCollection);

        Observable<UpdateImageResponse> observableResponse = uploadCardWithBitmaps(cardCollection, bitmapCollection, newFile, observableCard);

        Observable<UpdatePrepaidOptionalImage> observableOptionalImage = uploadUseCase.getOptionalImage();

        Observable<List<Boolean>> observableOptionalUploads = checkImagesExist(observableOptionalImage);

        // attachView must have run before this point, because view2 is called directly and would
        // otherwise be null.
        view2.showProgress();

        // zip waits for one item from each of the four sources and combines them; the existence
        // list is awaited but not used. On error, retry(2) resubscribes the whole zip, so up to
        // three attempts run, and each attempt repeats the validation, save and upload.
        subscriptions.add(
                Observable.zip(
                        observableResponse,
                        observableOptionalImage,
                        observableCard,
                        observableOptionalUploads,
                        (response, optionalImage, postcodes, results) -> new UpdatePrepaidImageFile(
                                optionalImage,
                                response,
                                postcodes
                        )
                )
                        .retry(2L)
                        .compose(schedulers.mainTransformer())
                        .doOnTerminate(this::onUploadComplete)
                        .subscribe(this::onImageUploaded, this::handleError)
        );
    }

    /**
     * Enforces the order of steps: validation must emit before the bitmap is saved, and the save
     * must emit its single null before the upload starts. The validation result itself is not used
     * here.
     */
    public final Observable<UpdateImageResponse> uploadCardWithBitmaps(final CardCollection cardCollection, final BitmapCollection bitmapCollection, final File newFile, Observable<PrepaidPostcodeListCollection> observableCard) {
        return observableCard
                .flatMap(collection -> uploadBitmaps(bitmapCollection, collection))
                .flatMap(aVoid -> uploadCardImage(cardCollection, newFile, aVoid));
    }

    private Observable<UpdateImageResponse> uploadCardImage(CardCollection cardCollection, final File newFile, Void aVoid) {
        return uploadCardImages(cardCollection, newFile);
    }

    private Observable<Void> uploadBitmaps(final BitmapCollection  bitmapCollection, final PrepaidPostcodeListCollection  postcodeListCollection) {
        return saveBitmapAsync(bitmapCollection.getBitmap(), bitmapCollection.getName());
    }

    /**
     * Runs the file lookup lazily on each subscription, on whatever scheduler ioTransformer
     * applies.
     */
    public Observable<Boolean> checkFileExists(final String fileName) {

        return Observable
                .fromCallable(() -> checkFileExistsRx(fileName))
                .compose(schedulers.ioTransformer());
    }

    private Boolean checkFileExistsRx(String fileName) throws Exception {
        return fileChecker.hasFile(fileName);
    }

    /**
     * Observable.create calls saveBitmap on every subscription, so each subscribe or retry writes
     * the bitmap again.
     */
    public final Observable<Void> saveBitmapAsync(final Bitmap bitmap, final String filename) {
        return Observable
                .create(subscriber -> saveBitmap(bitmap, filename, subscriber));
    }

    private void saveBitmap(Bitmap bitmap, String filename, Subscriber subscriber) {
        try {
            imageSaver.saveBitmap(bitmap, filename);
            // Emits exactly one null so that a following flatMap fires once, then completes; any
            // exception from the saver becomes onError instead.
            subscriber.onNext(null);
            subscriber.onCompleted();
        }
        catch (Exception  exception) {
            subscriber.onError(exception);
        }
    }

    public final Observable<UpdateImageResponse> uploadCardImages(final CardCollection cardCollection, File newFile) {

        // The subscriber number is formatted with the Thailand calling code before it is sent, and
        // the SIM number is sent unchanged.
        return uploadUseCase.uploadPrepaidImage(
                toRequestBody(formatPhoneNumber(cardCollection.getSubscriberNumber())),
                toRequestBody(cardCollection.getSimcardNumber()),
                toImagePart(newFile));
    }

    public final Observable<List<Boolean>> checkImagesExist(final Observable<UpdatePrepaidOptionalImage> observableOptionalImage) {
        // For image names front and back, this checks front.jpg and back.jpg and emits one list of
        // two booleans. flatMap merges results as they arrive, so the list order can differ from
        // the name order. An empty name list yields an empty list.
        return observableOptionalImage
                .flatMap(optionalImage -> Observable.from(optionalImage.getImageNames()))
                .map(imageSource -> String.format("%s.jpg", imageSource))
                .flatMap(this::checkImageExists)
                .toList();
    }

    private Observable<Boolean> checkImageExists(String fileName) {
        return checkFileExists(fileName);
    }

    private void onUploadComplete() {
        view2.hideProgress();
    }

    private void onImageUploaded(final UpdatePrepaidImageFile updatePrepaidImageFile) {
        view2.showUploadedImage(updatePrepaidImageFile);
    }

    /**
     * Only an HttpException goes to the error reporter, and the view shows no message in that
     * case; any other throwable shows the view's generic error.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            errorReporter.reportError(throwable);
        }
        else {
            view2.showError3();
        }
    }

    public final String formatPhoneNumber(String phoneNumber) {
        return PhoneNumberFormat.format(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
    }

    public final RequestBody toRequestBody(String value) {
        return RequestBody.create(textMediaType, value);
    }

    public final MultipartBody.Part toImagePart(File newFile) {
        MediaType mediaType = MediaType.parse("image/*");
        RequestBody requestFile = RequestBody.create(mediaType, newFile);
        return MultipartBody.Part.createFormData("image", newFile.getName(), requestFile);
    }

    public void attachView(MvpView view) {
        // The cast is unchecked, so a view that does not implement UploadView throws
        // ClassCastException here.
        view2 = (UploadView) view;
    }

    //region ImageUploadPresenter.UploadView
    public interface UploadView extends MvpView, Lifecycle2 {
        void showProgress();

        void hideProgress();

        void showError3();

        void showUploadedImage(UpdatePrepaidImageFile file);
    }
    //endregion
}
