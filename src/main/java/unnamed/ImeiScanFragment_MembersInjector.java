package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.ValidateImeiPresenter;

/**
 * Members injector for ImeiScanFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ImeiScanFragment_MembersInjector {
    private ImeiScanFragment_MembersInjector() {
    }

    public static void injectCameraPermissionPresenter(ImeiScanFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectValidateImeiPresenter(ImeiScanFragment instance, ValidateImeiPresenter validateImeiPresenter) {
        instance.validateImeiPresenter = validateImeiPresenter;
    }
}
