/*
 * Assigns three dependencies to MrtrPre2PostCameraCustomerFragment, one static method and one
 * field each. The calls may come in any order, and a null argument is stored as is.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostCameraCustomerFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostCameraCustomerFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostCameraCustomerFragmentInjector {
  /**
   * Private, so the class serves only as a holder for these static methods.
   */
  private MrtrPre2PostCameraCustomerFragmentInjector() {
  }

  public static void injectFacePresenter(MrtrPre2PostCameraCustomerFragment instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }

  public static void injectCameraPermissionPresenter(MrtrPre2PostCameraCustomerFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  /**
   * The field named saveBitmapWithWaterMarkPresenter is typed WatermarkPresenter.
   */
  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPre2PostCameraCustomerFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }
}
