package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpCameraFragment;

/**
 * Members injector DaggerAppComponent calls for MnpCameraFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpCameraFragment_MembersInjector {
  private MnpCameraFragment_MembersInjector() {
  }

  public static void injectCameraPermissionPresenter(MnpCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectFaceDetectionPresenter(MnpCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }
}
