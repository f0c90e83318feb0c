/*
 * Writes four dependencies into a ChangeSimFaceFragment, one static setter per field: the
 * face-recognition, upload-image and preview-load view-model factories and the
 * password-verification presenter. Each copies the reference as given, so a null stays null and a
 * repeated call overwrites the earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;

/**
 * Members injector for ChangeSimFaceFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimFaceFragment_MembersInjector {
    private ChangeSimFaceFragment_MembersInjector() {
    }

    public static void injectFaceRecognitionViewModelFactory(ChangeSimFaceFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
        instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
    }

    public static void injectUploadImageFactory(ChangeSimFaceFragment instance, UploadImageViewModelFactory uploadImageFactory) {
        instance.uploadImageFactory = uploadImageFactory;
    }

    public static void injectVerifyPasswordPresenter(ChangeSimFaceFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
        instance.verifyPasswordPresenter = verifyPasswordPresenter;
    }

    /**
     * The preview-load factory goes into a field named viewModelLoadImageFactory, not
     * loadPreviewImageFactory as on ChangeSimPreviewFragment.
     */
    public static void injectViewModelLoadImageFactory(ChangeSimFaceFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
        instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
    }
}
