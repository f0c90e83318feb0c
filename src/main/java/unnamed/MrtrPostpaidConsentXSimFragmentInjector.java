package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim.MrtrPostpaidConsentXSimFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidConsentXSimFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidConsentXSimFragmentInjector {
  private MrtrPostpaidConsentXSimFragmentInjector() {
  }

  public static void injectPreviewImagePresenter(MrtrPostpaidConsentXSimFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectFileUtil(MrtrPostpaidConsentXSimFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(MrtrPostpaidConsentXSimFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
