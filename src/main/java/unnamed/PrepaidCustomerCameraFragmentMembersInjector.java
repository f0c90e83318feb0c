package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCustomerCameraFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidCustomerCameraFragment's injected fields, written in
 * the generated style (PrepaidCustomerCameraFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidCustomerCameraFragmentMembersInjector {
  private PrepaidCustomerCameraFragmentMembersInjector() {
  }

  public static void injectFaceDetectionPresenter(PrepaidCustomerCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(PrepaidCustomerCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
