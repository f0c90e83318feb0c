package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity;

/**
 * Members injector DaggerAppComponent calls for FaceCounterCameraActivity's injected fields,
 * written in the generated style (FaceCounterCameraActivity is Kotlin, and Kotlin classes get none
 * generated here).
 */
public final class FaceCounterCameraActivityMembersInjector {
  private FaceCounterCameraActivityMembersInjector() {
  }

  public static void injectFacePresenter(FaceCounterCameraActivity instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }

  public static void injectCameraPermissionPresenter(FaceCounterCameraActivity instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
