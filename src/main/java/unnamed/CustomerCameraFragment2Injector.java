package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for CustomerCameraFragment2's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class CustomerCameraFragment2Injector {
    private CustomerCameraFragment2Injector() {
    }

    public static void injectCameraPermissionPresenter(CustomerCameraFragment2 instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectFaceDetectionPresenter(CustomerCameraFragment2 instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }

    public static void injectSaveBitmapWithWaterMarkPresenter(CustomerCameraFragment2 instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }
}
