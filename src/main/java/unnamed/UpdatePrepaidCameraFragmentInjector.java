/*
 * Three static setters give the update-prepaid camera fragment its CameraPermissionPresenter,
 * UpdatePrepaidCameraPresenter and FacePresenter by plain field assignment. Nothing is checked: a
 * null argument is stored as null, and a second call replaces the earlier value. Each setter
 * writes a different field, so they may run in any order before the fragment uses them.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraFragment;

/**
 * Members injector for UpdatePrepaidCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidCameraFragmentInjector {
    private UpdatePrepaidCameraFragmentInjector() {
    }

    public static void injectCameraPermissionPresenter(UpdatePrepaidCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectCameraPresenter(UpdatePrepaidCameraFragment instance, UpdatePrepaidCameraPresenter cameraPresenter) {
        instance.cameraPresenter = cameraPresenter;
    }

    /**
     * The FacePresenter goes to the field faceDetectionPresenter.
     */
    public static void injectFaceDetectionPresenter(UpdatePrepaidCameraFragment instance, FacePresenter faceDetectionPresenter) {
        instance.faceDetectionPresenter = faceDetectionPresenter;
    }
}
