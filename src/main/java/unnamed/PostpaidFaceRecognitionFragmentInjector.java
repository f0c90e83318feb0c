/*
 * Five static setters, each storing one dependency of a PostpaidFaceRecognitionFragment in the
 * field of the same name. These methods are the class's only use.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidFaceRecognitionFragment;

/**
 * Members injector for PostpaidFaceRecognitionFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidFaceRecognitionFragmentInjector {
    /**
     * Private and empty, which leaves the static methods as the only way to use the class.
     */
    private PostpaidFaceRecognitionFragmentInjector() {
    }

    /**
     * A plain field assignment with no null check, so a null argument leaves the field null. The
     * field must be reachable from this package, and a second call replaces the earlier value.
     */
    public static void injectDeleteOptionalPresenter(PostpaidFaceRecognitionFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
        instance.deleteOptionalPresenter = deleteOptionalPresenter;
    }

    public static void injectFaceRecognitionViewModelFactory(PostpaidFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
        instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
    }

    public static void injectValidateIdNumberPresenter(PostpaidFaceRecognitionFragment instance, PostpaidValidateIdCardPresenter validateIdNumberPresenter) {
        instance.validateIdNumberPresenter = validateIdNumberPresenter;
    }

    public static void injectVerifyPasswordPresenter(PostpaidFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
        instance.verifyPasswordPresenter = verifyPasswordPresenter;
    }

    /**
     * This is the same LoadPreviewImageViewModelFactory type that PostpaidPreviewImageFragment
     * receives, stored here under a different field name.
     */
    public static void injectViewModelLoadImageFactory(PostpaidFaceRecognitionFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
        instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
    }
}
