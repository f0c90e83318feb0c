package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimLivenessFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrMultiSimLivenessFragmentInjector {
  private MrtrMultiSimLivenessFragmentInjector() {
  }

  public static void injectCameraPermissionPresenter(MrtrMultiSimLivenessFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
