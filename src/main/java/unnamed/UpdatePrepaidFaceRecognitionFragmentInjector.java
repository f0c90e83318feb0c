/*
 * Eight static setters fill the face recognition fragment's fields by plain assignment. Each one
 * takes a single dependency and stores that reference with no null check, so a null argument or a
 * repeated call simply overwrites the field. The setters share no state and may run in any order,
 * and the fragment sees a field only after its setter has run. Several field names differ from the
 * types they hold, and the fragment reaches each dependency by its field name.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFaceRecognitionFragment;

/**
 * Members injector for UpdatePrepaidFaceRecognitionFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidFaceRecognitionFragmentInjector {
    private UpdatePrepaidFaceRecognitionFragmentInjector() {
    }

    /**
     * The DatabaseFiles instance is held in the field bitmapPresenter.
     */
    public static void injectBitmapPresenter(UpdatePrepaidFaceRecognitionFragment instance, DatabaseFiles bitmapPresenter) {
        instance.bitmapPresenter = bitmapPresenter;
    }

    /**
     * The DeleteBitmapPresenter is kept under deleteOptionalPresenter.
     */
    public static void injectDeleteOptionalPresenter(UpdatePrepaidFaceRecognitionFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
        instance.deleteOptionalPresenter = deleteOptionalPresenter;
    }

    public static void injectFaceRecognitionViewModelFactory(UpdatePrepaidFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
        instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
    }

    public static void injectSaveBitmapWithWaterMarkPresenter(UpdatePrepaidFaceRecognitionFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }

    /**
     * The IdCardWatermarker is held in uploadPresenter.
     */
    public static void injectUploadPresenter(UpdatePrepaidFaceRecognitionFragment instance, IdCardWatermarker uploadPresenter) {
        instance.uploadPresenter = uploadPresenter;
    }

    /**
     * The ImageUploadPresenter is held in validatePresenter.
     */
    public static void injectValidatePresenter(UpdatePrepaidFaceRecognitionFragment instance, ImageUploadPresenter validatePresenter) {
        instance.validatePresenter = validatePresenter;
    }

    public static void injectVerifyPasswordPresenter(UpdatePrepaidFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
        instance.verifyPasswordPresenter = verifyPasswordPresenter;
    }

    public static void injectViewModelLoadImageFactory(UpdatePrepaidFaceRecognitionFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
        instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
    }
}
