package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.CameraActivity;

/**
 * Members injector DaggerAppComponent calls for CameraActivity's injected fields, written in the
 * generated style (CameraActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class CameraActivityInjector {
  private CameraActivityInjector() {
  }

  public static void injectSaveBitmapPresenter(CameraActivity instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectCameraPermissionPresenter(CameraActivity instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
