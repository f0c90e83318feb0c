/*
 * Three static setters that give the reference-document camera fragment its face,
 * camera-permission and camera presenters. Every presenter type here is imported from the app's
 * presenter packages. Each setter assigns one field and returns, so call order does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistTakeReferenceDocFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistTakeReferenceDocFragmentInjector {
  /**
   * The constructor is private; only the static setters are used.
   */
  private MrtrPrepaidReregistTakeReferenceDocFragmentInjector() {
  }

  /**
   * The field is typed FacePresenter and stores whatever instance the caller passes.
   */
  public static void injectFaceDetectionPresenter(MrtrPrepaidReregistTakeReferenceDocFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  /**
   * A second call overwrites the earlier presenter.
   */
  public static void injectCameraPermissionPresenter(MrtrPrepaidReregistTakeReferenceDocFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  /**
   * The field is typed UpdatePrepaidCameraPresenter.
   */
  public static void injectCameraPresenter(MrtrPrepaidReregistTakeReferenceDocFragment instance, UpdatePrepaidCameraPresenter cameraPresenter) {
    instance.cameraPresenter = cameraPresenter;
  }
}
