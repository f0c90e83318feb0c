package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for PrepaidAddressFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class PrepaidAddressFragmentInjector {
  private PrepaidAddressFragmentInjector() {
  }

  public static void injectFacePresenter(PrepaidAddressFragment instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }

  public static void injectCameraPermissionPresenter(PrepaidAddressFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
