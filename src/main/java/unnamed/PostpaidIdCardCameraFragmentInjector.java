package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment;

/**
 * Members injector for PostpaidIdCardCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidIdCardCameraFragmentInjector {
    private PostpaidIdCardCameraFragmentInjector() {
    }

    public static void injectCameraPermissionPresenter(PostpaidIdCardCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectFaceDetectionPresenter(PostpaidIdCardCameraFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }

    public static void injectMixpanelPostpaidPresenter(PostpaidIdCardCameraFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
        instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
    }
}
