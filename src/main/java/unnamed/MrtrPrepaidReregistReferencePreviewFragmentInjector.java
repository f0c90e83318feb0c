/*
 * Four static setters that fill the reference-preview fragment of the re-registration flow. Each
 * writes one field directly and returns. No setter depends on another, and a null argument is
 * stored unchanged.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistReferencePreviewFragment;
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistReferencePreviewFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistReferencePreviewFragmentInjector {
  /**
   * The constructor is private, so this class is only a holder of static setters.
   */
  private MrtrPrepaidReregistReferencePreviewFragmentInjector() {
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistReferencePreviewFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  /**
   * This setter passes a ready LoadPreviewImageViewModel instance, not a factory. The
   * preview-image screen gets LoadPreviewImageViewModelFactory instead.
   */
  public static void injectLoadImagePresenter(MrtrPrepaidReregistReferencePreviewFragment instance, LoadPreviewImageViewModel loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }

  /**
   * The field is typed MergeImagePresenter, whatever concatPresenter suggests.
   */
  public static void injectConcatPresenter(MrtrPrepaidReregistReferencePreviewFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }

  /**
   * The field is typed SaveBitmapPresenter.
   */
  public static void injectSaveBitmapPresenter(MrtrPrepaidReregistReferencePreviewFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
