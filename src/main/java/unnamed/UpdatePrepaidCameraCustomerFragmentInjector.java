/*
 * Three static setters store a CameraPermissionPresenter, a FacePresenter and a WatermarkPresenter
 * into the customer camera fragment, each by plain reference assignment with no null check. They
 * are independent of one another, so their order does not matter, and each field stays unset until
 * its setter runs.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraCustomerFragment;

/**
 * Members injector for UpdatePrepaidCameraCustomerFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidCameraCustomerFragmentInjector {
    private UpdatePrepaidCameraCustomerFragmentInjector() {
    }

    public static void injectCameraPermissionPresenter(UpdatePrepaidCameraCustomerFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    /**
     * The FacePresenter lands in the field named faceDetectionPresenter.
     */
    public static void injectFaceDetectionPresenter(UpdatePrepaidCameraCustomerFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }

    /**
     * The WatermarkPresenter is kept under the field saveBitmapWithWaterMarkPresenter.
     */
    public static void injectSaveBitmapWithWaterMarkPresenter(UpdatePrepaidCameraCustomerFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }
}
