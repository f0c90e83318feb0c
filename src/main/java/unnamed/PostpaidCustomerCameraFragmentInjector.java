/*
 * Has no state: each static method writes one presenter into the matching field of
 * PostpaidCustomerCameraFragment. Separate fields mean the three calls can come in any order, and
 * each field stays as it was until its own method runs.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment;

/**
 * Members injector for PostpaidCustomerCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidCustomerCameraFragmentInjector {
    /**
     * Private, so the class is only used through its static methods.
     */
    private PostpaidCustomerCameraFragmentInjector() {
    }

    public static void injectCameraPermissionPresenter(PostpaidCustomerCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    /**
     * A FacePresenter goes into the field named faceDetectionPresenter.
     */
    public static void injectFaceDetectionPresenter(PostpaidCustomerCameraFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }

    public static void injectMixpanelPostpaidPresenter(PostpaidCustomerCameraFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
        instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
    }
}
