package unnamed;

import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidVerifySimPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for PostpaidScanSimFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidScanSimFragmentInjector {
    private PostpaidScanSimFragmentInjector() {
    }

    public static void injectCameraPermissionPresenter(PostpaidScanSimFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectFileUtil(PostpaidScanSimFragment instance, DatabaseFiles fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectMixPanelPresenter(PostpaidScanSimFragment instance, MixpanelPostpaidPresenter mixPanelPresenter) {
        instance.mixPanelPresenter = mixPanelPresenter;
    }

    public static void injectPresenter(PostpaidScanSimFragment instance, PostpaidVerifySimPresenter presenter) {
        instance.presenter = presenter;
    }
}
