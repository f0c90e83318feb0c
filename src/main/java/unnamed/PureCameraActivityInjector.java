package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity;

/**
 * Members injector DaggerAppComponent calls for PureCameraActivity's injected fields, written in
 * the generated style (PureCameraActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class PureCameraActivityInjector {
  private PureCameraActivityInjector() {
  }

  public static void injectCameraPermissionPresenter(PureCameraActivity instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectSaveBitmapPresenter(PureCameraActivity instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
