/*
 * Static setters that put into CameraViewFragment the face-recognition and photo-taking view-model
 * factories and the CameraFactory. Each method writes a single field and returns nothing.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.take_photo.CameraViewFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory;

/**
 * Members injector for CameraViewFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CameraViewFragmentInjector {
  /**
   * Private constructor; the class has only static members.
   */
  private CameraViewFragmentInjector() {
  }

  public static void injectFaceRecognitionViewModelFactory(CameraViewFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  public static void injectTakePhotoViewModelFactory(CameraViewFragment instance, TakePhotoViewModelFactory takePhotoViewModelFactory) {
    instance.takePhotoViewModelFactory = takePhotoViewModelFactory;
  }

  /**
   * Gives the fragment the factory from which it obtains its camera.
   */
  public static void injectCameraFactory(CameraViewFragment instance, CameraFactory cameraFactory) {
    instance.cameraFactory = cameraFactory;
  }
}
