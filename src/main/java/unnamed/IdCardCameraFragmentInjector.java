package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for IdCardCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class IdCardCameraFragmentInjector {
    private IdCardCameraFragmentInjector() {
    }

    public static void injectCameraPermissionPresenter(IdCardCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectFaceDetectionPresenter(IdCardCameraFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }

    public static void injectSaveBitmapWithWaterMarkPresenter(IdCardCameraFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }
}
