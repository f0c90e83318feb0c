/*
 * Wires nine dependencies into MrtrPrepaidReregistFaceRecognitionFragment: OCR, delete, watermark,
 * password verification and image presenters, plus four view-model factories for face recognition,
 * image loading, re-registration and card validation. Each static setter writes exactly one
 * distinct field, so the component can call them in any order, and the fragment is fully populated
 * only after all nine have run. No setter checks its argument, so a null is stored as given, and
 * calling a setter again replaces the earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistFaceRecognitionFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistFaceRecognitionFragmentInjector {
  /**
   * Private and never called inside the class, so no instance is ever created.
   */
  private MrtrPrepaidReregistFaceRecognitionFragmentInjector() {
  }

  public static void injectOcrPresenter(MrtrPrepaidReregistFaceRecognitionFragment instance, OCRPresenter ocrPresenter) {
    instance.ocrPresenter = ocrPresenter;
  }

  public static void injectDeleteOptionalPresenter(MrtrPrepaidReregistFaceRecognitionFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPrepaidReregistFaceRecognitionFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  public static void injectVerifyPasswordPresenter(MrtrPrepaidReregistFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }

  /**
   * The validatePresenter field is typed ImageUploadPresenter, so only that type can be passed
   * here.
   */
  public static void injectValidatePresenter(MrtrPrepaidReregistFaceRecognitionFragment instance, ImageUploadPresenter validatePresenter) {
    instance.validatePresenter = validatePresenter;
  }

  public static void injectFaceRecognitionViewModelFactory(MrtrPrepaidReregistFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  public static void injectViewModelLoadImageFactory(MrtrPrepaidReregistFaceRecognitionFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
    instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistFaceRecognitionFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  /**
   * The two reregist factories are distinct types, so each field can only receive the factory that
   * matches its declared type.
   */
  public static void injectMrtrPrepaidReregistValidateCardViewModelFactory(MrtrPrepaidReregistFaceRecognitionFragment instance, MrtrPrepaidReregistValidateCardViewModelFactory mrtrPrepaidReregistValidateCardViewModelFactory) {
    instance.mrtrPrepaidReregistValidateCardViewModelFactory = mrtrPrepaidReregistValidateCardViewModelFactory;
  }
}
