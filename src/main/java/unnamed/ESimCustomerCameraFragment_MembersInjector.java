package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for ESimCustomerCameraFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimCustomerCameraFragment_MembersInjector {
  private ESimCustomerCameraFragment_MembersInjector() {
  }

  public static void injectFaceDetectionPresenter(ESimCustomerCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(ESimCustomerCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
