package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2postCustomerCameraFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2postCustomerCameraFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostCustomerCameraFragment_MembersInjector {
  private Pre2PostCustomerCameraFragment_MembersInjector() {
  }

  public static void injectFaceDetectionPresenter(Pre2postCustomerCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(Pre2postCustomerCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
