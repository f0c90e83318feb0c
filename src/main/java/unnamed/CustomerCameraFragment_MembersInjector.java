package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for CustomerCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class CustomerCameraFragment_MembersInjector {
    private CustomerCameraFragment_MembersInjector() {
    }

    public static void injectCameraPermissionPresenter(CustomerCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectFaceDetectionPresenter(CustomerCameraFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }
}
