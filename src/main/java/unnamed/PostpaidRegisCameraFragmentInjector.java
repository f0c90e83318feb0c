package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisCameraFragment;

/**
 * Members injector for PostpaidRegisCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisCameraFragmentInjector {
    private PostpaidRegisCameraFragmentInjector() {
    }

    public static void injectFaceDetectionPresenter(PostpaidRegisCameraFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }

    public static void injectPresenter(PostpaidRegisCameraFragment instance, SaveBitmapPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSmartCardEventPresenter(PostpaidRegisCameraFragment instance, BusPresenter smartCardEventPresenter) {
        instance.smartCardEventPresenter = smartCardEventPresenter;
    }
}
