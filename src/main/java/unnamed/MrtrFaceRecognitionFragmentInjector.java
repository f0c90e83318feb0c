/*
 * Fills the five injected fields of MrtrFaceRecognitionFragment: presenters for deleting bitmaps,
 * saving them with a watermark and checking a password, plus factories for the face recognition
 * and preview image view models. Each static method copies its argument into one field by direct
 * assignment, so the field must be visible to this class for the code to compile, and a renamed
 * field needs its method changed too.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;

/**
 * Members injector for MrtrFaceRecognitionFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrFaceRecognitionFragmentInjector {
    private MrtrFaceRecognitionFragmentInjector() {
    }

    public static void injectDeleteBitmapPresenter(MrtrFaceRecognitionFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
        instance.deleteBitmapPresenter = deleteBitmapPresenter;
    }

    public static void injectFaceRecognitionViewModelFactory(MrtrFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
        instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
    }

    /**
     * The parameter type is WatermarkPresenter, while the field and method keep the save-bitmap
     * name.
     */
    public static void injectSaveBitmapWithWaterMarkPresenter(MrtrFaceRecognitionFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }

    public static void injectVerifyPasswordPresenter(MrtrFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
        instance.verifyPasswordPresenter = verifyPasswordPresenter;
    }

    public static void injectViewModelLoadImageFactory(MrtrFaceRecognitionFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
        instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
    }
}
