package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity;

/**
 * Members injector DaggerAppComponent calls for IdCardCounterCameraActivity's injected fields,
 * written in the generated style (IdCardCounterCameraActivity is Kotlin, and Kotlin classes get
 * none generated here).
 */
public final class IdCardCounterCameraActivityInjector {
  private IdCardCounterCameraActivityInjector() {
  }

  public static void injectCameraPermissionPresenter(IdCardCounterCameraActivity instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectFacePresenter(IdCardCounterCameraActivity instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }
}
