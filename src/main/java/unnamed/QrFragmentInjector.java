/*
 * Static setters that each assign one dependency straight to a QrFragment field. They do no
 * checks, so a null argument is stored as is.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.take_photo.QrFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory;

/**
 * Members injector for QrFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class QrFragmentInjector {
  private QrFragmentInjector() {
  }

  /**
   * Each setter only assigns the field, so it has to run before the fragment first reads that
   * field.
   */
  public static void injectCameraFactory(QrFragment instance, CameraFactory cameraFactory) {
    instance.cameraFactory = cameraFactory;
  }

  public static void injectTakePhotoViewModelFactory(QrFragment instance, TakePhotoViewModelFactory takePhotoViewModelFactory) {
    instance.takePhotoViewModelFactory = takePhotoViewModelFactory;
  }

  public static void injectQrViewModelFactory(QrFragment instance, QRViewModelFactory qrViewModelFactory) {
    instance.qrViewModelFactory = qrViewModelFactory;
  }
}
