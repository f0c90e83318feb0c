package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewOptionalImageForSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidPreviewOptionalImageForSummaryFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidPreviewOptionalImageForSummaryFragmentInjector {
  private MrtrPrepaidPreviewOptionalImageForSummaryFragmentInjector() {
  }

  public static void injectLoadImagePresenter(MrtrPrepaidPreviewOptionalImageForSummaryFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }
}
