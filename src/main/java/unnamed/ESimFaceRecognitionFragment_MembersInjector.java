/*
 * Fills the eight fields of the eSIM face recognition fragment. Five are presenters, for image
 * preview, bitmap deletion, image merging, watermarked saving and password checks, and three are
 * view model factories. Each static setter makes a single field assignment with no checks, so a
 * null is stored as it is and a repeated call overwrites the earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment;

/**
 * Members injector DaggerAppComponent calls for ESimFaceRecognitionFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimFaceRecognitionFragment_MembersInjector {
  /**
   * Private, so no instance is made and the class is used only through its static methods.
   */
  private ESimFaceRecognitionFragment_MembersInjector() {
  }

  /**
   * ESimConsentXSIMFragment and ESimOptionalImageFragment put a PreviewImagePresenter into a field
   * of this name, but here the field takes an ImagePreviewPresenter.
   */
  public static void injectPreviewImagePresenter(ESimFaceRecognitionFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectDeleteBitmapPresenter(ESimFaceRecognitionFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  /**
   * A MergeImagePresenter is stored in the field named concatImagePresenter.
   */
  public static void injectConcatImagePresenter(ESimFaceRecognitionFragment instance, MergeImagePresenter concatImagePresenter) {
    instance.concatImagePresenter = concatImagePresenter;
  }

  /**
   * A WatermarkPresenter is stored in the field named saveBitmapWithWaterMarkPresenter.
   */
  public static void injectSaveBitmapWithWaterMarkPresenter(ESimFaceRecognitionFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  public static void injectVerifyPasswordPresenter(ESimFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }

  public static void injectFaceRecognitionViewModelFactory(ESimFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  public static void injectESimViewModelFactory(ESimFaceRecognitionFragment instance, ESimViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimFaceRecognitionFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
