/*
 * Has no state: each static method copies one presenter into the matching field of
 * PostpaidComparePhotoFragment. The four calls write separate fields, so their order does not
 * matter, but a field stays as it was until its method runs.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FaceRecognitionComparePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidComparePhotoFragment;

/**
 * Members injector for PostpaidComparePhotoFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidComparePhotoFragmentInjector {
    /**
     * Private, so the class is only used through its static methods.
     */
    private PostpaidComparePhotoFragmentInjector() {
    }

    /**
     * The face comparison presenter is kept in the field named comparePhotoPresenter.
     */
    public static void injectComparePhotoPresenter(PostpaidComparePhotoFragment instance, FaceRecognitionComparePresenter comparePhotoPresenter) {
        instance.comparePhotoPresenter = comparePhotoPresenter;
    }

    public static void injectPreviewImagePresenter(PostpaidComparePhotoFragment instance, PreviewImagePresenter previewImagePresenter) {
        instance.previewImagePresenter = previewImagePresenter;
    }

    /**
     * A PostpaidValidatePresenter is stored under the field name smartCardValidatePresenter.
     */
    public static void injectSmartCardValidatePresenter(PostpaidComparePhotoFragment instance, PostpaidValidatePresenter smartCardValidatePresenter) {
        instance.smartCardValidatePresenter = smartCardValidatePresenter;
    }

    public static void injectVerifyPasswordPresenter(PostpaidComparePhotoFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
        instance.verifyPasswordPresenter = verifyPasswordPresenter;
    }
}
