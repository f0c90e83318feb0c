/*
 * Static setters that fill the five injected fields of an IdCardCompareFragment, one argument per
 * field: presenters for the image preview, bitmap deletion, watermarked saving and password
 * checks, plus a factory for the face-recognition view model. No setter reads or checks another
 * field, so they can run in any order and a null argument is stored unchanged.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;

/**
 * Members injector DaggerAppComponent calls for IdCardCompareFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class IdCardCompareInjector {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private IdCardCompareInjector() {
  }

  public static void injectPreviewImagePresenter(IdCardCompareFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectDeleteBitmapPresenter(IdCardCompareFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(IdCardCompareFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  public static void injectVerifyPasswordPresenter(IdCardCompareFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }

  /**
   * Only the factory is stored here; no view model is built at this point.
   */
  public static void injectFaceRecognitionViewModelFactory(IdCardCompareFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }
}
