/*
 * Gives MrtrPrepaidPreviewOptionalImageFragment its image loading presenter and its ID card number
 * validation view-model factory through two static setters. Each setter is a single assignment
 * that accepts null and overwrites any earlier value, and neither depends on the other.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewOptionalImageFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidPreviewOptionalImageFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidPreviewOptionalImageFragmentInjector {
  /**
   * Not instantiable from outside the class.
   */
  private MrtrPrepaidPreviewOptionalImageFragmentInjector() {
  }

  public static void injectLoadImagePresenter(MrtrPrepaidPreviewOptionalImageFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }

  public static void injectMrtrPrepaidValidateIdCardNumberViewModelFactory(MrtrPrepaidPreviewOptionalImageFragment instance, MrtrPrepaidValidateIdCardNumberViewModelFactory mrtrPrepaidValidateIdCardNumberViewModelFactory) {
    instance.mrtrPrepaidValidateIdCardNumberViewModelFactory = mrtrPrepaidValidateIdCardNumberViewModelFactory;
  }
}
