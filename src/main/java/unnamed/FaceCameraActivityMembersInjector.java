package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity;

/**
 * Members injector DaggerAppComponent calls for FaceCameraActivity's injected fields, written in
 * the generated style (FaceCameraActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class FaceCameraActivityMembersInjector {
  private FaceCameraActivityMembersInjector() {
  }

  public static void injectSaveBitmapPresenter(FaceCameraActivity instance, SaveBitmapPresenter bitmapPresenter) {
    instance.bitmapPresenter = bitmapPresenter;
  }

  public static void injectFacePresenter(FaceCameraActivity instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }

  public static void injectCameraPermissionPresenter(FaceCameraActivity instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
